package com.talmerix.gameengine.gui;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the engine's label of several Text rows (not in this tree); its height follows the
 * number of rows and the scale.
 */
public class MultirowLabel extends GameComponent {
	public double scale = 1;
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();

	@Override
	public void init(HashMap<String, ReadableObject> objects, ObjectReader reader) throws Exception {
		height = children.size() * 60 * scale;
	}
}
