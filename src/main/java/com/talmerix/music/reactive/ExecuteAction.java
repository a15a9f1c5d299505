/*
 * Action that carries only an action id and overrides no behavior.
 */
package com.talmerix.music.reactive;

public class ExecuteAction extends ReactiveSongAction{

	public String action_id;

}
