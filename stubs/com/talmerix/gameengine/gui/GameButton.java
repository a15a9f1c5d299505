package com.talmerix.gameengine.gui;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.nodesystem.editor.InputInfo;

/**
 * Stand-in for the engine's button (not in this tree): a click inside its box is remembered until
 * wasClicked reports it.
 */
public class GameButton extends GameComponent {
	public String text;
	boolean clicked = false;

	@Override
	public void updateInput(OGLPaintCamera cam, InputInfo info) {
		if (info != null && info.mouseClicked && contains(info.mouseX, info.mouseY))
			clicked = true;
	}

	public boolean wasClicked() {
		boolean was = clicked;
		clicked = false;
		return was;
	}
}
