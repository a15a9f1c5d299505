package com.talmerix.nodesystem.variables;

/**
 * A named variable whose value nodes can read and replace.
 */
public abstract class GeneralPurposeVariable {
	public String id;

	public GeneralPurposeVariable(String id) {
		this.id = id;
	}

	public abstract Object getCurrentValue();

	public abstract void setCurrentValue(Object value);
}
