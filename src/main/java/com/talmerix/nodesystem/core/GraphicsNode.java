package com.talmerix.nodesystem.core;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.XMLUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;

/**
 * A node of a GraphicsNodeGraph. The reader sets its public fields from the attributes, then init
 * builds the node specification (title and ports) and the property associations; each node has
 * its own association, since the dynamic nodes add and remove properties. In-ports are public
 * fields that a connection sets to the upstream node, and the out-port "" is the node itself.
 * Setting a property through the association, or changing a connection, marks the node dirty,
 * and the graph passes that on to every node downstream.
 */
@SuppressWarnings("serial")
public abstract class GraphicsNode extends DefaultXMLWritableReadableObject {

	/**
	 * Position and width of the node's box in the editor.
	 */
	public double x = 0;
	public double y = 0;
	public double width = 140;

	protected PropertyFieldAssociation pfa = new NodePropertyFieldAssociation();
	/**
	 * Null until the node builds it in init.
	 */
	protected NodeSpecification nodeSpec;
	protected GraphicsNodeGraph graph;
	boolean dirty = true;

	/**
	 * Marks the owning node dirty after each property set through it.
	 */
	static class NodePropertyFieldAssociation extends PropertyFieldAssociation {
		@Override
		public void setProperty(Object owner, String property, Object value) {
			super.setProperty(owner, property, value);
			if (owner instanceof GraphicsNode) {
				((GraphicsNode) owner).setDirty(true, this, new HashSet<Object>());
			}
		}
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}

	protected void buildNodeSpecification(String title) {
		nodeSpec = new NodeSpecification(title);
	}

	protected void buildNodeSpecificationWithOutput(String title) {
		buildNodeSpecification(title);
		nodeSpec.addOutPortSpec(new PortSpecification("Output", ""));
	}

	public NodeSpecification getNodeSpecification() {
		return nodeSpec;
	}

	/**
	 * A node that built no specification gets one titled with its class name.
	 */
	@Override
	public void init(HashMap<String, ReadableObject> existingObjects, ObjectReader reader) throws Exception {
		if (nodeSpec == null) {
			buildNodeSpecification(getClass().getSimpleName());
		}
		super.init(existingObjects, reader);
	}

	/**
	 * The name a graph finds the node by: its id, unless a subclass has a name of its own.
	 */
	public String getName() {
		return id;
	}

	public GraphicsNodeGraph getGraph() {
		return graph;
	}

	/**
	 * Joins the graph (null leaves it).
	 *
	 * @return the node with the same id that this node replaces in the graph, or null
	 */
	public GraphicsNode setGraph(GraphicsNodeGraph graph) {
		this.graph = graph;
		if (graph == null) {
			return null;
		}
		return graph.putNode(this);
	}

	/**
	 * Called by the graph on each of its nodes, this one included, when a node is added.
	 */
	public void nodeAdded(GraphicsNode node) {
	}

	/**
	 * Called by the graph on each of its nodes when a global node changes.
	 */
	public void globalNodeDirty(GraphicsNode node) {
	}

	/**
	 * Sets the flag on this node alone.
	 */
	public void setDirtyNoPropagate(boolean dirty, Object source) {
		this.dirty = dirty;
	}

	/**
	 * Sets the flag; a dirty node passes it on to the nodes connected to its outputs. visited
	 * holds the nodes already reached, so a cycle ends.
	 */
	public void setDirty(boolean dirty, Object source, HashSet<Object> visited) {
		if (visited == null) {
			visited = new HashSet<Object>();
		}
		if (!visited.add(this)) {
			return;
		}
		this.dirty = dirty;
		if (dirty && graph != null) {
			for (GraphicsNode node : graph.getDownstreamNodes(this)) {
				node.setDirty(true, this, visited);
			}
		}
	}

	/**
	 * What an out-port hands on: the node itself for "", else the value of that field.
	 */
	public Object getOutPortValue(String fieldName) throws Exception {
		if (fieldName == null || fieldName.isEmpty()) {
			return this;
		}
		return getClass().getField(fieldName).get(this);
	}

	/**
	 * Sets an in-port field; a value of the wrong type is refused.
	 */
	public void setInPortValue(String fieldName, Object value) throws Exception {
		Field field = getClass().getField(fieldName);
		if (value != null && !field.getType().isInstance(value)) {
			throw new IllegalArgumentException(getName() + "." + fieldName + " takes a " + field.getType().getSimpleName()
					+ ", not a " + value.getClass().getSimpleName());
		}
		field.set(this, value);
	}

	/**
	 * Writes the public fields of simple values (numbers, booleans, strings, enums and their
	 * arrays) as attributes, so id, position and every property are read back; ports are left to
	 * the graph's connections.
	 */
	@Override
	public String toXML() {
		StringBuilder attributes = new StringBuilder();
		for (Field field : getClass().getFields()) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
				continue;
			}
			try {
				String text = valueToString(field.get(this));
				if (text != null) {
					attributes.append(XMLUtils.getStringAttributeString(text, field.getName()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return "<" + getClass().getSimpleName() + " " + attributes + "/>\n";
	}

	static String valueToString(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Number || value instanceof Boolean || value instanceof String || value instanceof Enum) {
			return String.valueOf(value);
		}
		Class<?> component = value.getClass().getComponentType();
		if (component != null && (component.isPrimitive() || component == String.class || component.isEnum())) {
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < Array.getLength(value); i++) {
				text.append(i > 0 ? " " : "").append(Array.get(value, i));
			}
			return text.toString();
		}
		return null;
	}
}
