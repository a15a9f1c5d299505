package com.talmerix.swing.valuecomponents;

/**
 * Interface to defined functions that can be used by an object to 
 * validate a possible value.
 * 
 *
 */
public interface ValueValidator {
    /**
     * Check if a value is valid. Optionally return a warning
     * or error message. 
     *
     * @param value            value to validate
     * @param errorMsg         updated with error message if invalid
     * @param warningMsg       updated with warning message for extra info
     * @return                 true if value valid, else false.
     */

    public boolean validValue(Object value,
                              StringBuilder errorMsg,
                              StringBuilder warningMsg);
    
}
