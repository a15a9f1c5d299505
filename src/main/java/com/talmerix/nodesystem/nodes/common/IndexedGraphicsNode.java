package com.talmerix.nodesystem.nodes.common;

import com.talmerix.nodesystem.core.DynamicGraphicsNode;
import com.talmerix.nodesystem.core.PortSpecification;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * A node that picks one of its inputs by index: index 0 is the in-port "Input 1". The subclass
 * builds the specification without output; this base adds the output, the input count and the
 * input ports.
 */
@SuppressWarnings("serial")
public abstract class IndexedGraphicsNode<T> extends DynamicGraphicsNode {

	static int MAX_INPUTS = 10;

	public int nr_inputs = 2;

	public T input_1;
	public T input_2;
	public T input_3;
	public T input_4;
	public T input_5;
	public T input_6;
	public T input_7;
	public T input_8;
	public T input_9;
	public T input_10;

	ArrayList<T> inputs = new ArrayList<T>();
	ArrayList<Integer> inputIndices = new ArrayList<Integer>();

	@Override
	public void init(HashMap<String, ReadableObject> objectList, ObjectReader reader) throws Exception {
		nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
		pfa.addIntAssociationMinMax("Inputs", "nr_inputs", 1, MAX_INPUTS);
		setDynamicStuff();
		super.init(objectList, reader);
	}

	void setDynamicStuff() {
		inputIndices = addOrRemoveMultipleInPorts("Input ", "input_", nr_inputs, MAX_INPUTS, inputs, 100, 30);
	}

	@Override
	public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
		if (dirty) {
			setDynamicStuff();
		}
		super.setDirty(dirty, source, visited);
	}

	/**
	 * The node connected at the index, or null.
	 */
	public T getNodeFromIndex(int index) {
		int i = inputIndices.indexOf(index);
		return i < 0 ? null : inputs.get(i);
	}
}
