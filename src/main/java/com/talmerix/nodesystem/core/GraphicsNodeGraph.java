package com.talmerix.nodesystem.core;

import com.talmerix.nodesystem.nodes.function1dto1d.Default1DTo1DNode;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.w3c.dom.Element;

/**
 * A graph of nodes, read from a file such as
 * &lt;GraphicsNodeGraph&gt;&lt;Sine1DNode id="sine"/&gt;&lt;Clamp1DNode id="clamp"/&gt;
 * &lt;GraphicsNodeConnection source="sine" target="clamp" target_port="input"/&gt;&lt;/GraphicsNodeGraph&gt;.
 * Nodes are kept by id; a connection sets the target's in-port field to the source node.
 */
@SuppressWarnings("serial")
public class GraphicsNodeGraph extends DefaultXMLWritableReadableObject {

	/**
	 * The nodes and connections as read; the graph itself lives in nodes and connections.
	 */
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();

	LinkedHashMap<String, GraphicsNode> nodes = new LinkedHashMap<String, GraphicsNode>();
	ArrayList<GraphicsNodeConnection> connections = new ArrayList<GraphicsNodeConnection>();
	ObjectReader reader;

	@Override
	public void init(HashMap<String, ReadableObject> existingObjects, ObjectReader objectReader) throws Exception {
		this.reader = objectReader;
		for (ReadableObject child : children) {
			if (child instanceof GraphicsNode) {
				addNode((GraphicsNode) child);
			}
		}
		for (ReadableObject child : children) {
			if (child instanceof GraphicsNodeConnection) {
				GraphicsNodeConnection c = (GraphicsNodeConnection) child;
				connect(getNode(c.source), c.source_port, getNode(c.target), c.target_port);
			}
		}
		super.init(existingObjects, objectReader);
	}

	/**
	 * Registers the core package (graph and connections) and the 1D node package, after the
	 * reader's own packages.
	 */
	public static void addDefaultPackages(ObjectReader reader) {
		reader.addPackagesString(GraphicsNodeGraph.class, Default1DTo1DNode.class);
	}

	public static GraphicsNodeGraph readFromFile(File file, ObjectReader reader) throws Exception {
		return readFromElement(XMLUtils.parseAndGetElement(file), reader);
	}

	public static GraphicsNodeGraph readFromElement(Element element, ObjectReader reader) throws Exception {
		addDefaultPackages(reader);
		return (GraphicsNodeGraph) reader.readAndCreateObject(element, new HashMap<String, ReadableObject>());
	}

	/**
	 * A deep copy, read back from this graph's XML: changes to it leave this graph alone.
	 */
	public GraphicsNodeGraph copy() {
		try {
			byte[] xml = toXML().getBytes(StandardCharsets.UTF_8);
			return readFromElement(XMLUtils.parseAndGetElement(new ByteArrayInputStream(xml)),
					reader != null ? reader : new ObjectReaderImp());
		} catch (Exception e) {
			throw new IllegalStateException("Could not copy graph", e);
		}
	}

	/**
	 * A node without an id gets one. A node with the id of another replaces it.
	 */
	public void addNode(GraphicsNode node) {
		if (node.id == null || node.id.isEmpty()) {
			int i = 1;
			while (nodes.containsKey(node.idHint() + i)) {
				i++;
			}
			node.id = node.idHint() + i;
		}
		GraphicsNode replaced = node.setGraph(this);
		if (replaced != null && replaced != node) {
			replaced.graph = null;
			removeConnectionsOf(replaced.id);
		}
		for (GraphicsNode other : new ArrayList<GraphicsNode>(nodes.values())) {
			other.nodeAdded(node);
		}
	}

	/**
	 * Called from GraphicsNode.setGraph.
	 */
	GraphicsNode putNode(GraphicsNode node) {
		return nodes.put(node.id, node);
	}

