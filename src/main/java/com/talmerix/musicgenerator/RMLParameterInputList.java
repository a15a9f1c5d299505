/*
 * XML-readable container of RMLParameterInputs entries. Entries read as children are moved into
 * inputs during init, and callers fetch the entries that apply to a given measure.
 */
package com.talmerix.musicgenerator;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RMLParameterInputList extends DefaultXMLWritableReadableObject {
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
	public ArrayList<RMLParameterInputs> inputs = new ArrayList<RMLParameterInputs>();
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		// Maps the "id" and "inputs" properties to fields, and declares RMLParameterInputs as the
		// element class of the inputs list.
		pfa.addDefaultAssociations("id","inputs");
		pfa.addListClasses("inputs", RMLParameterInputs.class);
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	public void addInputs(RMLParameterInputs input) {
		inputs.add(input);
	}

	@Override
	public void init(HashMap<String, ReadableObject> idsToItems,
			ObjectReader reader) throws Exception {
		// Each child is cast. A child of another type throws ClassCastException. Entries already
		// in inputs are kept, and the children are appended after them.
		for(ReadableObject childObj : children) {
			inputs.add((RMLParameterInputs)childObj);
		}
	}
	
	public ArrayList<RMLParameterInputs> getInputs(){
		return inputs;
	}
	
	/**
	 * Returns a new list, in the order of inputs, holding every entry whose measures array
	 * contains the measure. The list is empty if no entry matches.
	 */
	public ArrayList<RMLParameterInputs> getInputsForMeasure(int measure) {
		ArrayList<RMLParameterInputs> inputsForMeasure = new ArrayList<RMLParameterInputs>();
		for(RMLParameterInputs input : inputs) {
			if(ArrayUtils.contains(input.measures,measure)) {
				inputsForMeasure.add(input);
			}
		}
		return inputsForMeasure;
	}
}
