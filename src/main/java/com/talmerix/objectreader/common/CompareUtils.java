package com.talmerix.objectreader.common;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.XMLWritable;

import java.util.Objects;

public class CompareUtils {

	/**
	 * Equal when both are null, equal, arrays (also nested) with equal elements, or objects of one
	 * class that write the same XML (as Save writes them: through their PropertyFieldAssociation when
	 * they have one).
	 */
	public static boolean deepEquals(Object a, Object b) {
		if (a instanceof XMLWritable && b != null && a.getClass() == b.getClass()) {
			try {
				if (a instanceof ReadableObject)
					return PropertyFieldAssociation.objectToXMLThroughPFA((ReadableObject) a).equals(PropertyFieldAssociation.objectToXMLThroughPFA((ReadableObject) b));
				return Objects.equals(((XMLWritable) a).toXML(), ((XMLWritable) b).toXML());
			} catch (Exception e) {
				return false;
			}
		}
		return Objects.deepEquals(a, b);
	}
}
