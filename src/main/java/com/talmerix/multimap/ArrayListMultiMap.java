/*
 * Groups values under keys, keeping each key's values in an ArrayList held in a LinkedHashMap, so
 * keys iterate in first-insertion order. add and addAll create a key's list on first use, while
 * the Map methods pass straight through to the backing map and deal in whole lists, not single
 * values. getAllPossiblePairs and getAllValues flatten the lists in key order.
 */
package com.talmerix.multimap;

import com.talmerix.primitive.GeneralPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ArrayListMultiMap <K, S> implements Iterable<ArrayList<S>> , Map<K, ArrayList<S>> {
	LinkedHashMap<K, ArrayList<S>> theMap;
	/**
	 * Initial capacity given to each list that add or addAll creates; it does not size the backing
	 * map.
	 */
	int initCap = 10;
	
	public ArrayListMultiMap() {
		theMap = new LinkedHashMap<K, ArrayList<S>>();
	}

	public ArrayListMultiMap(int initCap) {
		theMap = new LinkedHashMap<K, ArrayList<S>>();
		this.initCap = initCap;
	}

	public String toString() {
		StringBuilder out = new StringBuilder();
		for (K k : theMap.keySet()) {
			out.append(k.toString() + " -> ");
			out.append(theMap.get(k));
			out.append("  ");
		}

		return out.toString();
	}

	/**
	 * Counts distinct keys, not stored values: after add(a, 1) and add(a, 2) it returns 1.
	 */
	public int size() {
		return theMap.size();
	}
	
	/**
	 * Returns this so calls can chain; a repeated value is appended again, so each list keeps
	 * duplicates in insertion order.
	 */
	public ArrayListMultiMap<K, S> add(K key, S val) {
		ArrayList<S> slot = theMap.get(key);
		if (slot == null) {
			slot = new ArrayList<S>(this.initCap);
			theMap.put(key, slot);
		}
		slot.add(val);
		return this;
	}

	public ArrayListMultiMap<K, S> addAll(K key, S... vals) {
		ArrayList<S> slot = theMap.get(key);
		if (slot == null) {
			slot = new ArrayList<S>(this.initCap);
			theMap.put(key, slot);
		}
		for (S val : vals) {
			slot.add(val);
		}
		return this;
	}
	
	public ArrayList<GeneralPair<K, S>> getAllPossiblePairs() {
		ArrayList<GeneralPair<K, S>> out = new ArrayList<GeneralPair<K, S>>();
		for (K key : theMap.keySet()) {
			for (S val : theMap.get(key)) {
				out.add(new GeneralPair<K, S>(key, val));
			}
		}

		return out;
	}
	
	@Override
	public Iterator<ArrayList<S>> iterator() {
		return this.theMap.values().iterator();
	}

	@Override
	public boolean containsKey(Object key) {
		return theMap.containsKey(key);
	}

	/**
	 * Compares against whole lists via ArrayList.equals, so a list holding 1 and 2 matches, but a
	 * single element is not searched for inside the lists.
	 */
	@Override
	public boolean containsValue(Object value) {
		return theMap.containsValue(value);
	}

	@Override
	public Set<Entry<K, ArrayList<S>>> entrySet() {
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

	/**
	 * Replaces the key's whole list and returns the previous one, or null if the key was absent.
	 */
	@Override
	public ArrayList<S> put(K key, ArrayList<S> value) {
		return theMap.put(key, value);
	}

	@Override
	public void putAll(Map<? extends K, ? extends ArrayList<S>> m) {
		theMap.putAll(m);
	}

	@Override
	public Collection<ArrayList<S>> values() {
		return theMap.values();
	}

	@Override
	public void clear() {
		theMap.clear();
	}

	@Override
	public ArrayList<S> get(Object key) {
		return theMap.get(key);
	}

	@Override
	public ArrayList<S> remove(Object key) {
		return theMap.remove(key);
	}
	
	public ArrayList<S> getAllValues() {
		ArrayList<S> out  = new ArrayList<S>();
		Set<K> keys = this.keySet();
		for (K key : keys) {
			ArrayList<S> sublist = this.get(key);
			out.addAll(sublist);
		}
		
		return out;
	}


	
}
