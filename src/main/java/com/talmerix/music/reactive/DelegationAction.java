/*
 * Forwards execute, done checks, done marking and reset to one wrapped action that subclasses
 * choose; with no wrapped action it does nothing.
 */
package com.talmerix.music.reactive;

public class DelegationAction extends ReactiveSongAction{
	
	ReactiveSongAction theAction;

	@Override
	public void execute(ReactiveSongPlayerContext context) {
		if(theAction != null){
			theAction.execute(context);
		}
	}
	
	@Override
	public boolean isDone() {
		if(theAction != null){
			return theAction.isDone();
		}
		// With no wrapped action there is nothing to wait for, so it counts as finished.
		return true;
	}
	
	@Override
	public void setDone() {
		super.setDone();
		if(theAction != null)theAction.setDone();
	}
	
	@Override
	public void reset() {
		super.reset();
		if(theAction != null){
			theAction.reset();
		}
	}
	
	

}
