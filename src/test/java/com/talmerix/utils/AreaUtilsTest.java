/*
 * getAllPolygonPoints with tolerance 0.1 drops (1, 0.0005), which lies within 0.1 of (1, 0), and
 * does not repeat the first point on closing, leaving three points.
 */
package com.talmerix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.geom.Path2D;

import org.junit.jupiter.api.Test;

class AreaUtilsTest {

	@Test
	void flatteningDropsRepeatedAndNearlyRepeatedPoints() {
		Path2D.Double path = new Path2D.Double();
		path.moveTo(0, 0);
		path.lineTo(1, 0);
		path.lineTo(1, 0.0005);
		path.lineTo(1, 1);
		path.closePath();
		assertEquals("[[[0.0, 0.0], [1.0, 0.0], [1.0, 1.0]]]", AreaUtils.getAllPolygonPoints(path, 0.1).toString());
	}
}
