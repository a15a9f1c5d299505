/*
 * Runs child actions side by side; the children are built from child elements in init or added
 * through addAction. Each execute call steps every unfinished child once. The parallel action is
 * done only after a call in which all children have finished.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public class ParallelAction extends ReactiveSongAction{

	public ArrayList<Element> elementChildren = new ArrayList<Element>();

	ArrayList<ReactiveSongAction> actions = new ArrayList<>();

	@Override
	public void init(HashMap<String, ReadableObject> variables_map,
			ObjectReader parent) throws Exception {
		for(Element element : elementChildren){
			ReactiveSongAction action = ReactiveSong.createAction(element, variables_map, parent);
			actions.add(action);
		}
	}
	
	public void addAction(ReactiveSongAction action){
		actions.add(action);
	}


	@Override
	public void execute(ReactiveSongPlayerContext context) {
		boolean allDone = true;
		for(ReactiveSongAction action : actions){
			// Finished children are skipped, so a child is not executed again until reset clears
			// it.
			if(action.isDone())continue;
			action.execute(context);
			if(!action.isDone()){
				allDone = false;
			}
		}
		// With no children, allDone stays true and the first call finishes at once.
		if(allDone){
			setDone();
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		for(ReactiveSongAction action : actions){
			action.reset();
		}
	}

}
