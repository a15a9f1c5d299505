package com.talmerix.gameengine.execution;

import com.talmerix.utils.XMLUtils;

/**
 * The host's event in the tests: triggered from the moment the host fires it until it is reset.
 * Its command result tells whether it is still activated.
 */
public class SignalEvent extends GameEvent {
	boolean fired;

	public void fire() {
		fired = true;
	}

	@Override
	public void reset() {
		fired = false;
	}

	@Override
	public boolean isTriggered() {
		return fired;
	}

	@Override
	protected String getExtraAttributeString() {
		return XMLUtils.getStringAttributeString(id, "id");
	}

	@Override
	public void stopCommand(String command) {
	}

	@Override
	public void tickCommand() {
	}

	@Override
	public boolean doneWithCommand(String command) {
		return true;
	}

	@Override
	public Object getCommandResult(String command) {
		return activated ? "active" : "inactive";
	}
}
