/*
 * Abstract base of the 1D function nodes: subclasses supply getMapDouble1DTo1D and their ports,
 * and this class adds a Name property and adapts the function to the sampling and distribution
 * interfaces it implements. As a sampled source it reports no length (-1 samples) and no internal
 * state, so the state copy is null and setting state does nothing.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.math.statistics.CPD1D;
import com.talmerix.math.statistics.CPD1DContainer;
import com.talmerix.math.statistics.ConstantCPD1D;
import com.talmerix.nodesystem.core.DynamicGraphicsNode;
import com.talmerix.nodesystem.nodes.sound.GeneralSamplingInfo;
import com.talmerix.nodesystem.nodes.sound.GeneralState;
import com.talmerix.nodesystem.nodes.sound.GeneralStepInfo;
import com.talmerix.nodesystem.nodes.sound.MapSampledStepableDouble2D;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public abstract class Default1DTo1DNode extends DynamicGraphicsNode
		implements NamedMapDouble1DTo1D, MapSampledStepableDouble2D,CPD1DContainer{

	public String name = "";
	
	CPD1D theCPD1D;

	@Override
	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader) throws Exception {
		pfa.addAssociation("Name", "name");
		super.init(hash_map, reader);
	}

	public String getName() {
		return name;
	}

	@Override
	public String getMapDouble1DTo1DName() {
		return name;
	}

	public MapDouble1DTo1D getSimplifiedMapDouble1DTo1D() {
		return this;
	}

	public void sampleDouble2D(double result_[], GeneralSamplingInfo info, GeneralStepInfo step_info) {
		// Evaluates the function at info.dv1 * step_info.v1Step and writes the same value into
		// both result slots.
		double value = getMapDouble1DTo1D(info.dv1 * step_info.v1Step);
		result_[0] = value;
		result_[1] = value;
	}

	public boolean hasLength() {
		return false;
	}

	public long getLengthInSamples() {
		return -1;
	}

	public GeneralState getInternalStateCopy() {
		return null;
	}

	public void setInternalState(GeneralState newState) {
	}
	

    public CPD1D getCPD1D() {
    	// The ConstantCPD1D wrapper is created on the first request and the same instance is
    	// returned afterwards.
    	if (theCPD1D==null) {
    		theCPD1D=new ConstantCPD1D(this);
    	}
		return theCPD1D;
	}
}
