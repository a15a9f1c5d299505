/*
 * Pairs a GameEvent with the GameAction that reacts to it, read from and written back to a
 * reaction XML element. The event is either named by the element's event attribute and looked up
 * among the objects already read, or given inline as a child element. An inline event is
 * registered under its own id, and the reaction takes that id. The mode flag records whether the
 * reaction is executing and changes only through setExecuting.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public class GameReaction extends DefaultXMLWritableReadableObject{
	public GameEvent event;
	public GameAction action;
	/**
	 * Records which XML form was read, so that toXML writes the event back in the same form.
	 */
	boolean eventAsChild = false;
	
	enum ReactionMode {
		DOING_NOTHING,
		EXECUTING
	};
	
	ReactionMode mode;
	
	public GameReaction(){
		mode = ReactionMode.DOING_NOTHING;
	}
	
	@Override
	public void clear()
	{
		if (action != null){
			action.clear();
			action = null;
		}
		if (event != null){
			event.clear();
			event = null;
		}
	}

	/**
	 * Precondition: event and action are both non-null, as they are after a successful read and
	 * before clear.
	 */
	public void reset(){
		event.reset();
		action.reset();
	}
	
	public void initFromXML(
			Element xmlElement, 
			ObjectReader objectReader,
			HashMap<String, ReadableObject> dummyReadables,
			HashMap<String, Parameter> actionParameters) 
	throws Exception{
		
		ArrayList<Element> childrenElements = XMLUtils.getChildrenElements(xmlElement);
		
		// A single child is cast to GameAction without a type check, so the event must then come
		// from the event attribute.
		if (childrenElements.size() == 1){
			// Read the action
			action = (GameAction)objectReader.readAndCreateObject(childrenElements.get(0), dummyReadables);			
		} else {
			// With several children, each GameAction read replaces the previous one, so the last
			// one is kept; other object types are ignored.
			for (Element e: childrenElements){
				ReadableObject read = objectReader.readAndCreateObject(e, dummyReadables);
				if (read instanceof GameAction){
					action = (GameAction)read;
				} else if (read instanceof GameEvent){
					/**
					 * This is a special case where an event is passed as a child of reaction.
					 * In this case, and this alone, the reaction becomes the id of the event
					 * so that future referals to this event go to this non-globally
					 * defined event.
					 * <code>
					 * <reaction>
					 * 		<event .. />
					 * 		...
					 * 	</reaction>
					 * </code>
					 */
					println(this +" found a game event as child! "+read.toXML());
					eventAsChild = true;
					event = (GameEvent)read;
					// Registering the inline event in dummyReadables lets later lookups by its id
					// find this locally defined event.
					dummyReadables.put(event.id, event);
					this.id = event.id;
				}
			}
		}
		
		if (!eventAsChild){
			String eventID = XMLUtils.getStringAttribute("event", xmlElement);
			// The reaction takes the referenced event's id as its own, which toXML falls back on
			// if the lookup fails.
			this.id = eventID;
			// Find the event!
			event = (GameEvent)dummyReadables.get(eventID);
						
			// A missing event is only printed; event stays null and reading continues.
			if (event == null){
				println("Could not find event "+eventID);
			}
		}
	}
	
	@Override
	public String toXML(){
		String answer = "<reaction ";
		// For a referenced event, the event attribute uses the event's id, or this reaction's id
		// (the event id read from XML) when no event was found.
		answer += eventAsChild ? "" : XMLUtils.getStringAttributeString(event == null ? id : event.getId(), "event");
		answer+=" >"+"\n";
		
		if (eventAsChild){
			answer += event.toXML();
		}
		
		// action must be non-null here, since it is written without a check.
		answer += action.toXML();
		answer += "</reaction>"+"\n";
		
		return answer;
	}
	
	public boolean isExecuting(){
		if (mode == ReactionMode.EXECUTING)
			return true;
		return false;
	}

	public GameAction getAction() {
		return action;
	}

	public GameEvent getEvent() {
		return event;
	}

	public void setExecuting(boolean executing) {
		mode = executing ? ReactionMode.EXECUTING : ReactionMode.DOING_NOTHING;
	}
}
