/*
 * Prints its text to standard output on its first execute and marks itself done at once; id and
 * text are written as XML attributes.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.utils.XMLUtils;

public class EchoAction extends GameAction
{
	public String text = "";
	
	public EchoAction(){ }
	public EchoAction(String text){
		this.text = text;
	}
	
	@Override
	protected String getExtraAttributeString(){
		return XMLUtils.getStringAttributeString(id, "id") + XMLUtils.getStringAttributeString(text, "text");
	}
	
	@Override
	public void execute(TickInfo tickInfo) throws Exception {
		System.out.println(text);
		setDone();
	}
}
