/*
 * init stacks the components downward from the menu's top edge, each centred on center_x, and
 * paint and updateInput pass to every component in order.
 */
package com.talmerix.gameengine.gui;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.nodesystem.editor.InputInfo;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the engine's menu (not in this tree): init stacks the components top to bottom
 * around the centre, and input and painting go to each of them.
 */
public class GameMenu extends GameComponent {
	public String caption;
	public double caption_scale = 1;
	public boolean auto_width = false;
	public boolean auto_height = false;
	public double center_x;
	public double center_y;
	ArrayList<GameComponent> components = new ArrayList<GameComponent>();

	public void addComponent(GameComponent c) {
		components.add(c);
	}

	@Override
	public void init(HashMap<String, ReadableObject> objects, ObjectReader reader) throws Exception {
		double w = 0, h = 0;
		for (GameComponent c : components) {
			w = Math.max(w, c.width);
			h += c.height;
		}
		if (auto_width)
			width = w;
		if (auto_height)
			height = h;
		x = center_x - width / 2;
		y = center_y - height / 2;
		double top = y;
		for (GameComponent c : components) {
			c.x = center_x - c.width / 2;
			c.y = top;
			top += c.height;
		}
	}

	@Override
	public void paint(OGLPaintCamera cam) {
		for (GameComponent c : components)
			c.paint(cam);
	}

	@Override
	public void updateInput(OGLPaintCamera cam, InputInfo info) {
		for (GameComponent c : components)
			c.updateInput(cam, info);
	}
}
