/*
 * A string-valued variable that starts from init_value and can carry a list of allowed values
 * split from one string.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.HashMap;

public class StringVariable extends Variable {
    public String init_value;
    public boolean use_enumerables = false;
    public String enumerables = "";
    public String enumerables_separator = " ";


	String[] theEnumerables = {};
    String currentValue;
    public StringVariable() {}
    public StringVariable(String init) {
        init_value = init;
        currentValue = init_value;
    }

    /**
     * Restores the start value and splits enumerables only when use_enumerables is on and the
     * string is non-empty. For example, "a b c" with the default space separator gives three
     * entries. String.split treats the separator as a regular expression.
     */
    @Override
    public void init(HashMap<String, ReadableObject> readableObjects, ObjectReader reader) throws Exception {
        currentValue = init_value;
        if (use_enumerables && !enumerables.isEmpty()) {
            theEnumerables = enumerables.split(enumerables_separator);
        }
    }

    public String[] getEnumerables() {
        return theEnumerables;
    }

    @Override
    public Object getValue() {
        return currentValue;
    }
    @Override
    public void reset() {
        currentValue = init_value;
    }

    @Override
    public void setValue(Object o) {
        // Stores the toString of any object, so numbers become text; a null argument throws
        // NullPointerException.
        currentValue = o.toString();
    }
}
