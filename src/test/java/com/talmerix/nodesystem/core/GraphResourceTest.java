/*
 * Reads a ResourceIndex from an inline XML string and checks that graph result resources get their
 * nodes through a named graph resource, with optional SetNodeProperty overrides applied. The index
 * is installed as the global default before the static getNodeFromGraphResource lookups at the
 * end.
 */
package com.talmerix.nodesystem.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.resourcemanager.DefaultGraphResultResource;
import com.talmerix.resourcemanager.ResourceIndex;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class GraphResourceTest {

	/**
	 * Two resources point at the same graph file, one as a GraphResource and one as a plain XML
	 * file resource; clamp_quarter sets the half node's Value to 0.25 before taking clamp.
	 */
	static final String INDEX = "<ResourceIndex>"
			+ "<GraphResource name='example' filename='DevResources/NodeGraphs/example_graph.xml'/>"
			+ "<DefaultXMLParsableFileResource name='plain' filename='DevResources/NodeGraphs/example_graph.xml'/>"
			+ "<DefaultGraphResultResource name='clamp_as_is' graph_resource_name='example' node_name='clamp'/>"
			+ "<DefaultGraphResultResource name='clamp_quarter' graph_resource_name='plain' node_name='clamp'>"
			+ "<SetNodeProperty node_name='half' property_name='Value' value='0.25'/></DefaultGraphResultResource>"
			+ "</ResourceIndex>";

	@Test
	void graphResultResourcesResolveThroughGraphResource() throws Exception {
		ArrayList<String> packages = new ArrayList<String>();
		packages.add(GraphResource.class.getPackage().getName());
		ResourceIndex index = ResourceIndex.readFromInputStream(new ByteArrayInputStream(INDEX.getBytes(StandardCharsets.UTF_8)), packages);
		ResourceIndex.setDefaultGlobalResourceIndex(index);

		GraphicsNode asIs = ((DefaultGraphResultResource) index.getResource("clamp_as_is")).getNodeFromGraphWithPropertiesSet(index);
		GraphicsNode quarter = ((DefaultGraphResultResource) index.getResource("clamp_quarter")).getNodeFromGraphWithPropertiesSet(index);
		// At x = 1/6, clamp gives 0.25 as loaded and 0.125 once half is set to 0.25.
		assertEquals(0.25, ((MapDouble1DTo1D) asIs).getMapDouble1DTo1D(1.0 / 6), 1e-9);
		assertEquals(0.125, ((MapDouble1DTo1D) quarter).getMapDouble1DTo1D(1.0 / 6), 1e-9);
		// The static lookup returns the same node instance as the clamp_as_is resource, and the
		// override on clamp_quarter does not change what the plain resource's graph yields.
		assertSame(asIs, GraphResource.getNodeFromGraphResource("example", "clamp"));
		assertEquals(0.25, ((MapDouble1DTo1D) GraphResource.getNodeFromGraphResource("plain", "clamp")).getMapDouble1DTo1D(1.0 / 6), 1e-9);
	}
}
