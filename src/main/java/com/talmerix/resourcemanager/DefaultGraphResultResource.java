/*
 * Names a node inside a graph resource, optionally with SetNodeProperty children that edit a copy
 * of the graph before the node is fetched; init must run first to collect those children.
 */
package com.talmerix.resourcemanager;

import com.talmerix.nodesystem.core.GraphResource;
import com.talmerix.nodesystem.core.GraphicsNode;
import com.talmerix.nodesystem.core.GraphicsNodeGraph;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("serial")
public class DefaultGraphResultResource extends DefaultResource{
	public String graph_resource_name;
	public String node_name;
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
	ArrayList<SetNodeProperty> setNodeProperties = new ArrayList<SetNodeProperty>();
	
	public void init(HashMap<String, ReadableObject> definitions, ObjectReader reader)
			throws Exception {
		for (ReadableObject child : this.children) {
			if(child instanceof SetNodeProperty){
				this.setNodeProperties .add((SetNodeProperty) child);
			}
		}
	}

	/**
	 * Without edits the node comes straight from the graph resource. With edits, each is applied
	 * in list order to graph.copy() rather than to the graph from the resource, and the node is
	 * then looked up by name in the edited copy.
	 */
	public GraphicsNode getNodeFromGraphWithPropertiesSet(ResourceIndex ri) throws Exception {
		if(this.setNodeProperties.size() == 0){
            return GraphResource.getNodeFromGraphResource(this.graph_resource_name, this.node_name);
		}
			GraphicsNodeGraph graph = GraphResource.getGraphFromResource(graph_resource_name);
			graph = graph.copy();
			for (SetNodeProperty snp : this.setNodeProperties) {
				snp.execute(graph);
			}
			return graph.getNodeWithName(this.node_name);
	}
	
	
}
