/*
 * Prints its text once and finishes on its first execution.
 */
package com.talmerix.music.reactive;

public class EchoAction extends ReactiveSongAction{

	public String text;
	
	@Override
	public void execute(ReactiveSongPlayerContext context) {
		System.out.println(text);
		setDone();
	}

}
