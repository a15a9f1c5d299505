/*
 * Holds one state: actions run on entering, finishing and leaving, a main action sequence advanced
 * one step per execute call, and a set of reactions. isDone reports only on the main sequence,
 * while each of the other three lists is run to completion by a single call. reset rewinds every
 * action and reaction, and toXML writes them back in a fixed order.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class RMLState extends DefaultXMLWritableReadableObject {

	public ArrayList<RMLAction> onEnterActions = new ArrayList<RMLAction>();
	public ArrayList<RMLAction> onDoneActions = new ArrayList<RMLAction>();
	public ArrayList<RMLAction> onLeaveActions = new ArrayList<RMLAction>();
	/**
	 * Insertion-ordered set, so reactions are written, reset and visited in the order added, and a
	 * reaction equal to an existing entry is not added twice.
	 */
	public LinkedHashSet<RMLReaction> reactions = new LinkedHashSet<RMLReaction>();
	public SerialAction actionSequence = new SerialAction();

	public String toXML() {
		StringBuilder returnString = new StringBuilder();
		
		// Sections follow in a fixed order (on_enter, action_sequence, on_done, on_leave, then
		// reactions), and an empty list is left out entirely rather than written as an empty
		// element.
		returnString.append("<state id=\"" + id + "\" >\n");
		
		if(onEnterActions.size() > 0) {
			returnString.append("<on_enter>\n");
			for(RMLAction action:onEnterActions) {
				returnString.append(PropertyFieldAssociation.toXML(action, true));
			}
			returnString.append("</on_enter>\n");
		}
		if(actionSequence.getActions().size() > 0) {
			returnString.append("<action_sequence>\n");
			for(RMLAction action:actionSequence.getActions()) {
				returnString.append(PropertyFieldAssociation.toXML(action, true));
			}
			returnString.append("</action_sequence>\n");
		}
		if(onDoneActions.size() > 0) {
			returnString.append("<on_done>\n");
			for(RMLAction action:onDoneActions) {
				returnString.append(PropertyFieldAssociation.toXML(action, true));
			}
			returnString.append("</on_done>\n");
		}
		if(onLeaveActions.size() > 0) {
			returnString.append("<on_leave>\n");
			for(RMLAction action:onLeaveActions) {
				returnString.append(PropertyFieldAssociation.toXML(action, true));
			}
			returnString.append("</on_leave>\n");
		}
		
		for(RMLReaction reaction:reactions) {
			returnString.append(reaction.toXML());
		}
		returnString.append("</state>\n");
		return returnString.toString();
	}
	
	

	public void reset(RmlModuleContext context) {
		actionSequence.reset(context);
		for(RMLAction action:onEnterActions) {
			action.reset(context);
		}
		for(RMLAction action:onDoneActions) {
			action.reset(context);
		}
		for(RMLAction action:onLeaveActions) {
			action.reset(context);
		}
		for(RMLReaction reaction:reactions) {
			reaction.reset(context);
		}
	}



	/**
	 * Advances the main sequence by one step; once it is done, further calls do nothing, so a
	 * caller can keep calling this while it polls isDone.
	 */
	public void execute(RmlModuleContext context) {
		if(!actionSequence.isDone(context)) {
			actionSequence.execute(context);
		}
	}

	public boolean isDone(RmlModuleContext context) {
		return actionSequence.isDone(context);
	}

	
	/**
	 * Resets every action before running any, then runs each in list order with repeated execute
	 * calls until it reports done; the call returns only after the last action finishes.
	 */
	void executeUntilDone(RmlModuleContext context, Collection<? extends RMLAction> aActions) {
		for(RMLAction action:aActions) {
			action.reset(context);
		}
		for(RMLAction action:aActions) {
			while(!action.isDone(context)) {
				action.execute(context);
			}
		}
	}

	public void executeOnEnterAction(RmlModuleContext context) {
		executeUntilDone(context,onEnterActions);
	}

	public void executeOnDoneAction(RmlModuleContext context) {
		executeUntilDone(context,onDoneActions);
	}
	
	public void executeOnLeaveAction(RmlModuleContext context) {
		executeUntilDone(context,onLeaveActions);
	}
	
	/**
	 * Visits the enter, done and leave lists, then the main sequence only when visitActionSequence
	 * is true, and then the actions inside each reaction.
	 */
	public void visitAllActions(RMLActionVisitor actionVisitor,boolean visitActionSequence) {
		for(RMLAction action:onEnterActions) {
			action.accept(actionVisitor);
		}
		for(RMLAction action:onDoneActions) {
			action.accept(actionVisitor);
		}
		for(RMLAction action:onLeaveActions) {
			action.accept(actionVisitor);
		}
		if(visitActionSequence) {
			actionSequence.accept(actionVisitor);
		}
		for(RMLReaction reaction:reactions) {
			reaction.visitAllActions(actionVisitor);
		}
	}
}
