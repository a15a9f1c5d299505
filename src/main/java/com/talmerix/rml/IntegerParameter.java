/*
 * Integer parameter with optional constraints: a min/max range and a list of allowed values, each
 * turned on by its own flag. setValue does not apply the constraints. They are only exported
 * through constraintsToValidatedProperties, keyed by the parameter id. init and reset restore
 * init_value.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.objectreader.common.ValidatedProperties;
import com.talmerix.utils.ArrayUtils;

import java.util.HashMap;

public class IntegerParameter extends Parameter {
	public int init_value;
	public boolean use_min_max_limits = false;
	public int max_value = 100;
	public int min_value = 0;

	public boolean use_enumerables = false;
	public int[] enumerables = new int[]{0, 1, 2, 3, 4, 5};

	int currentValue;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		pfa.addDefaultAssociations("id", "init_value", "use_min_max_limits", "max_value", "min_value", "use_enumerables", "enumerables");
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	/**
	 * Both kinds of constraint can be active together. With neither flag set, a fresh
	 * ValidatedProperties is returned with nothing added.
	 */
	@Override
	public ValidatedProperties constraintsToValidatedProperties() {
		ValidatedProperties props = new ValidatedProperties();
		
		if (use_min_max_limits) {
			props.setIntPropertyMinMax(this.id, this.min_value, this.max_value);
		}
		
		if (use_enumerables) 
		{
			props.setEnumerables(id, ArrayUtils.toIntegerArr(enumerables));
		}
		
		return props;
	}
	
	
	/**
	 * Also sets the current value, so getValue returns init_value even before init is called.
	 */
	public IntegerParameter(int init_value) {
		this.init_value = init_value;
		this.currentValue = init_value;
	}
	
	public IntegerParameter() {
		super();
	}

	@Override
	public void reset() {
		currentValue = init_value;
	}

	@Override
	public void init(HashMap<String, ReadableObject> idToObjectMap,
			ObjectReader reader) throws Exception {
		currentValue = init_value;
	}

	@Override
	public Object getValue() {
		return currentValue;
	}

	@Override
	public void setValue(Object newValue) {
		if (newValue instanceof Integer) {
			currentValue = (Integer) newValue;
		}
		else if (newValue instanceof Double) {
			// The cast truncates toward zero: 2.9 becomes 2 and -2.9 becomes -2.
			currentValue = (int) ((Double)newValue).doubleValue();
		}
		else {
			try {
				// A string such as "42" parses. "4.5" throws NumberFormatException, which is
				// logged, and the current value is left unchanged.
				Integer i = Integer.parseInt(newValue.toString());
				currentValue = i; 
			}
			catch (NumberFormatException e) {
				System.out.println(this + " unable to convert " + newValue + " to an integer");
			}			
		}
	}
}
