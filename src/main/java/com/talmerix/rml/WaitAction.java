/*
 * Action that finishes after a set number of execute calls. It runs an optional script on the
 * first call and another on the last, and reset clears the counter so it can run again.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.PropertyFieldAssociation;

import javax.script.ScriptException;

public class WaitAction extends RMLAction {

	public int steps = 1;
	int currentStep = 0;
	/**
	 * Shared by all instances; it lists the common action properties plus steps.
	 */
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	static {
		addCommonPropertiesToPFA(pfa);
		pfa.addDefaultAssociations("steps");
	}
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	@Override
	public RMLAction copy() {
		WaitAction wa = new WaitAction();
		wa.steps = steps;
		wa.beforeExecuteScript = beforeExecuteScript;
		wa.afterExecuteScript = afterExecuteScript;
		return wa;
	}
	public WaitAction(){
		
	}
	
	public WaitAction(String id){ 
		super();
		this.id = id;
	}
	
	@Override
	public void execute(RmlModuleContext context) {
		if (currentStep == 0 && !beforeExecuteScript.isEmpty()){
			try {
				context.engine.eval(beforeExecuteScript);
			} catch (ScriptException e) {
				e.printStackTrace();
			}
		}
		// The currentStep == 0 test lets the first call count even when steps is zero or negative,
		// so such a wait finishes at once. With steps 3, calls one and two count to 1 and 2, and
		// the third reaches 3 and finishes. Later calls change nothing until reset.
		if (currentStep < steps || currentStep == 0){
			currentStep++;
			if (currentStep >= steps){
				if (!afterExecuteScript.isEmpty()){
					try {
						context.engine.eval(afterExecuteScript);
					} catch (ScriptException e) {
						e.printStackTrace();
					}
				}
				setDone();
			}
		}
	}

	@Override
	public void reset(RmlModuleContext context) {
		super.reset(context);
		currentStep = 0;
	}

	@Override
	public void accept(
			RMLActionVisitor visitor) {
		visitor.visit(this);
	}

}
