/*
 * Pairs one event with the actions to run while that event is active. The song polls shouldReact
 * and then runs every action in order to completion. Its fields are set by
 * ReactiveSong.createReaction, so init has nothing to do.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

public class ReactiveSongReaction extends DefaultXMLWritableReadableObject {
	public ReactiveSongEvent event;
	public ArrayList<ReactiveSongAction> actions = new ArrayList<>();
	
	@Override
	public void init(HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		
	}
 
	/**
	 * event must be non-null here and in shouldReact.
	 */
	public void reset() {
		event.reset();
		for (ReactiveSongAction action : actions) {
			action.reset();
		}
	}
	
	public boolean shouldReact(ReactiveSongPlayerContext context) {
		return event.isActive(context);
	}
	
	public void executeUntilDone(ReactiveSongPlayerContext context) {
		for (ReactiveSongAction action : actions) {
			// Each action is reset before it runs, so the reaction can fire again on later calls.
			action.reset();
			action.executeUntilDone(context);
		}
	}

}
