/*
 * Issues IDs made of a prefix followed by a counter. Issued and registered IDs sit in shared
 * static sets, so no ID repeats until removeAllIDs clears them.
 */
package com.talmerix.utils;

import java.util.HashMap;
import java.util.HashSet;

public class IDGenerator {

	private static HashMap<String, Integer> prefixCounters = new HashMap<String, Integer>();
	private static HashSet<String> ids = new HashSet<String>();

	public static void removeAllIDs() {
		prefixCounters.clear();
		ids.clear();
	}

	public static String getUniqueID(String prefix) {
		Integer integer = prefixCounters.get(prefix);
		if (integer == null) {
			prefixCounters.put(prefix, 0);
			integer = 0;
		}
		int counter = integer;

		String nextId = getNextId(prefix, counter);
		// This skips IDs already taken, including those registered through addID: if "n0" is
		// taken, prefix "n" yields "n1".
		while (ids.contains(nextId)) {
			counter++;
			nextId = getNextId(prefix, counter);
		}

		// The next call for this prefix starts just after the returned number.
		prefixCounters.put(prefix, counter + 1);
		ids.add(nextId);
		return nextId;
	}

	public static void addID(String id) {
		ids.add(id);
	}

	private static String getNextId(String prefix, int counter) {
		return new StringBuilder(String.valueOf(prefix)).append(counter).toString();
	}

}
