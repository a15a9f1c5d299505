package com.talmerix.color;

/**
 * A colour gradient: RGBA stops (components in [0, 1]) at increasing positions, blended linearly
 * between them and held constant outside them.
 */
public class ColorGradient
{
	public double[] positions = { 0.0, 1.0 };
	public double[][] colors = { { 0, 0, 0, 1 }, { 1, 1, 1, 1 } };

	/**
	 * Writes the RGBA colour at position t into out.
	 */
	public void getColor( double t, double[] out )
	{
		int last = positions.length - 1;
		int i = 0;
		while (i < last && positions[i + 1] <= t)
			i++;
		double[] a = colors[i];
		double[] b = colors[Math.min(i + 1, last)];
		double span = i < last ? positions[i + 1] - positions[i] : 0;
		double f = span > 0 ? Math.max(0, Math.min(1, (t - positions[i]) / span)) : 0;
		for (int c = 0; c < 4; c++)
			out[c] = a[c] + f * (b[c] - a[c]);
	}
}
