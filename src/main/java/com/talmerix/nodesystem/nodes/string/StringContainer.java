package com.talmerix.nodesystem.nodes.string;

/**
 * Hands out a string for a position.
 */
public interface StringContainer {

	public String getStringFromStringContainer(double x);
}
