/*
 * Runs one state of a behaviour. An optional enter action is executed tick by tick first; after
 * that, incoming events start the actions of the reactions bound to their ids. initFromXML builds
 * the state either inline or by following a filename attribute to another resource. It expands
 * each multi_reaction into one reaction per object of an ObjectList and loads reaction_collection
 * files. toXML writes the state back in the same shape. After loading, execute is called each
 * tick, react delivers events, updateInput and paint go to whichever actions are current, and stop
 * returns the state to its enter phase.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.nodesystem.editor.InputInfo;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.ResourceUtils;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.w3c.dom.Element;

public class GameState extends DefaultXMLWritableReadableObject
{
	/**
	 * Holds every reaction of the state, including those generated from multi_reaction and
	 * reaction_collection; stop casts each entry to GameReaction.
	 */
	ArrayList<ReadableObject> reactions = new ArrayList<ReadableObject>();
	/**
	 * Reactions that toXML skips because their MultiReaction or ReactionCollection entry writes
	 * them back.
	 */
	HashSet<GameReaction> externalReactions = new HashSet<GameReaction>();
	ArrayList<ReactionCollection> reactionCollections = new ArrayList<ReactionCollection>();
	ArrayList<MultiReaction> multiReactions = new ArrayList<MultiReaction>();
	HashMap<String,Parameter> parameters = new HashMap<String,Parameter>();
	/**
	 * Parameters declared inside an element that points at a state file, kept so toXML can write
	 * them beside the filename.
	 */
	HashMap<String,Parameter> ownParameters = new HashMap<String,Parameter>();
	GameAction enterAction;
	HashSet<GameAction> currentActions = new HashSet<GameAction>();
	HashMap<GameAction, GameEvent> actionEventMap = new HashMap<GameAction, GameEvent>();
	StateMode mode = StateMode.EXECUTING_ENTER;
	/**
	 * Maps an event id to the reactions it triggers; only reactions that have an event are
	 * entered, and several may share one id.
	 */
	HashMap<String, ArrayList<GameReaction>> reactionMap = new HashMap<String, ArrayList<GameReaction>>();
	/**
	 * Maps a running action to the reaction that started it, so execute can clear that reaction's
	 * executing flag when the action finishes.
	 */
	HashMap<GameAction, GameReaction> actionReactionMap = new HashMap<GameAction, GameReaction>();
	String filename;
	/**
	 * Parameters handed in by the caller; the multi_reaction loop adds its StringParameter here.
	 */
	HashMap<String, Parameter> passedParameters;
	
	@Override
	public void clear() 
	{
		// Children are released and the collections then set to null, so the state is not meant to
		// be used again after this call.
		clearAll(reactions);
		if (parameters!=null)clearAll(parameters.values());
		if (ownParameters!=null)clearAll(ownParameters.values());
		if (passedParameters!=null)clearAll(passedParameters.values());
		clearAll(currentActions);
		
		reactions = null;
		parameters = null;
		ownParameters = null;
		passedParameters = null;
		currentActions = null;
		if (actionEventMap!=null)
			{
				actionEventMap.clear();				
				actionEventMap = null;
			}
		reactionMap = null;
		actionReactionMap = null;
		if (enterAction!=null)
			{
				enterAction.clear();
			}
	}

	public void updateInput(OGLPaintCamera cam, InputInfo info)
	throws Exception
	{
		// Input goes to the enter action only while it is running; once mode is REACTING, or when
		// there is no enter action, each current action receives it instead.
		if ((mode!=StateMode.EXECUTING_ENTER) || (enterAction==null))
			{
				for (GameAction action: currentActions)action.updateInput(cam, info);
			}
		else enterAction.updateInput(cam, info);
	}
	
	public void paint(OGLPaintCamera camera) 
	{
		// Uses the same routing as updateInput, so while the state is entering only the enter
		// action is painted.
		if ((mode!=StateMode.EXECUTING_ENTER) || (enterAction==null))
			{
				for (GameAction action: currentActions)action.paint(camera);
			}
		else enterAction.paint(camera);
	}
	
	@Override
	public String toXML() 
	{
		String ret;
		// A state loaded from a file is written as a reference holding the filename, id and own
		// parameters, since the rest is read back from that file.
		if (filename!=null)
			{
				ret = "<state "+XMLUtils.getStringAttributeString(filename, "filename")
				+ XMLUtils.getStringAttributeString(id, "id")
				+ " >\n";
				if (ownParameters!=null)
					{
						for (Parameter param: ownParameters.values())
							{
								ret = ret + param.toXML();
							}
					}
				ret = ret + "</state>\n";
				return ret;
			}
		// An inline state writes what it holds: parameters, enter action and its own reactions,
		// then the multi reactions and collections that regenerate the others.
		ret = "<state "+XMLUtils.getStringAttributeString(id, "id")+" >\n";
		
		if (parameters.size()>0)
			{
				ret = ret + "<parameters>\n";
				for (Parameter param: parameters.values())
					{
						ret = ret + param.toXML();
					}
				ret = ret + "</parameters>\n";
			}
		
		if (enterAction!=null)
			{
				ret = ret + "<enter>\n"+enterAction.toXML()+"</enter>\n";
			}	
		
		// reactions loaded from multi reactions or collections are written through those instead
		for (ReadableObject react: reactions)
			{
				try{
					if (!externalReactions.contains(react))ret = ret + react.toXML();
				}catch (Exception e)
					{
						e.printStackTrace();
					}				
			}
		
		for (MultiReaction react: multiReactions)
			{
				ret = ret + react.toXML();
			}
		
		for (ReactionCollection react: reactionCollections)
			{
				ret = ret + react.toXML();
			}
		
		ret = ret + "</state>\n";
		return ret;
	}

	public void initFromXML(Element elem, ObjectReader reader, HashMap<String, ReadableObject> parsedObjects)
	throws Exception
	{
		initFromXML(elem, reader, parsedObjects, new HashMap<String, Parameter>());
	}
	
	public void initFromXML(Element elem, ObjectReader reader, HashMap<String, ReadableObject> parsedObjects, HashMap<String, Parameter> passedParameters)
	throws Exception
	{
		this.passedParameters = passedParameters;
		String stateFile = XMLUtils.getStringAttribute("filename", elem);
		
		// A filename attribute makes this element a reference: its child parameters are read here,
		// and the state body comes from the named resource.
		if (stateFile!=null)
			{
				filename = stateFile;
				HashMap<String,Parameter> params = new HashMap<String,Parameter>();
				// Caller parameters go in first, so an own parameter with the same id replaces
				// them; a passed and an own parameter both with id speed leave the own one in
				// params.
				if (passedParameters!=null)params.putAll(passedParameters);
				for (Element el: XMLUtils.getChildrenElements(elem))
					{							
						ReadableObject obj = reader.readAndCreateObject(el, parsedObjects);
						if (obj instanceof Parameter)
							{
								Parameter param = (Parameter)obj;
								params.put(param.id, param);
								ownParameters.put(param.id, param);
							}														
					}
				// The id is taken from the referencing element before recursing; the recursive
				// call reads the file's id only when this one is still null.
				this.id = XMLUtils.getStringAttribute("id", elem);
				Element stateElem = XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(filename));
				
				// Recurses on the file's root with the merged parameters; if that root also has a
				// filename attribute, the indirection repeats.
				initFromXML(stateElem, reader, parsedObjects, params);
				return;
			}
		
		
		if (id==null)id=XMLUtils.getStringAttribute("id", elem);
		
		Element enterElement = XMLUtils.getFirstChildElementNamed(elem, "enter");
		
		if (enterElement!=null)
			{
				// Only the first child element of enter is read.
				Element actionElem = XMLUtils.getFirstChildElement(enterElement);
				if (actionElem!=null)
					{
						enterAction = (GameAction)reader.readAndCreateObject(actionElem, parsedObjects);
						// The enter action runs on state entry rather than in answer to an event,
						// so it carries no trigger event.
						enterAction.setTriggerEvent(null);
					}								
			}
		// Plain reactions are loaded before the multi_reaction loop, so only the
		// reaction_collection loop sees the parameters added there.
		for (Element reactElem: XMLUtils.getElementsByTagName(elem, "reaction"))
			{
				addReactionFromElement(reactElem, reader, parsedObjects, passedParameters);								
			}
		
		for (Element reactElem: XMLUtils.getElementsByTagName(elem, "multi_reaction"))
			{
				Element reactionElement = XMLUtils.getFirstChildElement(reactElem);
				String list = XMLUtils.getStringAttribute("list", reactElem);
				String prefix_id = XMLUtils.getStringAttribute("prefix_id", reactElem);
				String parameter = XMLUtils.getStringAttribute("parameter", reactElem);
				// The MultiReaction is recorded before its list is looked up, so toXML still
				// writes it back when the list is missing.
				MultiReaction multiReaction = new MultiReaction();
				multiReaction.list = list;
				multiReaction.prefix_id = prefix_id;
				multiReaction.parameter = parameter;
				multiReaction.element = reactionElement;
				multiReactions.add(multiReaction);
				
				// The list must already be in parsedObjects under the id given in the "list"
				// attribute; a missing list is logged and skipped.
				ObjectList theList = (ObjectList)parsedObjects.get(list);
				if (theList==null)
					{
						println(this+" could not find objectlist "+list);
						continue;
					}
				
				// A StringParameter named by the parameter attribute is registered in
				// passedParameters and reused for every listed object.
				StringParameter stateParam = new StringParameter();
				stateParam.id = parameter;
				
				passedParameters.put(stateParam.id, stateParam);
				
				// one reaction per listed object, bound to the event "prefix_id + object id"
				for (ReadableObject obj: theList.getList())
					{
						// For example, prefix_id hit_ and an object with id door1 give the event
						// id hit_door1.
						String eventId = prefix_id + obj.getId();
						// The parameter holds the current object's id while a fresh action is read
						// for that object from the same template element.
						stateParam.value = obj.getId();
						
						GameReaction react = new GameReaction();
						react.action = (GameAction)reader.readAndCreateObject(reactionElement, parsedObjects);
						reactions.add(react);
						// Marked external so toXML writes the MultiReaction instead of each
						// generated reaction.
						externalReactions.add(react);
						
						GameEvent foundEvent = (GameEvent)parsedObjects.get(eventId);
						react.event = foundEvent;
						
						ArrayList<GameReaction> eventReactions = reactionMap.get(foundEvent.getId());
						if (eventReactions==null)eventReactions = new ArrayList<GameReaction>();
						eventReactions.add(react);
						reactionMap.put(react.getEvent().getId(), eventReactions);													
					}								
			}
		
		// The reaction elements of each collection file become ordinary reactions of this state,
		// marked external so only the collection's filename is written back.
		for (Element reactElem: XMLUtils.getElementsByTagName(elem, "reaction_collection"))
			{
				String collectFile = XMLUtils.getStringAttribute("filename", reactElem);
				ReactionCollection col = new ReactionCollection();
				col.filename = collectFile;
				reactionCollections.add(col);
				Element elm = XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(collectFile));
				for (Element rEle: XMLUtils.getElementsByTagName(elm, "reaction"))
					{
						GameReaction gr = addReactionFromElement(rEle, reader, parsedObjects, passedParameters);
						externalReactions.add(gr);
					}
			}
	}

	/**
	 * Reads one reaction with the given parameters, keeps it in reactions and indexes it under its
	 * event id; a reaction without an event is kept and returned, but react never starts it.
	 */
	public GameReaction addReactionFromElement(Element reactElem, ObjectReader reader, HashMap<String, ReadableObject> parsedObjects, HashMap<String, Parameter> passedParameters) throws Exception 
	{
		GameReaction react = new GameReaction();
		react.initFromXML(reactElem, reader, parsedObjects, passedParameters);
		reactions.add(react);
		
		GameEvent foundEvent = react.getEvent();
		if (foundEvent==null)return react;
		ArrayList<GameReaction> eventReactions = reactionMap.get(foundEvent.getId());
		if (eventReactions==null)
			{
				eventReactions = new ArrayList<GameReaction>();
			}
		eventReactions.add(react);
		reactionMap.put(react.getEvent().getId(), eventReactions);
		return react;
	}

	/**
	 * Starts the action of each reaction bound to the event's id and does nothing before the enter
	 * phase ends. A reaction whose action is still running ignores the event, so an event fired
	 * twice during one run starts the action once.
	 */
	public void react(GameEvent event, BehaviorSystem system) 
	{
		if (mode!=StateMode.REACTING)return;
		ArrayList<GameReaction> reactions = reactionMap.get(event.getId());
		if (reactions==null)return;
		for (GameReaction react: reactions)
			{
				if (!react.isExecuting())
					{
						GameAction action = react.getAction();
						// The action sees the event that triggered it; currentActions is a set, so
						// an action is never held twice.
						action.setTriggerEvent(event);
						currentActions.add(action);
						react.setExecuting(true);
						actionReactionMap.put(action, react);
					}				
			}
	}

	/**
	 * True while entering, which includes the case with no enter action until the first execute
	 * switches the mode, or while any triggered action is running.
	 */
	public boolean isExecuting() 
	{
		if ((currentActions.size()>0)||(mode==StateMode.EXECUTING_ENTER))return true;
		return false;
	}
	
	public boolean isReacting()
	{
		if (mode!=StateMode.REACTING)return false;
		return true;
	}

	public void execute(TickInfo info) 
	throws Exception
	{
		HashSet<GameAction> finishedActions = new HashSet<GameAction>();
		switch(mode)
		{
			case EXECUTING_ENTER:
			{
				// With no enter action the state switches to REACTING on its first tick without
				// running anything; with one, events that arrive before it finishes are dropped by
				// react.
				if (enterAction!=null)
					{
						enterAction.execute(info);
						if (enterAction.isDone())
							{
								// The enter action is reset so it can run again after stop.
								enterAction.reset();
								mode = StateMode.REACTING;
							}
					}
				else mode = StateMode.REACTING;
			}
			break;
			case REACTING: 
			{
				for (GameAction action: currentActions)
					{
						action.execute(info);
						if (action.isDone())
							{
								// A finished action is reset, and below its reaction's flag is
								// cleared, so a later react call with the same event can start it
								// again.
								action.reset();
								finishedActions.add(action);											
							}
					}
				// finished actions are removed after iterating to avoid modifying the set in the loop
				for (GameAction finished: finishedActions)
					{
						GameReaction react = actionReactionMap.get(finished);
						react.setExecuting(false);
						currentActions.remove(finished);
					}
			}
		}
	}

	/**
	 * Stops and resets the enter action and every running action, clears all executing flags and
	 * returns to EXECUTING_ENTER, so the next execute runs the enter action again.
	 */
	public void stop() 
	{
		if (enterAction!=null)
			{
				enterAction.stop();
				enterAction.reset();
			}
		for (GameAction action: currentActions)
			{
				action.stop();
				action.reset();
			}
		currentActions.clear();
		
		for (ReadableObject obj: reactions)
			{
				((GameReaction)obj).setExecuting(false);
			}
		
		mode = StateMode.EXECUTING_ENTER;
	 }

	/**
	 * EXECUTING_ENTER runs the enter action while react drops events; REACTING starts actions for
	 * incoming events.
	 */
	enum StateMode
	{
		EXECUTING_ENTER,
		REACTING;
	}
	
	/**
	 * Adds to reactions only, not to reactionMap, so react never starts it, though stop and toXML
	 * still see it.
	 */
	public void addReaction(GameReaction react)
	{
		reactions.add(react);
	}
			
}
