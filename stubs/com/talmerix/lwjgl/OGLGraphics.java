package com.talmerix.lwjgl;

import com.talmerix.gameengine.core.OGLPaintCamera;

import java.awt.Color;

/**
 * Stand-in for the engine's OpenGL drawing calls (not in this tree). The renderer is not rebuilt:
 * the calls keep the current colour and draw nothing.
 */
public class OGLGraphics {
	static Color color = Color.WHITE;
	static int alpha = 255;

	public static void setColor(Color c, int a) {
		color = c;
		alpha = a;
	}

	public static void paintLine(OGLPaintCamera cam, float x1, float y1, float x2, float y2) {
	}

	public static void paintColoredRect(double x, double y, double width, double height) {
	}

	public static void paintColoredQuad(double[] xs, double[] ys, Color[] colors, int alpha) {
	}

	public static void paintColoredQuad(double[] xs, double[] ys, double[][] colors) {
	}
}
