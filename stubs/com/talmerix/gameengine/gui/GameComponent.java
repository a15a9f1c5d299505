package com.talmerix.gameengine.gui;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.gameengine.core.Paintable;
import com.talmerix.nodesystem.editor.InputInfo;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

/**
 * Stand-in for the engine's GUI component (not in this tree): a box in screen coordinates that
 * can be shown. Painting draws nothing.
 */
public class GameComponent extends DefaultXMLWritableReadableObject implements Paintable {
	public double x;
	public double y;
	public double width;
	public double height;
	public boolean visible = false;

	public void show() {
		visible = true;
	}

	public boolean contains(double px, double py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	@Override
	public void paint(OGLPaintCamera cam) {
	}

	public void updateInput(OGLPaintCamera cam, InputInfo info) {
	}
}
