/*
 * Asks the song to switch to the named state, and finishes within the same execute call.
 */
package com.talmerix.music.reactive;

public class SwitchStateAction extends ReactiveSongAction {
	public String state;

	public SwitchStateAction() {
	}

	@Override
	public void execute(ReactiveSongPlayerContext context) {
        context.song.switchState(context, state);
        setDone();
    }
}
