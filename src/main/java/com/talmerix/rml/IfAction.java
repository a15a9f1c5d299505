/*
 * Runs one of two branch actions, picked by a script expression. init turns the stored XML child
 * elements into the branches and fills any missing branch with a WaitAction. On the first execute
 * after init or reset, while theAction still points at the placeholder, execute evaluates the
 * expression through the context's script engine. It then sets theAction to the chosen branch
 * before calling the superclass execute. setDone and reset are passed on to both branches, and
 * reset puts the placeholder back.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.script.ScriptException;

import org.w3c.dom.Element;

public class IfAction extends DelegationAction {
	/**
	 * Only init reads these elements. An empty list leaves both branches as WaitActions.
	 */
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	
	public String expression = "";
	public ArrayList<RMLAction> actions = new ArrayList<RMLAction>();
	
	RMLAction trueAction;
	RMLAction falseAction;
	/**
	 * theAction points at this placeholder until the condition has been evaluated. execute
	 * compares by identity to tell whether the choice is still pending.
	 */
	WaitAction initialAction;
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();

	static {
		pfa.addDefaultAssociations("actions", "expression");
		addCommonPropertiesToPFA(pfa);
		pfa.addListClasses("actions", getAllActionClasses());
	}

	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	/**
	 * Sets the branches directly and rebuilds actions to hold exactly the true branch then the
	 * false one, without going through init.
	 */
	public void setActions(RMLAction trueAction, RMLAction falseAction) {
		this.trueAction = trueAction;
		this.falseAction = falseAction;
		
		actions.clear();
		actions.add(trueAction);
		actions.add(falseAction);
	}
	
	@Override
	public RMLAction copy() {
		IfAction action = new IfAction();
		action.expression = this.expression;
		action.trueAction = trueAction.copy();
		action.falseAction = falseAction.copy();
		// Both branches are copied unconditionally, so they must already be set by init or
		// setActions. The copy gets its own placeholder and starts pending, so it evaluates the
		// expression on its first execute.
		action.initialAction = (initialAction == null) ? new WaitAction() : (WaitAction) initialAction.copy();
		action.theAction = action.initialAction;
		return action;
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> idToObjectMap, ObjectReader reader) throws Exception {
		
		initialAction = new WaitAction();
		theAction = initialAction;
		
		// the first child is the true branch, any later one the false branch
		for (int i = 0; i < elementChildren.size(); i++) 
		{
			RMLAction action = RMLModule.createAction(elementChildren.get(i), idToObjectMap, reader);
			if (i == 0) {
				trueAction = action;
			}
			else {
				// With three children, index 1 and then index 2 are assigned here, so the last
				// child ends up as the false branch.
				falseAction = action;
			}
		}
		
		// A missing branch becomes a WaitAction, so setDone, reset and accept later find both
		// branches non-null.
		if (trueAction == null) {
			trueAction = new WaitAction();
		}
		
		if (falseAction == null) {
			falseAction = new WaitAction();
		}
		
		actions.add(trueAction);
		actions.add(falseAction);
	}
	
	@Override
	public void setDone() {
		super.setDone();
		trueAction.setDone();
		falseAction.setDone();
	}
	
	@Override
	public void reset(RmlModuleContext context) {
		super.reset(context);
		trueAction.reset(context);
		falseAction.reset(context);
		
		// Restoring the placeholder after resetting the branches makes the next execute evaluate
		// the expression again instead of reusing the earlier choice.
		theAction = initialAction;
	}
	
	@Override
	public void execute(RmlModuleContext context) 
	{
		// the condition is evaluated once, then execution is delegated to the chosen branch
		if (theAction == initialAction) 
		{
			boolean conditionValue = false;
			try {
				Object result = context.engine.eval(expression);
				// Only a Boolean result counts. A number, a string or null from the engine is
				// logged and leaves the condition false.
				if (result instanceof Boolean) {
					conditionValue = ((Boolean) result).booleanValue();
				}
				else {
					System.out.println(this + " got an object from eval() " + result + " " + (result == null ? null : result.getClass()));
				}
			} catch (ScriptException e) {
				System.out.println(this + " error when evaluating " + expression);
				e.printStackTrace();
			}
			
			// A ScriptException or a non-Boolean result therefore selects the false branch. Once
			// theAction changes, later calls skip this block until reset.
			theAction = (conditionValue) ? trueAction : falseAction;
		}
		
		super.execute(context);
	}
	
	@Override
	public Collection<RMLAction> getChildActions() {
		ArrayList<RMLAction> list = new ArrayList<RMLAction>();
		if (trueAction != null) {
			list.add(trueAction);
		}
		if (falseAction != null) {
			list.add(falseAction);
		}
		return list;
	}
	

	@Override
	public void accept(RMLActionVisitor visitor) {

		// Both branches are visited before the IfAction itself, so a visitor sees the children
		// first.
		trueAction.accept(visitor);
		falseAction.accept(visitor);
		visitor.visit(this);
	}
}
