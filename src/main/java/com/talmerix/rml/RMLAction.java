/*
 * Base for all module actions, tracking a done flag that setDone sets and reset clears. The
 * default execute finishes at once. Container actions override execute, reset and getChildActions
 * to drive their children. getAllActionClasses lists the action types that the action lists
 * accept, and each subclass implements copy and accept.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;

public abstract class RMLAction extends DefaultXMLWritableReadableObject
{
	public String beforeExecuteScript = "";
	public String afterExecuteScript = "";
	
	private boolean done = false;

	public static Class<?>[] getAllActionClasses() {
		return new Class[]{ParallelAction.class, SerialAction.class, IfAction.class, 
				SetPropertiesAction.class, SwitchStateAction.class, WaitAction.class, RepeatAction.class,
				ExecuteAction.class, EchoAction.class};
	}
	
	static void addCommonPropertiesToPFA(PropertyFieldAssociation pfa) {
		pfa.addDefaultAssociations("id", "beforeExecuteScript", "afterExecuteScript");
	}

	@Override
	protected String getExtraAttributeString() {
		// The id attribute is written only when id is neither null nor empty.
		return (id == null || id.isEmpty()) ? "" : XMLUtils.getStringAttributeString(id, "id");
	}
	
	public Collection<RMLAction> getChildActions() {
		return new ArrayList<RMLAction>();
	}
	
	public RMLAction() {
	}
	
	public void execute(RmlModuleContext context) {
		setDone();
	}
	
	public void executeUntilDone(RmlModuleContext context) {
		// Returns only once isDone reports true, so it ends only for actions whose execute
		// eventually marks them done.
		while (!isDone(context)) {
			execute(context);
		}
	}
	
	/**
	 * The context is ignored here; subclasses may override this to use it.
	 */
	public boolean isDone(RmlModuleContext context) {
		return done;
	}
	
	public void setDone() {
		this.done = true;
	}
	
	public void reset(RmlModuleContext context) {
		this.done = false;
	}
	
	public abstract RMLAction copy();
	
	public abstract void accept(RMLActionVisitor visitor);
	
}
