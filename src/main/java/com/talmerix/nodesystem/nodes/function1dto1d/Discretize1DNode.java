/*
 * Snaps the value of a connected 1D function onto a user-given list of values: each evaluation
 * reads the input at x and passes it, with a sorted copy of the list, to ArrayUtils.findClosest.
 * The sorted copy is cached and dropped on every dirty notification, so it is rebuilt lazily from
 * the current values. Without an input the result is 0.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ArrayUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class Discretize1DNode extends Default1DTo1DNode {

    public MapDouble1DTo1D input;
    
    public double[] values = new double[] {0};
    /**
     * Sorted copy of values; null means it must be rebuilt on the next evaluation.
     */
    double[] orderedValues;
    
    @Override
    public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
        buildNodeSpecificationWithOutput("Discretize");
        nodeSpec.addInPort("Input", "input");
        pfa.addAssociation("Values", "values");
        this.pfa.setArrayPropertyMinArity("Values", 1);
        super.init(hashMap, objectReader);
    }

    @Override
    public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
        if (dirty) {
            orderedValues = null;
        }
        super.setDirty(dirty, source, visited);
    }

    @Override
    public double getMapDouble1DTo1D(double x) {
        if (input != null) {
            if (orderedValues == null) {
                // Cloning keeps the values array in the user's order while the copy is sorted.
                orderedValues = values.clone();
                Arrays.sort(orderedValues);
            }
            double inputValue = input.getMapDouble1DTo1D(x);
            return ArrayUtils.findClosest(orderedValues, inputValue);
        } else {
            return 0;
        }
    }

}
