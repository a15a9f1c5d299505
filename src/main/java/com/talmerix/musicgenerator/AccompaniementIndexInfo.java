/*
 * Carries one public mutable int, lastIndex, with no logic of its own.
 */
package com.talmerix.musicgenerator;

public class AccompaniementIndexInfo {
    public int lastIndex;
}
