/*
 * Wraps a LinkedHashMap from each key to an insertion-ordered set. add creates a key's set on
 * first use and adds into it, so a repeated value under one key is kept once. The Map methods pass
 * straight through to the inner map: put replaces a whole set, and get, values and iteration hand
 * out the stored sets themselves. size counts keys, not values.
 */
package com.talmerix.multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Same multimap as ArrayListMultiMap, but each key holds an insertion-ordered set, so a value is
 * stored once per key. get returns null for a key never added.
 */
public class LinkedHashSetMultiMap <K, S> implements Iterable<LinkedHashSet<S>> , Map<K, LinkedHashSet<S>> {
	LinkedHashMap<K, LinkedHashSet<S>> theMap;

	public LinkedHashSetMultiMap() {
		theMap = new LinkedHashMap<K, LinkedHashSet<S>>();
	}

	public int size() {
		return theMap.size();
	}

	/**
	 * Returns this for chaining. Example: add("a", 1).add("a", 1).add("a", 2) leaves "a" holding
	 * [1, 2] and size 1.
	 */
	public LinkedHashSetMultiMap<K, S> add(K key, S val) {
		LinkedHashSet<S> slot = theMap.get(key);
		// A key that was put with a null set is treated here like an absent key and gets a new
		// set.
		if (slot == null) {
			slot = new LinkedHashSet<S>();
			theMap.put(key, slot);
		}
		slot.add(val);
		return this;
	}

	@Override
	public Iterator<LinkedHashSet<S>> iterator() {
		// The sets come in the order their keys were first added.
		return theMap.values().iterator();
	}

	@Override
	public boolean containsKey(Object key) {
		return theMap.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		// Compares against whole sets, not single values.
		return theMap.containsValue(value);
	}

	@Override
	public Set<Entry<K, LinkedHashSet<S>>> entrySet() {
		return theMap.entrySet();
	}

	@Override
	public boolean isEmpty() {
		return theMap.isEmpty();
	}

	@Override
	public Set<K> keySet() {
		return theMap.keySet();
	}

	@Override
	public LinkedHashSet<S> put(K key, LinkedHashSet<S> value) {
		return theMap.put(key, value);
	}

	@Override
	public void putAll(Map<? extends K, ? extends LinkedHashSet<S>> m) {
		theMap.putAll(m);
	}

	@Override
	public Collection<LinkedHashSet<S>> values() {
		return theMap.values();
	}

	@Override
	public void clear() {
		theMap.clear();
	}

	@Override
	public LinkedHashSet<S> get(Object key) {
		return theMap.get(key);
	}

	@Override
	public LinkedHashSet<S> remove(Object key) {
		// Drops the key together with all of its values.
		return theMap.remove(key);
	}
}
