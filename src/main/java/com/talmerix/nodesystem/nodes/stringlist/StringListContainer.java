package com.talmerix.nodesystem.nodes.stringlist;

import java.util.ArrayList;

/**
 * Hands out a list of strings.
 */
public interface StringListContainer {

	public ArrayList<String> getStringList();
}
