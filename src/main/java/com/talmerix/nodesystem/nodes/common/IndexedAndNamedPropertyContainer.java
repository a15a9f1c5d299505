package com.talmerix.nodesystem.nodes.common;

/**
 * Hands out a value per index and name, such as a share of an input for a named part.
 */
public interface IndexedAndNamedPropertyContainer {

	/**
	 * @return the value, often a Double, or null when there is none
	 */
	public Object getIndexedAndNamedProperty(int index, String name);
}
