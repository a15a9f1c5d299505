/*
 * Reloads the example node graph from its file before each test, so a test can change the graph
 * freely without affecting the others. The tests check evaluation, dirty propagation, copying,
 * input port counts and connection checks. The value helper finds a node by name and evaluates it
 * as a MapDouble1DTo1D function of one double.
 */
package com.talmerix.nodesystem.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.nodesystem.nodes.function1dto1d.Constant1DNode;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.Mult1DNode;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.resourcemanager.SetNodeProperty;

import java.io.File;
import java.util.HashSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The shipped example graph: sine -> mult (with the constant half) -> clamp -> expr (with noise),
 * and an ADSR.
 */
class GraphicsNodeGraphTest {

	GraphicsNodeGraph graph;

	@BeforeEach
	void read() throws Exception {
		graph = GraphicsNodeGraph.readFromFile(new File("DevResources/NodeGraphs/example_graph.xml"), new ObjectReaderImp());
	}

	double value(GraphicsNodeGraph g, String name, double x) {
		return ((MapDouble1DTo1D) g.getNodeWithName(name)).getMapDouble1DTo1D(x);
	}

	@Test
	void namedNodesEvaluateThroughTheirConnections() {
		double x = 1.0 / 6;
		// At x = 1/6, sine gives 0.5, and mult scales that by the constant half to 0.25.
		assertEquals(0.5, value(graph, "sine", x), 1e-9);
		assertEquals(0.25, value(graph, "mult", x), 1e-9);
		assertEquals(0.1545085, value(graph, "clamp", 0.1), 1e-6);
		assertEquals(0.25, value(graph, "clamp", 0.5), 1e-9);
		// expr is checked against clamp plus half of noise at several points rather than against
		// fixed numbers.
		for (double t : new double[] { 0.1, 0.3, 0.7 }) {
			assertEquals(value(graph, "clamp", t) + 0.5 * value(graph, "noise", t), value(graph, "expr", t), 1e-9);
		}
		assertEquals(0.75, value(graph, "adsr", 0.1), 1e-9);
		assertEquals(0.4375, value(graph, "adsr", 0.5), 1e-9);
	}

	@Test
	void setNodePropertyDirtiesDownstreamAndChangesOutput() {
		// Every node is cleared first, so the flags checked below come only from the property
		// change.
		for (GraphicsNode node : graph.getNodes()) {
			node.setDirty(false, null, null);
		}
		SetNodeProperty set = new SetNodeProperty();
		set.node_name = "half";
		set.property_name = "Value";
		set.value = "0.25";
		set.execute(graph);

		// Changing half marks half and everything downstream of it dirty, while sine, noise and
		// adsr, which do not depend on it, stay clean.
		for (String name : new String[] { "half", "mult", "clamp", "expr" }) {
			assertTrue(graph.getNodeWithName(name).dirty, name);
		}
		for (String name : new String[] { "sine", "noise", "adsr" }) {
			assertFalse(graph.getNodeWithName(name).dirty, name);
		}
		// sine's 0.5 times the new 0.25 gives 0.125.
		assertEquals(0.125, value(graph, "clamp", 1.0 / 6), 1e-9);
	}

	@Test
	void dirtyPropagationEndsInACycle() throws Exception {
		GraphicsNode mult = graph.getNodeWithName("mult");
		// Wiring clamp into a third input of mult closes a loop (mult to clamp to mult); the
		// visited set passed to setDirty lets propagation through that loop finish and still reach
		// expr.
		mult.setProperty("Inputs", 3);
		graph.connect(graph.getNodeWithName("clamp"), "", mult, "input3");
		graph.getNodeWithName("sine").setDirty(true, null, new HashSet<Object>());
		assertTrue(graph.getNodeWithName("expr").dirty);
	}

	@Test
	void xmlRoundTripGivesTheSameGraph() throws Exception {
		// The copy must serialise the same way, keep every connection and evaluate the same, yet
		// be independent: changing half in the copy leaves the original's mult alone.
		GraphicsNodeGraph copy = graph.copy();
		assertEquals(graph.toXML(), copy.toXML());
		assertEquals(graph.getConnections().size(), copy.getConnections().size());
		for (double t : new double[] { 0.1, 0.35, 0.8 }) {
			assertEquals(value(graph, "expr", t), value(copy, "expr", t), 1e-12);
		}
		copy.getNodeWithName("half").setProperty("Value", 2.0);
		assertNotEquals(value(graph, "mult", 0.5), value(copy, "mult", 0.5));
	}

	@Test
	void inputCountAddsAndRemovesPortsAndKeepsConnections() throws Exception {
		Mult1DNode mult = (Mult1DNode) graph.getNodeWithName("mult");
		mult.setProperty("Inputs", 3);
		assertEquals(3, mult.getNodeSpecification().getInPortSpecs().size());
		Constant1DNode three = new Constant1DNode(3);
		three.init(null, null);
		graph.addNode(three);
		graph.connect(three, "", mult, "input3");
		// mult(0.5) is sine 1.0 times half 0.5 times the constant 3, which gives 1.5.
		assertEquals(1.5, mult.getMapDouble1DTo1D(0.5), 1e-9);

		// Dropping to one input clears input2 and input3 but keeps input1 on sine, so mult is sine
		// alone (1.0 at 0.5) and four connections remain.
		mult.setProperty("Inputs", 1);
		assertEquals(1, mult.getNodeSpecification().getInPortSpecs().size());
		assertNull(mult.input2);
		assertNull(mult.input3);
		assertSame(graph.getNodeWithName("sine"), mult.input1);
		assertEquals(4, graph.getConnections().size());
		assertEquals(1.0, mult.getMapDouble1DTo1D(0.5), 1e-9);

		// Raising the count back to two does not bring back the earlier link: input2 stays null
		// and the result is still 1.0.
		mult.setProperty("Inputs", 2);
		assertNull(mult.input2);
		assertEquals(1.0, mult.getMapDouble1DTo1D(0.5), 1e-9);
	}

	@Test
	void connectRefusesAMissingPortAndAWrongType() throws Exception {
		GraphicsNode clamp = graph.getNodeWithName("clamp");
		// connect rejects a port name the target lacks, and setInPortValue rejects a value that is
		// not a function; both throw IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> graph.connect(graph.getNodeWithName("sine"), "", clamp, "nothing"));
		GraphicsNode mult = graph.getNodeWithName("mult");
		assertThrows(IllegalArgumentException.class, () -> mult.setInPortValue("input1", "not a function"));
	}
}
