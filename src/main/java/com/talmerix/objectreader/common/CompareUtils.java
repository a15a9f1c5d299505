package com.talmerix.objectreader.common;

import java.util.Objects;

public class CompareUtils {

	/**
	 * Equal when both are null, equal, or arrays (also nested) with equal elements.
	 */
	public static boolean deepEquals(Object a, Object b) {
		return Objects.deepEquals(a, b);
	}
}
