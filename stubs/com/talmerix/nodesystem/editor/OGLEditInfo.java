package com.talmerix.nodesystem.editor;

import com.talmerix.gameengine.core.OGLPaintCamera;

/**
 * Stand-in for the OpenGL editor's input state (not in this tree): the camera and the mouse in
 * world coordinates.
 */
public class OGLEditInfo {
	public OGLPaintCamera cam;
	public float realX;
	public float realY;
}
