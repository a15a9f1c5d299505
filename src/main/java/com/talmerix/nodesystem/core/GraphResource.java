package com.talmerix.nodesystem.core;

import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.resourcemanager.DefaultXMLParsableFileResource;
import com.talmerix.resourcemanager.Resource;
import com.talmerix.resourcemanager.ResourceIndex;

/**
 * A node graph file in a resource index. The statics look a graph up by resource name in the
 * default global index; any XML file resource there is read as a graph, and a GraphResource
 * keeps the graph it read until clearCaches.
 */
@SuppressWarnings("serial")
public class GraphResource extends DefaultXMLParsableFileResource {

	GraphicsNodeGraph cachedGraph;

	public GraphResource() {
		super();
	}

	public GraphResource(String name, String filename) {
		super(name, filename);
	}

	public GraphicsNodeGraph getGraph() throws Exception {
		if (cachedGraph == null) {
			cachedGraph = GraphicsNodeGraph.readFromElement(getElement(), new ObjectReaderImp());
		}
		return cachedGraph;
	}

	@Override
	public void clearCaches() {
		cachedGraph = null;
		super.clearCaches();
	}

	public static GraphicsNodeGraph getGraphFromResource(String resourceName) throws Exception {
		Resource resource = ResourceIndex.getDefaultGlobalResourceIndex().getResource(resourceName);
		if (resource instanceof GraphResource) {
			return ((GraphResource) resource).getGraph();
		}
		if (resource instanceof DefaultXMLParsableFileResource) {
			return GraphicsNodeGraph.readFromElement(((DefaultXMLParsableFileResource) resource).getElement(), new ObjectReaderImp());
		}
		throw new IllegalArgumentException("No graph resource named " + resourceName + ", found " + resource);
	}

	/**
	 * The node by name in the graph of the resource, or null.
	 */
	public static GraphicsNode getNodeFromGraphResource(String resourceName, String nodeName) throws Exception {
		return getGraphFromResource(resourceName).getNodeWithName(nodeName);
	}
}
