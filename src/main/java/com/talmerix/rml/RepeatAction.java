/*
 * Repeats its child actions in passes, running one child step per execute call, and becomes done
 * after steps completed passes; with steps at zero or below it never becomes done.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.Collection;

public class RepeatAction extends SerialAction {

	public int steps = -1;
	int currentStep = 0;
	boolean done = false;
	static PropertyFieldAssociation thisPfa = new PropertyFieldAssociation();
	static {
		thisPfa.addDefaultAssociations("actions","steps");
		addCommonPropertiesToPFA(thisPfa);
		thisPfa.addListClasses("actions",getAllActionClasses());
	}
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return thisPfa;
	}
	
	/**
	 * Moves to the next child only once the current child reports done, so a child that needs
	 * several calls keeps the index where it is.
	 */
	void executeAction(int index, RmlModuleContext context) {
		RMLAction theAction = actions.get(index);
		theAction.execute(context);
		if(theAction.isDone(context)) {
			currentIndex++;
		}
	}
	
	/**
	 * When a pass has ended, the next call restarts at the first child and runs it, so every call
	 * runs one step of a child and a pass is counted once, when its last child finishes.
	 */
	public void execute(RmlModuleContext context) {
		if(currentIndex >= actions.size()) {
			softReset(context);
		}
		if(currentIndex < actions.size()) {
			executeAction(currentIndex, context);
		}
		// Example with two children and steps 2: the first pass ends when the second child
		// finishes and raises currentStep to 1; the next call rewinds and starts pass two, and the
		// end of that pass sets done. With no children, every call counts as a pass.
		if(currentIndex >= actions.size() && steps > 0 && currentStep < steps) {
			currentStep++;
			if(currentStep>= steps) {
				setDone();
				done = true;
			}
		}
	}

	void softReset(RmlModuleContext context) {
		currentIndex = 0;
		resetAllActions(context);
	}
	
	public void reset(RmlModuleContext context) {
		softReset(context);
		done = false;
		currentStep = 0;
	}
	
	public boolean isDone(RmlModuleContext context) {
		return done;
	}
	
	public void accept(RMLActionVisitor actionVisitor) {
		for(RMLAction action:actions) {
			action.accept(actionVisitor);
		}
		actionVisitor.visit(this);
	}
	
	public RMLAction copy() {
		RepeatAction returnAction = new RepeatAction();
		for(RMLAction action:actions) {
			returnAction.addAction(action.copy());
		}
		returnAction.steps = this.steps;
		return returnAction;
	}

	@Override
	public Collection<RMLAction> getChildActions() {
		ArrayList<RMLAction> returnVal = new ArrayList<RMLAction>();
		if(actions.size() == 1) {
			returnVal.add(actions.get(0));
		} else if(actions.size() > 1) {
			SerialAction serialAction = new SerialAction();
			for(RMLAction action:actions) {
				serialAction.addAction(action);
			}
			returnVal.add(serialAction);
			return returnVal;
		}
		return returnVal;
	}
}
