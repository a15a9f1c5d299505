/*
 * Runs its child actions one after another and moves to the next child only after the current one
 * reports done; the action is done once the index passes the last child. Children come from XML
 * through elementChildren in init, or from addAction. reset rewinds the index and every child.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public class SerialAction extends DelegationAction {
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	public ArrayList<RMLAction> actions = new ArrayList<RMLAction>();
	/**
	 * Index of the child being run; a value at or past the list size means done, so an action with
	 * an empty list is done from the start.
	 */
	int currentIndex;
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	static {
		pfa.addDefaultAssociations("actions");
		addCommonPropertiesToPFA(pfa);
		pfa.addListClasses("actions",getAllActionClasses());
	}
	
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	public ArrayList<RMLAction> getActions() {
		return actions;
	}
	
	public RMLAction copy() {
		SerialAction returnAction = new SerialAction();
		for(RMLAction action:actions) {
			returnAction.addAction(action.copy());
		}
		return returnAction;
	}
	
	@Override
	protected boolean toXMLHasChildren() {
		if(actions.size() > 0) {
			return true;
		}
		return false;
	}

	@Override
	protected String getChildrenXML() {
		StringBuilder returnString = new StringBuilder();
		for(RMLAction action:actions) {
			returnString.append(action.toXML());
		}
		return returnString.toString();
	}

	@Override
	protected String getExtraAttributeString() {
		return super.getExtraAttributeString();
	}

	public void init(HashMap<String, ReadableObject> context,ObjectReader objectReader) throws Exception {
		for(Element element:elementChildren) {
			// Each element becomes an action that is appended after any actions already in the
			// list.
			actions.add(RMLModule.createAction(element, context, objectReader));
		}
	}
	
	public void resetAllActions(RmlModuleContext context) {
		for(RMLAction action:actions) {
			action.reset(context);
		}
	}
	
	public void addAction(RMLAction action) {
		actions.add(action);
	}
	
	public void addAllActions(ArrayList<RMLAction> actions) {
		this.actions.addAll(actions);
	}
	
	public void reset(RmlModuleContext context) {
		super.reset(context);
		currentIndex = 0;
		resetAllActions(context);
	}
	
	/**
	 * For children [A, B], calls run A until it is done and then B, and the call in which B
	 * reports done marks this action done. A call made when the action is already done logs a
	 * message and marks it done again.
	 */
	public void execute(RmlModuleContext context) {
		if(currentIndex < actions.size()) {
			theAction = actions.get(currentIndex);
			theAction.execute(context);
			if(theAction.isDone(context)) {
				currentIndex++;
				if(currentIndex >= actions.size()) {
					setDone();
				}
			}
		} else {
			System.out.println(this + " should not happen. Someone is executing this when it is done");
			setDone();
		}
	}
	
	public boolean isDone(RmlModuleContext context) {
		if (currentIndex >= actions.size()) {
			return true;
		}
        return false;
	}
	
	/**
	 * Post-order: the children are visited before this action.
	 */
	public void accept(RMLActionVisitor actionVisitor) {
		for(RMLAction action:actions) {
			action.accept(actionVisitor);
		}
		actionVisitor.visit(this);
	}
}
