/*
 * Runs a list of child actions in order, moving to the next child only once the current one
 * reports done; each execute call steps just the current child. Children are built in init from
 * the stored XML child elements through ReactiveSong.createAction, or added directly with
 * addAllActions. currentIndex is the position in the list and also decides isDone.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public class SerialAction extends DelegationAction {

    public ArrayList<Element> elementChildren = new ArrayList<>();
	ArrayList<ReactiveSongAction> actions = new ArrayList<>();
	int currentIndex;

	public SerialAction() {
	}

	@Override
	public void init(HashMap<String, ReadableObject> readableObjects, ObjectReader reader) throws Exception {
        for (Element e : elementChildren) {
            actions.add(ReactiveSong.createAction(e, readableObjects, reader));
        }
    }
    public void resetAllActions()
    {
        for (ReactiveSongAction action : actions) {
            action.reset();
        }
    }
    public void addAllActions(ArrayList<ReactiveSongAction> actions) {
        this.actions.addAll(actions);
    }

    public void reset() {
        super.reset();
        this.currentIndex = 0;
        resetAllActions();
    }

	public void execute(ReactiveSongPlayerContext context) {
        if (currentIndex < actions.size()) {
			// theAction is an inherited field, set here to the child currently being stepped.
			theAction = actions.get(currentIndex); 
			theAction.execute(context);
			if (theAction.isDone()) {
                currentIndex++;
                // After the last child finishes, the whole action is marked done in the same call.
                if (currentIndex >= actions.size()) {
                    setDone();
                }
            }
        } else {
            System.out.println(this + " should not happen. Someone is executing this when it is done");
            setDone();
        }
    }
	
	/**
	 * Reads currentIndex rather than the flag set by setDone, so reset makes this false again
	 * whenever there are children. With an empty list it is true from the start, since 0 >= 0.
	 */
	public boolean isDone()
	{
        if (currentIndex >= actions.size()) {
            return true;
        }
        return false;
    }
}
