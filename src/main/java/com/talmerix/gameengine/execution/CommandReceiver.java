package com.talmerix.gameengine.execution;

import java.util.ArrayList;

/**
 * Receives named commands whose parameters are an untyped positional list.
 */
public interface CommandReceiver
{
	public void startCommand(String command, ArrayList<Object> parameters) throws Exception;
	public void startCommandSubTarget(String target, String command, ArrayList<Object> parameters) throws Exception;
	/**
	 * Stops the given command.
	 * @param command The command being stopped.
	 */
	public void stopCommand(String command);
	
	/**
	 * Notifies the receiver that a tick has passed, so it might have to do
	 * some logical update tasks.
	 */
	public void tickCommand();
	
	public boolean doneWithCommand(String command);
	
	/**
	 * Returns a command's result.
	 */
	public Object getCommandResult(String command);
}
