/*
 * Runs child actions side by side. On each call, every unfinished child gets one execute, and the
 * group is done once all children are done. Children come from XML elements that init turns into
 * actions, or from addAction. reset and accept are passed on to every child, and copy builds a new
 * group from copies of the children.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.w3c.dom.Element;

public class ParallelAction extends RMLAction {
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	public ArrayList<RMLAction> actions = new ArrayList<RMLAction>();
	
	static PropertyFieldAssociation pfa = new PropertyFieldAssociation();
	
	static {
		addCommonPropertiesToPFA(pfa);
		pfa.addDefaultAssociations("actions");

		pfa.addListClasses("actions", getAllActionClasses());
	}
	
	@Override
	public PropertyFieldAssociation getPropertyFieldAssociation() {
		return pfa;
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> idToObjectMap, ObjectReader reader) throws Exception {
		// Each call appends, so children created here come after any added earlier through
		// addAction.
		for (Element e : elementChildren) 
		{
			actions.add(RMLModule.createAction(e, idToObjectMap, reader));
		}
	}
	
	@Override
	protected boolean toXMLHasChildren() {
		return (actions.size() > 0);
	}
	
	@Override
	protected String getChildrenXML() {
		StringBuilder sb = new StringBuilder();
		for (RMLAction action : actions) {
			sb.append(action.toXML());
		}
		return sb.toString();
	}
	
	@Override
	public RMLAction copy() {
		ParallelAction copy = new ParallelAction();
		// Only the children are copied; id and the script fields keep their defaults in the copy.
		for(RMLAction action : actions) {
			copy.addAction(action.copy());
		}
		return copy;
	}
	
	@Override
	public Collection<RMLAction> getChildActions() {
		// Returns a separate list, so adding to or removing from it leaves actions unchanged.
		return new ArrayList<RMLAction>(actions);
	}
	
	public void addAction(RMLAction action) {
		actions.add(action);
	}

	@Override
	public void execute(RmlModuleContext context) {
		
		boolean allDone = true;
		
		for(RMLAction action : actions) {
			
			// Children that are already done are skipped and leave allDone true. The check after
			// execute lets a child that finishes during this call count at once, so a group of
			// children that finish in one step is done after one call.
			if (!action.isDone(context)) {
				action.execute(context);
				if (!action.isDone(context)) {
					allDone = false;
				}
			}
		}
		
		// With an empty actions list the loop never runs, and the group is done on its first
		// execute.
		if (allDone) {
			setDone();
		}
	}

	@Override
	public void reset(RmlModuleContext context) {
		super.reset(context);
		for(RMLAction a : actions) {
			a.reset(context);
		}
	}

	@Override
	public void accept(RMLActionVisitor visitor) {
		// Children are visited before the group itself.
		for (RMLAction action : actions) {
			action.accept(visitor);
		}
		visitor.visit(this);
	}
}
