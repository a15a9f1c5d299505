/*
 * An action that asks the running module to switch to the state named in state, and is done after
 * that single call.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.PropertyFieldAssociation;

public class SwitchStateAction extends RMLAction {
	public String state = "";
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	static {
		addCommonPropertiesToPFA(pfa);
		pfa.addDefaultAssociations("state");
	}

	public SwitchStateAction() {
	}
	
	public SwitchStateAction(String state) {
		this.state = state;
	}
	
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	/**
	 * Copies the target state name and both script strings into a new instance.
	 */
	public RMLAction copy() {
		SwitchStateAction returnAction = new SwitchStateAction();
		returnAction.state = this.state;
		returnAction.beforeExecuteScript = beforeExecuteScript;
		returnAction.afterExecuteScript = afterExecuteScript;
		
		return returnAction;
	}
	
	public void execute(RmlModuleContext context) {
		context.rmlModule.switchState(context, state);
		setDone();
	}
	
	public void accept(RMLActionVisitor actionVisitor) {
		actionVisitor.visit(this);
	}
}
