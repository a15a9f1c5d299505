/*
 * Ends the game by throwing QuitException whenever it is executed.
 */
package com.talmerix.gameengine.execution;

public class QuitAction extends GameAction {

	@Override
	public void execute(TickInfo tickInfo) throws Exception {
		throw new QuitException();
	}

}
