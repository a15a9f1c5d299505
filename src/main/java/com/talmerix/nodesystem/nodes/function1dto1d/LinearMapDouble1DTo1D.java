/*
 * A standalone linear map y = k*x + amp_offset, clamped through MathUtils.clamp when clamp is set,
 * that also writes its five parameters as XML attributes.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.utils.MathUtils;
import com.talmerix.utils.XMLUtils;

public class LinearMapDouble1DTo1D extends DefaultMapDouble1DTo1D{
	public double k = 1;
	public double amp_offset = 0;
	public double upperClampValue = 1;
	public double lowerClampValue = -1;
	public boolean clamp = false;
	
	public LinearMapDouble1DTo1D(){
	}
	
	/**
	 * The upper bound comes before the lower bound in this argument list.
	 */
	public LinearMapDouble1DTo1D(double k, double amp_offset, boolean clamp, double upperClampValue, double lowerClampValue){
		this.k = k;
		this.amp_offset = amp_offset;
		this.clamp = clamp;
		this.upperClampValue = upperClampValue;
		this.lowerClampValue = lowerClampValue;
	}
	

    @Override
	protected String getExtraAttributeString(){
		return XMLUtils.getDoubleAttributeString(k, "k") +
				XMLUtils.getDoubleAttributeString(amp_offset, "amp_offset") + 
				XMLUtils.getBooleanAttributeString(clamp, "clamp") + 
				XMLUtils.getDoubleAttributeString(upperClampValue, "upperClampValue") + 
				XMLUtils.getDoubleAttributeString(lowerClampValue,"lowerClampValue");
	}
	
	@Override
	public double getMapDouble1DTo1D(double x){
		// Example: k = -1, amp_offset = 1 and x = 0.25 give 0.75.
		double y = k*x + amp_offset;
		if(clamp)
			return MathUtils.clamp(y, lowerClampValue, upperClampValue);
		return y;
	}

}
