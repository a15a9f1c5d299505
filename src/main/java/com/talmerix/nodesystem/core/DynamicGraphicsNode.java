package com.talmerix.nodesystem.core;

import java.util.ArrayList;

/**
 * A node whose in-ports follow its properties (a count of inputs, a switch). Nodes call these
 * methods in init and again when marked dirty; a port that goes away is disconnected and its
 * field set to null, while the ports that stay keep their connections.
 */
@SuppressWarnings("serial")
public abstract class DynamicGraphicsNode extends GraphicsNode {

	/**
	 * Adds the in-port when present and missing, removes it when not present.
	 */
	public void addOrRemoveInPort(boolean present, String portName, String fieldName, NodeSpecification spec) {
		PortSpecification port = spec.getInPortSpec(fieldName);
		if (present && port == null) {
			spec.addInPort(portName, fieldName);
		} else if (!present && port != null) {
			spec.removeInPortSpec(port);
			if (graph != null) {
				graph.removeConnectionsTo(this, fieldName);
			}
			try {
				setInPortValue(fieldName, null);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Keeps the in-ports portPrefix+i on the fields fieldPrefix+i for i = 1..n and removes those
	 * up to max. connectedOut is refilled with the connected values of the n fields, in slot order.
	 *
	 * @param minWidth the box is widened to at least this
	 * @param portHeight the height of a port in the box; not used here
	 * @return the 0-based slot of each entry of connectedOut
	 */
	@SuppressWarnings("unchecked")
	public <T> ArrayList<Integer> addOrRemoveMultipleInPorts(String portPrefix, String fieldPrefix, int n, int max,
			ArrayList<T> connectedOut, double minWidth, double portHeight) {
		ArrayList<Integer> slots = new ArrayList<Integer>();
		connectedOut.clear();
		for (int i = 1; i <= max; i++) {
			addOrRemoveInPort(i <= n, portPrefix + i, fieldPrefix + i, nodeSpec);
			if (i <= n) {
				try {
					Object value = getClass().getField(fieldPrefix + i).get(this);
					if (value != null) {
						connectedOut.add((T) value);
						slots.add(i - 1);
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		}
		width = Math.max(width, minWidth);
		return slots;
	}
}
