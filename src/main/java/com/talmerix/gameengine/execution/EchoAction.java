package com.talmerix.gameengine.execution;

public class EchoAction extends GameAction
{
	public String text = "";
	
	public EchoAction(){ }
	public EchoAction(String text){
		this.text = text;
	}
	
	/**
	 * Prints the text and finishes within a single execute call.
	 */
	@Override
	public void execute(TickInfo tickInfo) throws Exception {
		System.out.println(text);
		setDone();
	}
}
