/*
 * Runs all child actions side by side, ticking each unfinished child every tick and finishing once
 * none is left running. Trigger events and reset reach every child, while stop and input reach
 * only children not yet done. paint reaches only children that are not done and want painting.
 * copy builds a deep copy through each child's copy and records old-to-new pairs in the given map.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.nodesystem.editor.InputInfo;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ParallelAction extends GameAction
{
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
	public boolean paint_actions = false;

	@Override
	public void traverse(CompositeTraverser<GameAction> traverser) 
	{
		traverser.entering(this);
		for (ReadableObject obj: children)
			{
				((GameAction)obj).traverse(traverser);
			}
		traverser.leaving(this);
	}	
	
	@Override
	public void setTriggerEvent(GameEvent event) 
	{
		super.setTriggerEvent(event);
		for (ReadableObject obj: children)
			{
				((GameAction)obj).setTriggerEvent(event);
			}
	}
	
	@Override
	public GameAction copy(HashMap<ReadableObject, ReadableObject> oldToNew)
	{
		ParallelAction copy = new ParallelAction();
		for (ReadableObject obj: children)
			{
				GameAction action = ((GameAction)obj).copy(oldToNew);
				// Each original child is mapped to its copy in oldToNew; the trigger event is not
				// copied.
				oldToNew.put(obj, action);
				copy.children.add(action);								
			}
		copy.id = this.id;
		copy.paint_actions = this.paint_actions;
		return copy;
	}
	
	@Override
	public void clear ()
	{
		// Clears inherited state, then releases the children and leaves an empty list.
		super.clear();
		clearAll(children);
		children = new ArrayList<ReadableObject>();
	}	

	@Override
	public String toXML() 
	{
		String ret =  "<ParallelAction " + ((id==null)?"":(XMLUtils.getStringAttributeString(id, "id")))+" >\n";
		for (int childNum=0;childNum<children.size();childNum++)
		{
			GameAction action = (GameAction) children.get(childNum);
			ret = ret + action.toXML();
		}
		ret = ret + "</ParallelAction>\n";
		return ret;
	}

	@Override
	public void paint(OGLPaintCamera camera)
	{
		for (ReadableObject obj: children)
			{
				GameAction action = (GameAction)obj;
				if (!action.isDone())
					if (action.wantsToBePainted())action.paint(camera);
			}
	}
	
	@Override
	public boolean wantsToBePainted()
	{
		// Decided by the paint_actions flag alone, not by the children; paint itself checks what
		// each child wants.
		return paint_actions;
	}

	@Override
	public void stop() 
	{
		for (ReadableObject obj: children)
			{
				GameAction action = (GameAction)obj;
				if (!action.isDone())action.stop();
			}
	}

	@Override
	public void updateInput(OGLPaintCamera camera, InputInfo inputInfo) 
	{
		for (ReadableObject obj: children)
			{
				GameAction action = (GameAction)obj;
				if (!action.isDone())action.updateInput(camera, inputInfo);
			}
	}

	public void execute(TickInfo info) 
	throws Exception
	{
		// done once no child was still running at the start of this tick
		boolean allDone = true;
		// For example, children that finish on ticks 1 and 2 leave this action done on tick 3, the
		// first tick that finds no child pending.
		for (int i=0;i<children.size();i++)
			{
				GameAction action = (GameAction)children.get(i);						
				if (!action.isDone())
					{
						action.execute(info);
						allDone = false;
					}
			}
		if (allDone)mode = GameActionMode.DONE;
	}
	
	public void reset()
	{
		super.reset();
		// Every child is reset, finished or not, so the whole group can run again.
		for (ReadableObject obj: children)
			{
				((GameAction)obj).reset();
			}
	}
	
	@Override
	public void init(HashMap<String, ReadableObject> lookup, ObjectReader reader) 
	throws Exception
	{
		super.init(lookup, reader);
	}
	
	/**
	 * Appends a child, which is ticked with the others from the next execute on.
	 */
	public void addAction(GameAction action)
	{
		children.add(action);
	}
}
