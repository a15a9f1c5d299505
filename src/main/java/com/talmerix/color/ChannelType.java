package com.talmerix.color;

/**
 * A single value taken from an RGBA colour (see ColorUtils.extractChannel): a component, a gray
 * level by one of three weightings, an HSV component, or the inverted red.
 */
public enum ChannelType {
	RED,
	GREEN,
	BLUE,
	ALPHA,
	GRAY_AVERAGE,
	GRAY_TELE,
	GRAY_ITU,
	H_HSV,
	S_HSV,
	V_HSV,
	INVERSE_RED;
}
