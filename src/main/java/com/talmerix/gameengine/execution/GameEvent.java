package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.IDGenerator;

import java.util.ArrayList;

/**
 * Events start activated. The "activate" and "deactivate" commands set the flag, and other command
 * names are ignored.
 */
public abstract class GameEvent extends DefaultXMLWritableReadableObject implements CommandReceiver
{
	boolean activated = true;
	/**
	 * Created on the first addTriggerListener, so null means no listener was ever added.
	 */
	ArrayList<EventTriggerListener> triggerListeners;	
	
	public GameEvent(){
		id = IDGenerator.getUniqueID("event_");
	}
	
	/**
	 * Resets an event to its initial starting condition.  The definition of this depends
	 * on the type of Event that it is.
	 */
	public abstract void reset();
	
	/**
	 * Determines whether this event's conditions are currently met.
	 */
	public abstract boolean isTriggered() throws Exception;
	
	void notifyAllTriggerListeners(ReadableObject hint){
		if (triggerListeners != null)
		{
			// A listener must not add or remove listeners inside eventTriggered, because
			// ArrayList's iterator fails on such changes.
			for (EventTriggerListener l : triggerListeners) {
				l.eventTriggered(this, hint);
			}
		}
	}
	void notifyAllTriggerListeners(){
		notifyAllTriggerListeners(null);
	}
		
	public void addTriggerListener(EventTriggerListener eventTriggerListener){
		if (triggerListeners == null)
			triggerListeners = new ArrayList<EventTriggerListener>();
		triggerListeners.add(eventTriggerListener);
	}
	public void removeTriggerListener(EventTriggerListener eventTriggerListener){
		if (triggerListeners != null){
			// Removes only the first equal entry, so a listener added twice stays registered once.
			triggerListeners.remove(eventTriggerListener);
		}
	}
	
	@Override
	public void startCommand(String cmdName, ArrayList<Object> parameters) throws Exception
	{
		// cmdName must not be null, since equals is called on it.
		if (cmdName.equals("activate")){
			activated = true;
		} else if (cmdName.equals("deactivate")){
			activated = false;
		}
	}
	
	@Override
	public void startCommandSubTarget(String subTarget, String cmdName,
			ArrayList<Object> parameters) throws Exception
	{
	}
	
	public boolean isActivated(){
		return activated;
	}
	
	/**
	 * Called each tick; does nothing by default.
	 */
	public void tick(TickInfo tickInfo){
		
	}
}
