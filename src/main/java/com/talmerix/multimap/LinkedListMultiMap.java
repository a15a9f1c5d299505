/*
 * Groups values under keys in a LinkedHashMap of LinkedLists, so keys keep first-insertion order
 * and each list keeps duplicates in insertion order. add and addAll create a key's list on first
 * use, the Map methods pass through and deal in whole lists, and getIntersection finds the values
 * present under every given key.
 */
package com.talmerix.multimap;

import com.talmerix.primitive.GeneralPair;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class LinkedListMultiMap <K, S> implements Iterable<LinkedList<S>> , Map<K, LinkedList<S>> {
	LinkedHashMap<K, LinkedList<S>> theMap;

	public LinkedListMultiMap() {
		theMap = new LinkedHashMap<K, LinkedList<S>>();
	}

	public int size() {
		return theMap.size();
	}

	public LinkedListMultiMap<K, S> add(K key, S val) {
		LinkedList<S> slot = theMap.get(key);
		if (slot == null) {
			slot = new LinkedList<S>();
			theMap.put(key, slot);
		}
		slot.add(val);
		return this;
	}

	public LinkedListMultiMap<K, S> addAll(K key, S... vals) {
		LinkedList<S> slot = theMap.get(key);
		if (slot == null) {
			slot = new LinkedList<S>();
			theMap.put(key, slot);
		}
		for (S val : vals) {
			slot.add(val);
		}
		return this;
	}

	/**
	 * Copies the first key's list, then for each further key drops entries absent from that key's
	 * list, each check being a linear contains. Example: a→[1,2,2,3] and b→[2,3] give [2,2,3], so
	 * duplicates from the first list survive. Any unknown key yields an empty list, and passing no
	 * keys also yields an empty list.
	 */
	public LinkedList<S> getIntersection(K... keys) {
		LinkedList<S> out = new LinkedList<S>();
		boolean first = true;
		for (K key : keys) {
			LinkedList<S> list = this.get(key);
			if (list == null)
				return new LinkedList<S>();
			if (!first) {
				Iterator<S> iter = out.iterator();
				while (iter.hasNext()) {
					S val = iter.next();
					if (!list.contains(val)) {
						// Removing through the iterator lets out be filtered in place without a
						// ConcurrentModificationException.
						iter.remove();
					}
				}
			} else {
				out.addAll(list);  //first time
				first = false;
			}

		}
		return out;
	}

	/**
	 * Produces one pair per stored value, with keys in insertion order and a key's values in list
	 * order.
	 */
	public LinkedList<GeneralPair<K, S>> getAllPossiblePairs() {
		LinkedList<GeneralPair<K, S>> out = new LinkedList<GeneralPair<K, S>>();
		for (K key : theMap.keySet()) {
			for (S val : theMap.get(key)) {
				out.add(new GeneralPair<K, S>(key, val));
			}
		}

		return out;
	}


	@Override
	public Iterator<LinkedList<S>> iterator() {
		return theMap.values().iterator();
	}

	@Override
	public boolean containsKey(Object key) {
		return theMap.containsKey(key);
	}

	@Override
	public boolean containsValue(Object value) {
		return theMap.containsValue(value);
	}

	@Override
	public Set<Entry<K, LinkedList<S>>> entrySet() {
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
	public LinkedList<S> put(K key, LinkedList<S> value) {
		return theMap.put(key, value);
	}

	@Override
	public void putAll(Map<? extends K, ? extends LinkedList<S>> m) {
		theMap.putAll(m);
	}

	@Override
	public Collection<LinkedList<S>> values() {
		return theMap.values();
	}

	@Override
	public void clear() {
		theMap.clear();
	}

	@Override
	public LinkedList<S> get(Object key) {
		return theMap.get(key);
	}

	@Override
	public LinkedList<S> remove(Object key) {
		return theMap.remove(key);
	}

	

}
