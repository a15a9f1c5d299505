/*
 * Base action with a three-state lifecycle: NOT_STARTED at creation and after reset, DONE after
 * setDone, queried through isExecuting and isDone. The execute, stop, tick, input and paint hooks
 * do nothing here, so subclasses override only what they need. traverse visits just this action,
 * as a leaf. Each instance gets a generated id with the prefix "action_".
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.nodesystem.editor.InputInfo;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.primitive.Traversable;
import com.talmerix.utils.IDGenerator;

import java.util.HashMap;

public class GameAction extends DefaultXMLWritableReadableObject implements Traversable<GameAction>
{
	enum GameActionMode {
		NOT_STARTED,
		EXECUTING,
		DONE
	}
	;
	/**
	 * Within this class only reset and setDone change the mode, and neither sets EXECUTING.
	 */
	GameActionMode mode = GameActionMode.NOT_STARTED;
	GameEvent triggerEvent;
	
	public GameAction(){
		id = IDGenerator.getUniqueID("action_");
	}
	
	public void reset(){
		mode = GameActionMode.NOT_STARTED;
	}
	
	/**
	 * Simply executes nothing.
	 */
	public void execute(TickInfo tickInfo) throws Exception{
	}
	
	public boolean isExecuting(){
		if (mode == GameActionMode.EXECUTING)
			return true;
		return false;
	}
	
	public boolean isDone(){
		if (mode == GameActionMode.DONE)
			return true;
		return false;
	}
	
	public void setDone(){
		mode = GameActionMode.DONE;
	}
	
	public void stop(){
	}
	
	public void tick(TickInfo tickInfo){
	}
	
	public void updateInput(OGLPaintCamera paintCamera, InputInfo inputInfo){
	}
	
	public void paint(OGLPaintCamera paintCamera){
	}
	
	/**
	 * The base version returns null, so a caller gets no copy unless a subclass overrides this
	 * method.
	 */
	public GameAction copy(HashMap<ReadableObject, ReadableObject> oldToNew){
		return null;
	}
	
	/**
	 * Returns true if this action wants to be painted.
	 */
	public boolean wantsToBePainted(){
		return false;
	}
	
	/**
	 * Returns true if there is anything to paint immediately when this action is executing.
	 */
	public boolean hasSomethingToPaint(){
		return false;
	}
	
	public GameEvent getTriggerEvent() {
		return triggerEvent;
	}
	public void setTriggerEvent(GameEvent triggerEvent) {
		this.triggerEvent = triggerEvent;
	}
	
	@Override
	public void traverse(CompositeTraverser<GameAction> actionTraverser)
	{
		// As a leaf, entering and leaving are reported back to back with nothing visited in
		// between.
		actionTraverser.entering(this);
		actionTraverser.leaving(this);
	}
}
