package com.talmerix.nodesystem.core;

/**
 * One port of a node: the name the editor shows and the public field behind it. An in-port's field
 * holds the upstream node once connected; the out-port field "" stands for the node itself.
 */
public class PortSpecification {

	String displayName;
	String fieldName;

	public PortSpecification(String displayName, String fieldName) {
		this.displayName = displayName;
		this.fieldName = fieldName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getFieldName() {
		return fieldName;
	}
}
