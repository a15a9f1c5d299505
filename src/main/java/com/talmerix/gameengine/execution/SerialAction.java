/*
 * Runs its child actions one after another, advancing by one step per execute. Tick, input, paint
 * and stop are forwarded only to the child currently running, while reset, the trigger event and
 * traversal reach every child. init marks the sequence as paintable when any child wants painting.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.nodesystem.editor.InputInfo;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

public class SerialAction extends GameAction {
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
	GameAction currentAction;
	int actionIndex = 0;
	public boolean paint_actions = false;

	public void addAction(GameAction action) {
		children.add(action);
	}

	@Override
	public void traverse(CompositeTraverser<GameAction> traverser) {
		traverser.entering(this);
		for (ReadableObject action : children) {
			((GameAction) action).traverse(traverser);
		}
		traverser.leaving(this);
	}

	@Override
	public boolean wantsToBePainted() {
		return paint_actions;
	}

	@Override
	public void setTriggerEvent(GameEvent triggerEvent) {
		super.setTriggerEvent(triggerEvent);
		for (ReadableObject action : children) {
			((GameAction) action).setTriggerEvent(triggerEvent);
		}
	}

	@Override
	public boolean hasSomethingToPaint() {
		if (currentAction != null && currentAction.hasSomethingToPaint()) {
			return true;
		}
		return false;
	}

	@Override
	public void tick(TickInfo tickInfo) {
		if (currentAction != null) {
			currentAction.tick(tickInfo);
		}
	}

	@Override
	public void clear() {
		super.clear();

		clearAll(children);
		children = new ArrayList<ReadableObject>();
		currentAction = null;
	}

	@Override
	public void updateInput(OGLPaintCamera camera, InputInfo inputInfo) {
		if (currentAction != null) {
			currentAction.updateInput(camera, inputInfo);
		}
	}

	@Override
	public String toXML() {
		String string = "";
		string = string + "<SerialAction>\n";

		// A child whose XML fails is skipped after its stack trace is printed, so the closing tag
		// is still written.
		for (int i = 0; i < children.size(); i++) {
			try {
				string = string + children.get(i).toXML();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		string = string + "</SerialAction>\n";
		return string;
	}

	@Override
	public void paint(OGLPaintCamera camera) {
		if (currentAction != null) {
			currentAction.paint(camera);
		}
	}

	@Override
	public void execute(TickInfo tickInfo) throws Exception {
		// An empty sequence finishes at once.
		if (children.size() == 0) {
			mode = GameActionMode.DONE;
			return;
		}
		// A finished child is only noticed on the following execute, so advancing costs a tick.
		// With two children, the tick after the first finishes only moves the index, and the
		// second starts executing on the tick after that.
		currentAction = (GameAction) children.get(actionIndex);
		if (currentAction.isDone()) {
			actionIndex++;
			if (actionIndex >= children.size()) {
				mode = GameActionMode.DONE;
			}
		} else {
			currentAction.execute(tickInfo);
		}
	}

	@Override
	public void reset() {
		super.reset();
		for (ReadableObject action : children) {
			((GameAction) action).reset();
		}
		// Rewinding the index after resetting the children lets the whole sequence run again from
		// the first action.
		actionIndex = 0;
	}

	@Override
	public void stop() {
		if (currentAction != null)
			currentAction.stop();
	}

	@Override
	public void init(HashMap<String, ReadableObject> allObjects,
			ObjectReader objectReader) throws Exception {
		for (ReadableObject action : children) {
			if (((GameAction) action).wantsToBePainted()) {
				paint_actions = true;
			}

		}

	}
}
