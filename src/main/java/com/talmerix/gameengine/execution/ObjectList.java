/*
 * Groups parsed objects into one list that other code can address as a single target: property
 * sets and commands go to every member when the matching multiplex flag is on. init fills the list
 * from lookup, either from the ids in objects or, when objects is null, from every object whose id
 * starts with prefix. GameState's multi_reaction reads the list through getList to build one
 * reaction per member. toXML does not write the list itself; init rebuilds it.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.ParseUtils;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ObjectList extends DefaultXMLWritableReadableObject implements CommandReceiver 
{
	public String objects;
	public String prefix;
	public boolean multiplex_commands = true;
	public boolean multiplex_property_set = true;
	ArrayList<ReadableObject> list = new ArrayList<ReadableObject>();
	
	public ArrayList<ReadableObject> getList()
	{
		return list;
	}
	
	@Override
	public String toXML() 
	{
		// objects and prefix are written only when set, while both multiplex flags are always
		// written.
		String ret = "<ObjectList " + XMLUtils.getStringAttributeString(id, "id")
		+ ((objects==null)?"":(XMLUtils.getStringAttributeString(objects, "objects")))
		+ ((prefix==null)?"":(XMLUtils.getStringAttributeString(prefix, "prefix")))
		+ XMLUtils.getBooleanAttributeString(multiplex_commands, "multiplex_commands")
		+ XMLUtils.getBooleanAttributeString(multiplex_property_set, "multiplex_property_set")
		+ " />\n";
		return ret;
	}

	@Override
	public void init(HashMap<String, ReadableObject> lookup, ObjectReader reader) throws Exception 
	{
		// Ids are resolved in the order given, ids missing from lookup are skipped, and objects
		// wins when both objects and prefix are set.
		if (objects!=null)
			{
				for (String stringId: ParseUtils.parseStringVector(objects))
					{
						ReadableObject obj = lookup.get(stringId);
						if (obj!=null)
							{
								list.add(obj);
							}
					}
			}
		else
			if (prefix!=null)
			{
				// Any other parsed object whose id starts with the prefix is included, e.g. prefix
				// "enemy" picks "enemy1" and "enemy2"; order follows HashMap iteration.
				for (ReadableObject obj: lookup.values())
					{
						if (obj!=this && obj.getId()!=null)
						if (obj.getId().startsWith(prefix))
							{
								list.add(obj);
							}
					}
			}
			else
				{
					println(this+" objects and prefix both null...");
				}
	}

	@Override
	public void setProperty(String name, Object value) 
	{
		// With multiplexing off, the property is set on the list object itself.
		if (multiplex_property_set)
			{
				for (ReadableObject obj: list)
					{
						obj.setProperty(name, value);
					}
			}
		else super.setProperty(name, value);
	}

	@Override
	public void setPropertySubObject(String id, String subId, Object value) 
	{
		if (multiplex_property_set)
			{
				for (ReadableObject obj: list)
					{
						obj.setPropertySubObject(id, subId, value);
					}
			}
		else super.setPropertySubObject(id, subId, value);
	}

	@Override
	public boolean doneWithCommand(String command) 
	{		
		// Commands are reported done at once and give no result, and stopCommand and tickCommand
		// do nothing here.
		return true;
	}

	@Override
	public Object getCommandResult(String command) {
		return null;
	}

	@Override
	public void startCommand(String command, ArrayList<Object> params) 
	throws Exception
	{
		if (multiplex_commands)
			{
				for (ReadableObject obj: list)
					{
						// Members that are not CommandReceivers are skipped; with
						// multiplex_commands off the command is dropped.
						if(obj instanceof CommandReceiver)
							((CommandReceiver)obj).startCommand(command, params);
					}
			}
	}

	@Override
	public void startCommandSubTarget(String subTarget, String command, ArrayList<Object> params)
	throws Exception
	{
		if (multiplex_commands)
			{
				for (ReadableObject obj: list)
					{
						if(obj instanceof CommandReceiver)
							((CommandReceiver)obj).startCommandSubTarget(subTarget, command, params);
					}
			}
	}

	@Override
	public void stopCommand(String command) 
	{

	}

	@Override
	public void tickCommand() {

	}

}
