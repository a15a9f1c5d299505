package com.talmerix.nodesystem.editor;

/**
 * Stand-in for the engine's per-frame input state (not in this tree): the mouse position in screen
 * coordinates and whether the button was clicked this frame. The host fills it.
 */
public class InputInfo {
	public float mouseX;
	public float mouseY;
	public boolean mouseClicked;
}
