/*
 * Action that marks itself done on its first execute; IfAction uses it for branches that are not
 * given.
 */
package com.talmerix.gameengine.execution;

public class NoAction extends GameAction
{
	public NoAction()
	{
		
	}

	@Override
	public String toXML() 
	{
		String ret = "<NoAction />\n";
		return ret;
	}
	
	public void execute(TickInfo info)throws Exception
	{
		setDone();
	}
}
