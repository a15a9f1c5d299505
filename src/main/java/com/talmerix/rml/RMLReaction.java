/*
 * Pairs one event with an ordered list of actions: reset clears both, shouldReact asks the event
 * whether it is active in the given context, and executeUntilDone runs every action to completion
 * in list order. toXML writes the event id as an attribute and each action's own XML inside the
 * element.
 */
package com.talmerix.rml;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;

import java.util.ArrayList;
import java.util.HashMap;

public class RMLReaction extends DefaultXMLWritableReadableObject
{
	public RMLEvent event;
	public ArrayList<RMLAction> actions = new ArrayList<RMLAction>();
	public String eventId;

	@Override
	public void init( HashMap<String, ReadableObject> instanceMap, ObjectReader objectReader ) throws Exception
	{
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName()+" event: "+getEventId();
	}

	/**
	 * The reader sets eventId and resolves event from it; the editor sets event. The event's id
	 * wins when there is one, so an unresolved event still keeps the id it was read with.
	 */
	public String getEventId()
	{
		return event != null ? event.id : eventId;
	}


	@Override
	public String toXML()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append( "<reaction event="+"\""+getEventId()+"\" >"+"\n" );
		for( RMLAction action : actions )
		{
			strBuilder.append( PropertyFieldAssociation.toXML(action, true) );
		}
		strBuilder.append( "</reaction>"+"\n" );
		
		return strBuilder.toString();
	}

	/**
	 * The event must be resolved here and in shouldReact, or these calls throw
	 * NullPointerException.
	 */
	public void reset( RmlModuleContext context )
	{
		event.reset();
		for( RMLAction action : actions )
		{
			action.reset(context);
		}
	}

	public boolean shouldReact( RmlModuleContext context ) 
	{
		return event.isActive( context );
	}

	public void executeUntilDone( RmlModuleContext context )
	{
		for( RMLAction action : actions )
		{
			// Each action is reset right before it runs, so the reaction can fire again with its
			// actions starting fresh.
			action.reset( context );
			action.executeUntilDone( context );
		}
	}

	public void visitAllActions( RMLActionVisitor visitor )
	{
		for( RMLAction action : actions )
		{
			action.accept( visitor );
		}
	}
	
}
