/*
 * Checks that an absent key gives null and that each key's values are kept as a set.
 */
package com.talmerix.multimap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.talmerix.primitive.Triple;

class LinkedHashSetMultiMapTest {

	@Test
	void missingKeyAndIdentityOfEvents() {
		LinkedHashSetMultiMap<Integer, Triple<Integer>> map = new LinkedHashSetMultiMap<>();
		assertNull(map.get(7));
		// equal control events at the same tick stay two entries
		map.add(7, new Triple<Integer>(7, 0, 100)).add(7, new Triple<Integer>(7, 0, 100));
		assertEquals(2, map.get(7).size());
		LinkedHashSetMultiMap<String, String> names = new LinkedHashSetMultiMap<>();
		// Equal strings do collapse to one value under key a.
		names.add("a", "x").add("a", "x").add("b", "y");
		assertEquals(1, names.get("a").size());
		assertEquals(2, names.size());
	}
}
