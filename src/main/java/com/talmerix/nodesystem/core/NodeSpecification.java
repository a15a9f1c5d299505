package com.talmerix.nodesystem.core;

import java.util.ArrayList;

/**
 * The title and the in- and out-ports of a node, built by the node in init.
 */
public class NodeSpecification {

	String title;
	ArrayList<PortSpecification> inPorts = new ArrayList<PortSpecification>();
	ArrayList<PortSpecification> outPorts = new ArrayList<PortSpecification>();

	public NodeSpecification(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void addInPort(String displayName, String fieldName) {
		addInPortSpec(new PortSpecification(displayName, fieldName));
	}

	public void addInPortSpec(PortSpecification port) {
		inPorts.add(port);
	}

	public void addOutPortSpec(PortSpecification port) {
		outPorts.add(port);
	}

	public void removeInPortSpec(PortSpecification port) {
		inPorts.remove(port);
	}

	public ArrayList<PortSpecification> getInPortSpecs() {
		return inPorts;
	}

	public ArrayList<PortSpecification> getOutPortSpecs() {
		return outPorts;
	}

	/**
	 * The in-port behind the field, or null.
	 */
	public PortSpecification getInPortSpec(String fieldName) {
		for (PortSpecification port : inPorts) {
			if (port.fieldName.equals(fieldName)) {
				return port;
			}
		}
		return null;
	}
}
