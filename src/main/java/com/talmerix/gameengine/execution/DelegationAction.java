/*
 * Wraps a single GameAction and forwards trigger events, ticks, input, painting, reset and
 * clearing to it, with each forward skipped while no action is wrapped. execute ends this action
 * once the wrapped one reports done, and otherwise runs the wrapped action for the current tick.
 * theAction is protected and never assigned in this class.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.nodesystem.editor.InputInfo;

public abstract class DelegationAction extends GameAction
{
	/**
	 * The single action being wrapped.
	 */
	protected GameAction theAction;
	
	@Override
	public void setTriggerEvent(GameEvent triggerEvent)
	{
		super.setTriggerEvent(triggerEvent);
		if (theAction != null)
			theAction.setTriggerEvent(triggerEvent);
	}
	
	@Override
	public void tick(TickInfo tickInfo){
		if (theAction != null)
			theAction.tick(tickInfo);
	}
	
	@Override
	public void clear()
	{
		if (theAction != null)
			theAction.clear();
		// Dropping the reference after clearing turns every later guarded forward into a no-op.
		theAction = null;
	}

	@Override
	public void updateInput(OGLPaintCamera paintCamera, InputInfo inputInfo)
	{
		if (theAction != null)
			theAction.updateInput(paintCamera, inputInfo);
	}
	
	@Override
	public void paint(OGLPaintCamera paintCamera)
	{
		if (theAction != null)
			theAction.paint(paintCamera);
	}
	
	/**
	 * Unlike the other methods, execute has no null check, so theAction must be set before the
	 * first call.
	 */
	@Override
	public void execute(TickInfo tickInfo) throws Exception
	{
		// we're done if the single action is done.
		if (theAction.isDone()){
			// Done is checked before executing, so this action is marked done on the call after
			// the wrapped action finishes.
			setDone();
			return;
		}
		
		theAction.execute(tickInfo);
	}
	
	@Override
	public void reset()
	{
		super.reset();
		if (theAction != null)
			theAction.reset();
	}
	
	@Override
	public boolean wantsToBePainted()
	{
		if (theAction != null)
			return theAction.wantsToBePainted();
		return false;
	}
	
	// If this action delegates to another action, we'll ask that action
	// if it has anything to paint.
	@Override
	public boolean hasSomethingToPaint()
	{
		if (theAction!=null)
			return theAction.hasSomethingToPaint();
		return false;
	}
}