	public void removeNode(GraphicsNode node) throws Exception {
		for (GraphicsNodeConnection c : new ArrayList<GraphicsNodeConnection>(connections)) {
			if (node.id.equals(c.source) || node.id.equals(c.target)) {
				disconnect(getNode(c.target), c.target_port);
			}
		}
		nodes.remove(node.id);
		node.setGraph(null);
	}

	/**
	 * Sets the target's in-port to what the source's out-port hands on, replacing any earlier
	 * connection to that port, and marks the target and what follows it dirty.
	 */
	public GraphicsNodeConnection connect(GraphicsNode source, String sourcePort, GraphicsNode target, String targetPort)
			throws Exception {
		if (source == null || target == null || source.graph != this || target.graph != this) {
			throw new IllegalArgumentException("Both nodes must be in this graph: " + source + " -> " + target);
		}
		if (target.nodeSpec == null || target.nodeSpec.getInPortSpec(targetPort) == null) {
			throw new IllegalArgumentException(target.id + " has no in-port " + targetPort);
		}
		target.setInPortValue(targetPort, source.getOutPortValue(sourcePort));
		removeConnectionsTo(target, targetPort);
		GraphicsNodeConnection connection = new GraphicsNodeConnection(source.id, sourcePort == null ? "" : sourcePort, target.id,
				targetPort);
		connections.add(connection);
		target.setDirty(true, connection, new HashSet<Object>());
		return connection;
	}

	/**
	 * Empties the target's in-port and marks the target and what follows it dirty.
	 */
	public void disconnect(GraphicsNode target, String targetPort) throws Exception {
		removeConnectionsTo(target, targetPort);
		target.setInPortValue(targetPort, null);
		target.setDirty(true, this, new HashSet<Object>());
	}

	/**
	 * Drops the connections into the port and leaves its field as it is.
	 */
	void removeConnectionsTo(GraphicsNode target, String targetPort) {
		Iterator<GraphicsNodeConnection> iter = connections.iterator();
		while (iter.hasNext()) {
			GraphicsNodeConnection c = iter.next();
			if (c.target.equals(target.id) && c.target_port.equals(targetPort))
				iter.remove();
		}
	}

	void removeConnectionsOf(String nodeId) {
		Iterator<GraphicsNodeConnection> iter = connections.iterator();
		while (iter.hasNext()) {
			GraphicsNodeConnection c = iter.next();
			if (c.target.equals(nodeId) || c.source.equals(nodeId))
				iter.remove();
		}
	}

	public ArrayList<GraphicsNode> getDownstreamNodes(GraphicsNode node) {
		ArrayList<GraphicsNode> downstream = new ArrayList<GraphicsNode>();
		for (GraphicsNodeConnection c : connections) {
			GraphicsNode target = nodes.get(c.target);
			if (c.source.equals(node.id) && target != null && !downstream.contains(target)) {
				downstream.add(target);
			}
		}
		return downstream;
	}

	/**
	 * Tells every node that a global node changed.
	 */
	public void globalNodeDirty(GraphicsNode node) {
		for (GraphicsNode n : new ArrayList<GraphicsNode>(nodes.values())) {
			n.globalNodeDirty(node);
		}
	}

	public GraphicsNode getNode(String id) {
		return nodes.get(id);
	}

	/**
	 * The first node whose getName() is the name, else the node with that id, else null.
	 */
	public GraphicsNode getNodeWithName(String name) {
		for (GraphicsNode node : nodes.values()) {
			if (name != null && name.equals(node.getName())) {
				return node;
			}
		}
		return nodes.get(name);
	}

	public Collection<GraphicsNode> getNodes() {
		return nodes.values();
	}

	public ArrayList<GraphicsNodeConnection> getConnections() {
		return connections;
	}

	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder("<GraphicsNodeGraph>\n");
		for (GraphicsNode node : nodes.values()) {
			xml.append(node.toXML());
		}
		for (GraphicsNodeConnection connection : connections) {
			xml.append(connection.toXML());
		}
		return xml.append("</GraphicsNodeGraph>\n").toString();
	}
}
