package com.talmerix.nodesystem.nodes.function4dto1d;

import com.talmerix.math.functions.GradientNoise;
import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.nodes.function4dto4d.MapDouble4DTo4D;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.MathUtils;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A node of 2D gradient noise over x and y: the offset plus the amplitude times noise in [-1, 1], so
 * in [0, 1] by default. As a color it is that value, clamped to [0, 1], as an opaque gray.
 */
@SuppressWarnings("serial")
public class GradientNoise2DNode extends GraphicsNode implements MapDouble4DTo1D, MapDouble4DTo4D {

	public double amplitude = 0.5;
	public double frequency = 1;
	public double amp_offset = 0.5;
	public int seed = 10;
	GradientNoise noise;

	@Override
	public void init(HashMap<String, ReadableObject> hashMap, ObjectReader objectReader) throws Exception {
		buildNodeSpecificationWithOutput("Gradient Noise 2D");
		pfa.addAssociation("Amplitude", "amplitude");
		pfa.addAssociation("Frequency", "frequency");
		pfa.addAssociation("Amp. Offset", "amp_offset");
		pfa.addAssociation("Seed", "seed");
		super.init(hashMap, objectReader);
	}

	@Override
	public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
		if (dirty){
			noise = null;
		}
		super.setDirty(dirty, source, visited);
	}

	@Override
	public double getMapDouble4DTo1D(double x, double y, double z, double w) {
		if (noise == null){
			noise = new GradientNoise(seed);
		}
		return amp_offset + amplitude * noise.noise2D(frequency * x, frequency * y);
	}

	@Override
	public void getMapDouble4DTo4D(double x, double y, double z, double w, double[] out) {
		double gray = MathUtils.clamp(getMapDouble4DTo1D(x, y, z, w), 0, 1);
		out[0] = gray;
		out[1] = gray;
		out[2] = gray;
		out[3] = 1;
	}
}
