/*
 * Picks one of two actions by evaluating a BooleanExpression once per run, then delegates to the
 * chosen action through the inherited DelegationAction behaviour. The children read from XML are
 * taken in order as condition, true branch and false branch, and init replaces each missing one.
 * With no children the condition is false and the false branch is a NoAction. reset re-arms
 * evaluation, so the next run evaluates the condition again.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.expressions.BooleanExpression;
import com.talmerix.gameengine.expressions.BooleanValue;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

public class IfAction extends DelegationAction
{
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
	
	private boolean firstTime = true;
	
	GameAction trueAction;
	GameAction falseAction;
	BooleanExpression expression;
	
	@Override
	public boolean wantsToBePainted() 
	{
		// True if either branch wants painting, whichever of the two ends up running.
		if (!trueAction.wantsToBePainted()&&!falseAction.wantsToBePainted())return false;
		return true;
	}

	@Override
	public boolean hasSomethingToPaint() {
		if (!trueAction.hasSomethingToPaint()&&!falseAction.hasSomethingToPaint())return false;
		return true;
	}	

	@Override
	public void clear() 
	{
		clearAll(children);
		children = new ArrayList<ReadableObject>();
		
		trueAction = null;
		falseAction = null;
		expression = null;
	}

	@Override
	public String toXML() 
	{
		String ret =  "<IfAction>\n";
		for (ReadableObject obj: children)
			{
				try{
					ret = ret + obj.toXML();
				}catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		ret = ret + "</IfAction>\n";
		return ret;
	}		
	
	@Override
	public void reset()
	{
		firstTime = true;
		super.reset();
	}

	// children are: condition, action when true, action when false
	@Override
	public void init(HashMap<String, ReadableObject> lookup, ObjectReader reader) 
	throws Exception
	{		
		if (children.size()>0)
			{
				expression = (BooleanExpression)children.get(0);
			}
		else 
			{
				expression = new BooleanValue(false);				
			}
		
		if (children.size()>1)
			{
				trueAction = (GameAction)children.get(1);
			}
		else
			{
				trueAction = new NoAction();
			}
		
		if (children.size()>2)
			{
				falseAction = (GameAction)children.get(2);
			}
		else
			{
				falseAction = new NoAction();
			}
	}

	@Override
	public void execute(TickInfo info) 
	throws Exception
	{
		// The first tick after reset only evaluates the condition and stores the branch in
		// theAction; the branch is first handed a tick on the following call, and with no
		// expression the action finishes without choosing.
		if (firstTime)
			{
				if (expression==null)
					{
						mode = GameActionMode.DONE;
					}
				else if (expression.evalBoolean())
					{
						theAction = trueAction;
					}
				else 
					theAction = falseAction;
				firstTime = false;
			}
		else
			{
				super.execute(info);
			}		
	}	

}
