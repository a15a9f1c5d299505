/*
 * Builds one node graph in XML with a node or two of each 1D function family, writes it to a
 * temporary file and reads it back through GraphicsNodeGraph once for the whole class. Connections
 * come from c as elements naming source, target and target port, so most nodes take their inputs
 * from the constants two (2) and eight (8) or from lin, which gives back x in these tests. Each
 * test looks a node up by id, evaluates it at an x and compares the result with a value worked out
 * by hand from the graph's constants.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.talmerix.nodesystem.core.GraphicsNodeGraph;
import com.talmerix.objectreader.ObjectReaderImp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One graph with a node or two of each family, read through GraphicsNodeGraph.
 */
class Function1DNodesTest {

	/**
	 * Node attributes set parameters and the trailing c(...) calls wire the nodes together: add,
	 * for example, receives two on input1 and lin on input2, and named reads the distributor that
	 * splits eight.
	 */
	static final String GRAPH = "<GraphicsNodeGraph>"
			+ "<Constant1DNode id='two' value='2'/><Constant1DNode id='eight' value='8'/><Linear1DNode id='lin'/>"
			+ "<Add1DNode id='add' input_factor_2='0.5'/><Divide1DNode id='div'/>"
			+ "<Sine1DNode id='sine' change_amplitude='true'/><Periodic1DNode id='per'/>"
			+ "<GradientNoise1DNode id='noise' seed='5' frequency='1.5'/>"
			+ "<GradientNoise1DNode id='periodic' seed='5' frequency='4' periodic='true' period='10'/><NextPowerOfN1DNode id='pow' n='1'/>"
			+ "<LinearInterpolationSource1DNode id='linint' x_values='0 1 2' y_values='0 2 0'/>"
			+ "<CubicSplineInterpolationSource1DNode id='cubic' x_values='0 1 2 3' y_values='0 1 0 1'/>"
			+ "<Expression1DNode id='expr' expression_string='x * x + i1' nr_inputs='1'/>"
			+ "<Indexed1DNode id='indexed'/><IntervalMapDouble1DTo1DNode id='interval' max_value='2'/>"
			+ "<IndexedAndNamedDistributor1DNode id='dist' method='MULT_NORMALIZE' name_1='a' fraction_1='1' name_2='b' fraction_2='3'/>"
			+ "<IndexedAndNamed1DNode id='named' property_name='b'/>"
			+ "<GlobalReference1DNode id='ref' reference='g'/><Global1DNode id='global' name='g'/>"
			+ c("two", "add", "input1") + c("lin", "add", "input2") + c("lin", "div", "numerator") + c("two", "div", "denominator")
			+ c("two", "sine", "dynamic_amplitude") + c("lin", "per", "input") + c("two", "expr", "input_1")
			+ c("eight", "indexed", "input_1") + c("lin", "indexed", "input_2")
			+ c("eight", "interval", "input_1") + c("lin", "interval", "input_2")
			+ c("eight", "dist", "input") + c("dist", "named", "input") + c("eight", "global", "input")
			+ "</GraphicsNodeGraph>";

	/**
	 * Shared by every test and filled once in read before any of them runs.
	 */
	static GraphicsNodeGraph graph;

	/**
	 * Single-quoted attributes match the rest of GRAPH; the arguments are inserted unescaped, so
	 * ids and ports must not contain quotes or angle brackets.
	 */
	static String c(String source, String target, String port) {
		return "<GraphicsNodeConnection source='" + source + "' target='" + target + "' target_port='" + port + "'/>";
	}

	@BeforeAll
	static void read(@TempDir Path dir) throws Exception {
		File file = dir.resolve("families.xml").toFile();
		Files.writeString(file.toPath(), GRAPH);
		graph = GraphicsNodeGraph.readFromFile(file, new ObjectReaderImp());
	}

	double value(String name, double x) {
		// Each id used here must name a node that implements MapDouble1DTo1D, or the cast throws
		// ClassCastException.
		return ((MapDouble1DTo1D) graph.getNodeWithName(name)).getMapDouble1DTo1D(x);
	}

	@Test
	void arithmetic() {
		// add gives input1 + input_factor_2 * input2: with two on input1 and lin at 3 on input2
		// that is 2 + 0.5 * 3 = 3.5. div gives lin / two = 3 / 2 = 1.5.
		assertEquals(2 + 0.5 * 3, value("add", 3), 1e-12);
		assertEquals(1.5, value("div", 3), 1e-12);
	}

	@Test
	void waves() {
		// sine takes two as its dynamic amplitude, and the expected 2.0 at x = 0.5 equals that
		// amplitude; per reads lin and is expected to turn 2.25 into 0.25.
		assertEquals(2.0, value("sine", 0.5), 1e-12);
		assertEquals(0.25, value("per", 2.25), 1e-12);
	}

	@Test
	void noiseFollowsItsSeed() {
		// A map built directly with frequency 1.5 must match the node configured with seed 5 and
		// frequency 1.5 at each sampled x.
		GradientNoiseMapDouble1DTo1D same = new GradientNoiseMapDouble1DTo1D(1, 0, 5);
		same.frequency = 1.5;
		for (double x : new double[] { 0.3, 1.7, 4.2 }) {
			assertEquals(same.getMapDouble1DTo1D(x), value("noise", x), 1e-12);
		}
		// the period is in input units, whatever the frequency
		assertEquals(value("periodic", 0.3), value("periodic", 10.3), 1e-12);
	}

	@Test
	void nextPowerOfOneIsOne() {
		// assertTimeoutPreemptively runs the evaluation on another thread and fails the test after
		// 5 seconds if it has not returned, rather than letting the run hang.
		assertEquals(1, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> value("pow", 5)), 1e-12);
	}

	@Test
	void interpolationPassesThroughItsPoints() {
		// The linear points are (0,0), (1,2) and (2,0), so the value halfway along each segment is
		// (0+2)/2 = 1 and (2+0)/2 = 1. The spline is checked only at its knots, with a looser 1e-9
		// tolerance.
		assertEquals(1.0, value("linint", 0.5), 1e-12);
		assertEquals(1.0, value("linint", 1.5), 1e-12);
		assertEquals(1.0, value("cubic", 1), 1e-9);
		assertEquals(0.0, value("cubic", 2), 1e-9);
	}

	@Test
	void expressionReadsXAndItsInputs() {
		// expr evaluates x * x + i1 with i1 fed by two, so at x = 3 it gives 9 + 2 = 11.
		assertEquals(9 + 2, value("expr", 3), 1e-12);
	}

	@Test
	void indexedIntervalDistributorAndGlobal() {
		// indexed and interval both have eight on input_1 and lin on input_2. indexed is expected
		// to give 8 at 0.2 and 0.3 at 1.3; interval gives 8 at 0.5, and lin's own value at 1.5 and
		// at 3.0, which is past its max_value of 2.
		assertEquals(8, value("indexed", 0.2), 1e-12);
		assertEquals(0.3, value("indexed", 1.3), 1e-12);
		assertEquals(8, value("interval", 0.5), 1e-12);
		assertEquals(1.5, value("interval", 1.5), 1e-12);
		assertEquals(3.0, value("interval", 3.0), 1e-12);
		// The distributor splits eight in fractions 1 and 3, so named, reading b, gets 8 * 3 / (1
		// + 3) = 6; ref reads the global g, which holds eight.
		assertEquals(6.0, value("named", 0), 1e-12);
		assertEquals(8.0, value("ref", 0), 1e-12);
	}
}
