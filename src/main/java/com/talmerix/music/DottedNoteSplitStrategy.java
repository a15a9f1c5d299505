/*
 * Two constants, LONGEST_FIRST and LONGEST_LAST, carrying no behavior of their own.
 */
package com.talmerix.music;

public enum DottedNoteSplitStrategy
{

    LONGEST_FIRST, LONGEST_LAST
}
