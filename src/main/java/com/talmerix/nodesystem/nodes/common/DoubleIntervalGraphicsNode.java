package com.talmerix.nodesystem.nodes.common;

import com.talmerix.math.interval.IntervalIntegerSpecification;
import com.talmerix.math.interval.IntervalSpecificationCollection;
import com.talmerix.nodesystem.core.DynamicGraphicsNode;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * A node that picks one of its inputs by value: [min_value, max_value) is cut into nr_intervals
 * equal intervals, and the interval a value falls in (or the nearest) selects the input of the
 * same number. The subclass builds the specification, with its output.
 */
@SuppressWarnings("serial")
public abstract class DoubleIntervalGraphicsNode<T> extends DynamicGraphicsNode {

	static int MAX_INTERVALS = 10;

	public int nr_intervals = 2;
	public double min_value = 0.0;
	public double max_value = 1.0;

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
	IntervalSpecificationCollection<IntervalIntegerSpecification> intervals;

	@Override
	public void init(HashMap<String, ReadableObject> objectList, ObjectReader reader) throws Exception {
		pfa.addIntAssociationMinMax("Intervals", "nr_intervals", 1, MAX_INTERVALS);
		pfa.addAssociation("Min Value", "min_value");
		pfa.addAssociation("Max Value", "max_value");
		setDynamicStuff();
		super.init(objectList, reader);
	}

	void setDynamicStuff() {
		inputIndices = addOrRemoveMultipleInPorts("Interval ", "input_", nr_intervals, MAX_INTERVALS, inputs, 100, 30);
		intervals = new IntervalSpecificationCollection<IntervalIntegerSpecification>();
		for (int i = 0; i < nr_intervals; i++) {
			IntervalIntegerSpecification interval = new IntervalIntegerSpecification();
			interval.value = i;
			intervals.add(interval);
		}
		intervals.distributeEvenly(min_value, max_value);
	}

	@Override
	public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
		if (dirty) {
			setDynamicStuff();
		}
		super.setDirty(dirty, source, visited);
	}

	/**
	 * The node connected to the interval of the value, or null.
	 */
	public T getNodeFromValue(double value) {
		ArrayList<IntervalIntegerSpecification> within = intervals.getIntervalsWithin(value, true);
		if (within.isEmpty()) {
			return null;
		}
		int i = inputIndices.indexOf(within.get(0).value);
		return i < 0 ? null : inputs.get(i);
	}
}
