/*
 * Loads a game behavior from XML into maps of variables, events, actions, states and reactions,
 * then runs it each frame as a state machine with global reactions. Loading goes through either
 * init, which reads the stored elementChildren, or initFromXML, which reads an element or the file
 * its filename attribute names. Both build objects in a fixed tag order so later kinds can find
 * earlier ones in the shared objectMap, then derive the event sets that are polled each tick.
 * switchToState, callState and returnFromState only set request flags, which checkAndExecute
 * applies before it polls events, starts reaction actions and executes the global actions and the
 * current state. toXML writes the behavior back, leaving out objects that came from includes or
 * were generated from collections and templates.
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
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.w3c.dom.Element;

public class BehaviorSystem extends DefaultXMLWritableReadableObject {


	enum BehaviorMode{
		EXECUTING,EXECUTING_SUB_BEHAVIOR;
	}
	
	/**
	 * Raw child elements read by init, which splits them into include tags and all others, so they
	 * must be filled before init runs.
	 */
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	
	/**
	 * Id of the state made current at the end of loading; if no state has this id, currentState
	 * stays null and no state reacts or executes until a switch.
	 */
	public String startState;
	BehaviorMode mode = BehaviorMode.EXECUTING;

	/**
	 * Used as both the opening and the closing tag name in toXML.
	 */
	String tagName = "behavior";
	
	/**
	 * State whose events are polled and which executes each tick; null means only global reactions
	 * run.
	 */
	GameState currentState;	
	/**
	 * States saved by callState and restored by returnFromState, most recent first.
	 */
	LinkedList<GameState> stateStack = new LinkedList<GameState>();

	/**
	 * Include filenames, kept so toXML writes the include tags back instead of the objects they
	 * produced.
	 */
	ArrayList<String> includes = new ArrayList<String>();
	
	/**
	 * For each state id, the events its reactions listen to; checkAndExecute polls only the set of
	 * the current state.
	 */
	LinkedHashMap<String, HashSet<GameEvent>> stateEvents = new LinkedHashMap<String, HashSet<GameEvent>>();
	/**
	 * Events of every global reaction that has one; polled on every tick whatever the current
	 * state is.
	 */
	HashSet<GameEvent> globalEvents = new HashSet<GameEvent>();
	
	// objects that came from included files; toXML does not write them out
	HashSet<ReadableObject> externalObjects = new HashSet<ReadableObject>();
	
	/**
	 * Every event by id, including those from event collections and multi_events; tick and
	 * resetAllEvents go through this map.
	 */
	LinkedHashMap<String, ReadableObject> events = new LinkedHashMap<String, ReadableObject>();
	
	
	/**
	 * Only the events read from events tags, in read order, which is what toXML writes inside its
	 * events section.
	 */
	public ArrayList<ReadableObject> orderedEvents = new ArrayList<ReadableObject>();
	ArrayList<EventCollection> eventCollections = new ArrayList<BehaviorSystem.EventCollection>();
	ArrayList<MultiEvents> multiEvents = new ArrayList<BehaviorSystem.MultiEvents>();
	
	
	
	/**
	 * Actions read from actions tags, keyed by id.
	 */
	LinkedHashMap<String, ReadableObject> actions = new LinkedHashMap<String, ReadableObject>();
	
	/**
	 * Reactions bound to no state, from reaction, multi_reaction and reaction_collection tags and
	 * from addReactionFromElement.
	 */
	public ArrayList<ReadableObject> globalReactions = new ArrayList<ReadableObject>();
	ArrayList<ReactionCollection> reactionCollections = new ArrayList<BehaviorSystem.ReactionCollection>();
	ArrayList<MultiReaction> multiReactions = new ArrayList<BehaviorSystem.MultiReaction>();
	

	LinkedHashMap<String, ReadableObject> states = new LinkedHashMap<String, ReadableObject>();
	/**
	 * States in read order, so toXML writes them in the order they were loaded; the states map
	 * serves lookups by id.
	 */
	ArrayList<GameState> stateList = new ArrayList<GameState>();
	
	LinkedHashMap<String, ReadableObject> variables = new LinkedHashMap<String, ReadableObject>();
	
	LinkedHashMap<String, ReadableObject> allObjects = new LinkedHashMap<String, ReadableObject>();
	
	
	/**
	 * Global reactions grouped by their event's id; reactGlobally finds the reactions of a
	 * triggered event here.
	 */
	LinkedHashMap<String, ArrayList<GameReaction>> reactionMap = new LinkedHashMap<String, ArrayList<GameReaction>>();
	
	/**
	 * Actions running outside any state; each is executed every tick until isDone reports true.
	 */
	HashSet<GameAction> currentGlobalActions = new HashSet<GameAction>();
	
	/**
	 * Reaction that launched each running action, so that reaction's executing flag can be cleared
	 * once the action finishes.
	 */
	LinkedHashMap<GameAction, GameReaction> actionReactionMap = new LinkedHashMap<GameAction, GameReaction>();
	
	/**
	 * Target of a pending switchToState or callState; both requests share this single field.
	 */
	private String nextStateId;
	private boolean stateChangeRequested;
	private boolean statePushRequested;
	private boolean statePopRequested;
	
	/**
	 * Set only when the behavior element named a file; toXML then writes just a reference to that
	 * file.
	 */
	private String filename;
	
	
	@Override
	public void clear() {
		// Each collection's objects are passed to clearAll before the collection is replaced with
		// an empty instance.
		clearAll(events.values());
		events = new LinkedHashMap<String, ReadableObject>();
		
		clearAll(actions.values());
		actions = new LinkedHashMap<String, ReadableObject>();
		clearAll(globalReactions);
		globalReactions = new ArrayList<ReadableObject>();
		clearAll(states.values());
		states = new LinkedHashMap<String, ReadableObject>();
		clearAll(variables.values());
		variables = new LinkedHashMap<String, ReadableObject>();
		clearAll(allObjects.values());
		
		
		currentState = null;		
		if(stateList != null){
			stateList.clear();
			stateList = null;
		}
		
		actionReactionMap = new LinkedHashMap<GameAction, GameReaction>();
		currentGlobalActions = new HashSet<GameAction>();
		stateEvents = new LinkedHashMap<String, HashSet<GameEvent>>();
		
		orderedEvents = new ArrayList<ReadableObject>();
		
	}
	/**
	 * Returns null for an unknown id.
	 */
	public GameState getState(String id) {
		return (GameState) states.get(id);
	}

	/**
	 * Every event in the map is ticked, not only those of the current state, along with each
	 * running global action.
	 */
	public void tick(TickInfo tickInfo) throws Exception {
		for(GameAction e : this.currentGlobalActions)
			e.tick(tickInfo);
			
		for(ReadableObject o : events.values())
			((GameEvent)o).tick(tickInfo);
		
	}
	
	/**
	 * Input goes to the running global actions first, then to the current state alone.
	 */
	public void updateInput(OGLPaintCamera camera, InputInfo inputInfo) throws Exception {
		for(GameAction e : this.currentGlobalActions)
			e.updateInput(camera, inputInfo);
		if(currentState != null)
			currentState.updateInput(camera, inputInfo);
	}

	@Override
	public void init(HashMap<String, ReadableObject> objectMap, ObjectReader objectManager) throws Exception {
		ArrayList<Element> includesElements = new ArrayList<Element>();
		ArrayList<Element> otherElements = new ArrayList<Element>();
		
		for(Element e : elementChildren){
			if(e.getTagName().equals("include"))
				includesElements.add(e);
			else
				otherElements.add(e);
		}
		
		// Top-level elements that came from included files; an element's membership decides
		// whether the objects it yields go into externalObjects.
		HashSet<Element> includeElements = new HashSet<Element>();
		for(Element e : includesElements) {
			String filename = XMLUtils.getStringAttribute("filename", e);
			includes.add(filename);
			// The included file's top-level children are appended to otherElements, so they run
			// through the same passes as the behavior's own tags.
			ArrayList<Element> added = XMLUtils.getChildrenElements(XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(filename)));
			otherElements.addAll(added);
			includeElements.addAll(added);
		}
		
		
		ArrayList<Element> variables = new ArrayList<Element>();
		ArrayList<Element> events = new ArrayList<Element>();
		ArrayList<Element> eventCollections = new ArrayList<Element>();
		ArrayList<Element> multiEvents = new ArrayList<Element>();
		ArrayList<Element> actions = new ArrayList<Element>();
		ArrayList<Element> states = new ArrayList<Element>();
		ArrayList<Element> reactions = new ArrayList<Element>();
		ArrayList<Element> multiReactions = new ArrayList<Element>();
		ArrayList<Element> reactionCollections = new ArrayList<Element>();

		// Sorts elements by tag into buckets and ignores unknown tags; the passes below then run
		// in a fixed order because multi_events needs its list, states and reactions need events
		// and actions, and multi_reaction needs the events multi_events generated.
		for(Element element : otherElements) {
			String tagName = element.getTagName();
						
			if(tagName.equals("variables")) {
				variables.add(element);
			}else if(tagName.equals("events")){
				events.add(element);
			}else if(tagName.equals("event_collection")){
				eventCollections.add(element);
			}else if(tagName.equals("multi_events")){
				multiEvents.add(element);
			}else if(tagName.equals("actions")){
				actions.add(element);
			}else if(tagName.equals("state")){
				states.add(element);
			}else if(tagName.equals("reaction")){
				reactions.add(element);
			}else if(tagName.equals("multi_reaction")){
				multiReactions.add(element);
			}else if(tagName.equals("reaction_collection")){
				reactionCollections.add(element);
			}
		}
		
		// Variables from each variables tag; those from included files are marked external so
		// toXML skips them.
		for(Element e : variables) {
			LinkedHashMap<String, ReadableObject> vars = new LinkedHashMap<String, ReadableObject>();
			readAndCreateObjects(objectManager, e, objectMap, vars);
			this.variables.putAll(vars);
			if(includeElements.contains(e))
				externalObjects.addAll(vars.values());
		}
		
		
		// Events go into both the id map and orderedEvents; an event whose id was already used
		// replaces the earlier one in the map, while orderedEvents keeps both.
		for(Element e : events) {
			LinkedHashMap<String, ReadableObject> evs = new LinkedHashMap<String, ReadableObject>();
			readAndCreateObjects(objectManager, e, objectMap,evs);
			this.events.putAll(evs);
			orderedEvents.addAll(evs.values());
			if(includeElements.contains(e))
				externalObjects.addAll(evs.values());
		}
		
		
		// An event collection file's top-level children become events in the map but not in
		// orderedEvents, so toXML writes only the event_collection tag.
		for(Element e : eventCollections) {
			String filename = XMLUtils.getStringAttribute("filename", e);
			EventCollection coll = new EventCollection();
			coll.filename = filename;
			this.eventCollections.add(coll);
			ArrayList<Element> list = XMLUtils.getChildrenElements(XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(filename)));
			for(Element r : list) {
				GameEvent ev = (GameEvent) objectManager.readAndCreateObject(r, objectMap);
				this.events.put(ev.getId(), ev);
			}
			if(includeElements.contains(e))
				externalObjects.add(coll);
		}
		
		
		// The object list is looked up in objectMap by name, so it must have been created before;
		// a missing list is logged and the tag is skipped entirely, leaving nothing for toXML to
		// write back.
		for(Element e : multiEvents) {
			String objectListName = XMLUtils.getStringAttribute("list", e);
			String parameterId = XMLUtils.getStringAttribute("parameter", e);
			String prefix_id = XMLUtils.getStringAttribute("prefix_id", e);
			ObjectList objectList = (ObjectList) objectMap.get(objectListName);
			if(objectList == null){
				println(this+" could not find objectlist "+objectListName);
				continue;
			}
			// One parameter object serves the whole loop; its value is set to the current list
			// object's id before each event is created.
			StringParameter param = new StringParameter();
			param.id = parameterId;
			MultiEvents multiEvent = new MultiEvents();
			ArrayList<Element> children = XMLUtils.getChildrenElements(e);
			multiEvent.elements = children;
			multiEvent.list = objectListName;
			multiEvent.parameter = parameterId;
			multiEvent.prefix_id = prefix_id;
			this.multiEvents.add(multiEvent);
			// Each child element yields one event per list object, e.g. prefix_id "hit_" with list
			// ids "a" and "b" gives events "hit_a" and "hit_b"; with several children, each
			// produces the same ids, so a later child's event replaces an earlier one in both
			// maps.
			for(Element event : children) {
				for(ReadableObject o : objectList.getList()) {
					String id = prefix_id+o.getId();
					param.value = o.getId();
					GameEvent generatedEvent = (GameEvent) objectManager.readAndCreateObject(event, objectMap);
					// Drops any objectMap entry under the id the event was created with and
					// re-registers the event under the generated id, which is the id
					// multi_reaction later looks up.
					objectMap.remove(generatedEvent.getId());
					generatedEvent.id = id;
					objectMap.put(id, generatedEvent);
					this.events.put(generatedEvent.getId(), generatedEvent);
				}
			}
			if(includeElements.contains(e))
				externalObjects.add(multiEvent);
		}
		
		
		for(Element e : actions) {
			LinkedHashMap<String, ReadableObject> acts = new LinkedHashMap<String, ReadableObject>();
			readAndCreateObjects(objectManager, e, objectMap, acts);
			this.actions.putAll(acts);
			if(includeElements.contains(e))
				externalObjects.addAll(acts.values());
		}
		
		// States are read after events and actions, so lookups through objectMap during state
		// reading can find them; each state is also registered in objectMap under its id.
		for(Element e : states) {
			GameState state = new GameState();
			state.initFromXML(e, objectManager, objectMap);
			objectMap.put(state.getId(), state);
			this.states.put(state.getId(), state);
			this.stateList.add(state);
			if(includeElements.contains(e))
				externalObjects.add(state);
		}
		
		// Reactions are added to globalReactions and indexed by event in reactionMap through
		// addReactionFromElement.
		for(Element e : reactions) {
			GameReaction react = addReactionFromElement(e, objectManager, objectMap);
			if(includeElements.contains(e))
				externalObjects.add(react);
		}
		
		// The multi_reaction is recorded for toXML before its list is looked up, so it is written
		// back even when the list is missing; only its first child element is used as the
		// template.
		for(Element e : multiReactions) {
			Element innerElement = XMLUtils.getFirstChildElement(e);
			String objectListName = XMLUtils.getStringAttribute("list", e);
			String prefix_id = XMLUtils.getStringAttribute("prefix_id", e);
			String parameterId = XMLUtils.getStringAttribute("parameter", e);
			MultiReaction multiReaction = new MultiReaction();
			multiReaction.list = objectListName;
			multiReaction.prefix_id = prefix_id;
			multiReaction.parameter = parameterId;
			multiReaction.element = innerElement;
			this.multiReactions.add(multiReaction);
			if(includeElements.contains(e))
				externalObjects.add(multiReaction);
			
			ObjectList objectList = (ObjectList) objectMap.get(objectListName);
			if(objectList == null){
				println(this+" could not find objectlist "+objectListName);
				continue;
			}
			StringParameter param = new StringParameter();
			param.id = parameterId;
			// For each list object a new action is created from the template and paired with the
			// event stored under prefix_id plus that object's id, which must already be in
			// objectMap, as multi_events with the same list and prefix provides.
			for(ReadableObject o : objectList.getList()) {
				String id = prefix_id+o.getId();
				param.value = o.getId();
				GameReaction react = new GameReaction();
				react.action = (GameAction)objectManager.readAndCreateObject(innerElement, objectMap);
				this.globalReactions.add(react);
				// Generated reactions are external so toXML writes the multi_reaction tag instead
				// of each reaction.
				this.externalObjects.add(react);
				GameEvent event = (GameEvent) objectMap.get(id);
				react.event = event;
				// Gets or creates the reaction list for this event id and stores it back, so
				// several reactions on one event all fire.
				ArrayList<GameReaction> eventReactions = reactionMap.get(event.getId());
				if(eventReactions == null) {
					eventReactions = new ArrayList<GameReaction>();
				}
				eventReactions.add(react);
				this.reactionMap.put(react.getEvent().getId(), eventReactions);				
			}
		}
		
		
		// Reaction elements from the collection file become global reactions; each is marked
		// external so only the reaction_collection tag is written back.
		for(Element e : reactionCollections) {
			String filename = XMLUtils.getStringAttribute("filename", e);
			ReactionCollection coll = new ReactionCollection();
			coll.filename = filename;
			this.reactionCollections.add(coll);
			
			ArrayList<Element> list = XMLUtils.getElementsByTagName(XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(filename)), "reaction");
			for(Element r : list) {
				GameReaction re = addReactionFromElement(r, objectManager, objectMap);
				externalObjects.add(re);				
			}
			if(includeElements.contains(e))
				externalObjects.add(coll);
		}
		
		
		// Runs after all states exist; an unknown startState leaves currentState null.
		currentState = (GameState)this.states.get(startState);
		
		
		// Only reactions that have an event contribute, since an eventless reaction can never be
		// triggered by polling.
		for(ReadableObject o : this.globalReactions)
			if(((GameReaction)o).getEvent() != null)
				globalEvents.add(((GameReaction)o).getEvent());
		
		// Builds each state's event set from its own reactions; states with no reactions get an
		// empty set rather than no entry.
		for(ReadableObject o : this.states.values()) {
			GameState state = (GameState) o;
			HashSet<GameEvent> eventList = new HashSet<GameEvent>();
			stateEvents.put(state.getId(), eventList);
			for(ReadableObject r : state.reactions) {
				GameReaction reaction = (GameReaction) r;
				if(reaction.getEvent() != null)
					eventList.add(reaction.getEvent());
			}
		}		
		
	}

	/**
	 * Creates an object for each child element of tag and keys it by id; a repeated id replaces
	 * the earlier value but keeps the earlier position in the LinkedHashMap.
	 */
	static void readAndCreateObjects(ObjectReader objectReader,Element tag, HashMap<String, ReadableObject> map, LinkedHashMap<String,ReadableObject> list) throws Exception {
		ArrayList<Element> children = XMLUtils.getChildrenElements(tag);
		for(Element e: children){
			ReadableObject ro = objectReader.readAndCreateObject(e, map);
			list.put(ro.getId(), ro);
		}
	}


	/**
	 * A null element leaves the behavior untouched; with a filename attribute the file is loaded
	 * and read recursively, otherwise the element's own children are read, and parameters
	 * generated by multi tags are added to parameterList, which states also receive.
	 */
	public void initFromXML(Element gameBehaviorElement,ObjectReader objectReader, LinkedHashMap<String, ReadableObject> objectMap,LinkedHashMap<String,Parameter> parameterList) throws Exception {
		
		if(gameBehaviorElement==null)
			return;
		
		String filename = XMLUtils.getStringAttribute("filename", gameBehaviorElement);
		
		if(filename == null) {
		
			startState = XMLUtils.getStringAttribute("startState", gameBehaviorElement);
			id = XMLUtils.getStringAttribute("id", gameBehaviorElement);
			ArrayList<Element> allElements = XMLUtils.getChildrenElements(gameBehaviorElement);
			
			// Only direct children named include are expanded; elements taken in from the included
			// file are not scanned for further includes here.
			ArrayList<Element> includesElements = XMLUtils.getChildrenElementsNamed(gameBehaviorElement, "include");
			HashSet<Element> includeElements = new HashSet<Element>();
			for(Element e : includesElements) {
				String includeFilename = XMLUtils.getStringAttribute("filename", e);
				includes.add(includeFilename);
				ArrayList<Element> added = XMLUtils.getChildrenElements(XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(includeFilename)));
				allElements.addAll(added);
				includeElements.addAll(added);
			}
			
			
			ArrayList<Element> variables = new ArrayList<Element>();
			ArrayList<Element> events = new ArrayList<Element>();
			ArrayList<Element> eventCollections = new ArrayList<Element>();
			ArrayList<Element> multiEvents = new ArrayList<Element>();
			ArrayList<Element> actions = new ArrayList<Element>();
			ArrayList<Element> states = new ArrayList<Element>();
			ArrayList<Element> reactions = new ArrayList<Element>();
			ArrayList<Element> multiReactions = new ArrayList<Element>();
			ArrayList<Element> reactionCollections = new ArrayList<Element>();

			for(Element element : allElements) {
				String tagName = element.getTagName();
							
				if(tagName.equals("variables")) {
					variables.add(element);
				}else if(tagName.equals("events")){
					events.add(element);
				}else if(tagName.equals("event_collection")){
					eventCollections.add(element);
				}else if(tagName.equals("multi_events")){
					multiEvents.add(element);
				}else if(tagName.equals("actions")){
					actions.add(element);
				}else if(tagName.equals("state")){
					states.add(element);
				}else if(tagName.equals("reaction")){
					reactions.add(element);
				}else if(tagName.equals("multi_reaction")){
					multiReactions.add(element);
				}else if(tagName.equals("reaction_collection")){
					reactionCollections.add(element);
				}
			}
			
			for(Element e : variables) {
				LinkedHashMap<String, ReadableObject> vars = new LinkedHashMap<String, ReadableObject>();
				readAndCreateObjects(objectReader, e, objectMap, vars);
				this.variables.putAll(vars);
				if(includeElements.contains(e))
					externalObjects.addAll(vars.values());
			}
			
			
			for(Element e : events) {
				LinkedHashMap<String, ReadableObject> evs = new LinkedHashMap<String, ReadableObject>();
				readAndCreateObjects(objectReader, e, objectMap, evs);
				this.events.putAll(evs);
				orderedEvents.addAll(evs.values());
				if(includeElements.contains(e))
					externalObjects.addAll(evs.values());
			}
			
			
			for(Element e : eventCollections) {
				String filename2 = XMLUtils.getStringAttribute("filename", e);
				EventCollection coll = new EventCollection();
				coll.filename = filename2;
				this.eventCollections.add(coll);
				ArrayList<Element> list = XMLUtils.getChildrenElements(XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(filename2)));
				for(Element r : list) {
					GameEvent ev = (GameEvent) objectReader.readAndCreateObject(r, objectMap);
					this.events.put(ev.getId(), ev);
				}
				if(includeElements.contains(e))
					externalObjects.add(coll);
			}
			
			
			for(Element e : multiEvents) {
				String objectListName = XMLUtils.getStringAttribute("list", e);
				String parameterId = XMLUtils.getStringAttribute("parameter", e);
				String prefix_id = XMLUtils.getStringAttribute("prefix_id", e);
				ObjectList objectList = (ObjectList) objectMap.get(objectListName);
				if(objectList == null){
					println(this+" could not find objectlist "+objectListName);
					continue;
				}
				StringParameter param = new StringParameter();
				param.id = parameterId;
				// Unlike init, the generated parameter is registered in the caller's parameterList
				// under its id.
				parameterList.put(param.id, param);
				MultiEvents multiEvent = new MultiEvents();
				ArrayList<Element> children = XMLUtils.getChildrenElements(e);
				multiEvent.elements = children;
				multiEvent.list = objectListName;
				multiEvent.parameter = parameterId;
				multiEvent.prefix_id = prefix_id;
				this.multiEvents.add(multiEvent);
				for(Element event : children) {
					
					
					for(ReadableObject o : objectList.getList()) {
						String id = prefix_id+o.getId();
						param.value = o.getId();
						GameEvent generatedEvent = (GameEvent) objectReader.readAndCreateObject(event, objectMap);
						objectMap.remove(generatedEvent.getId());
						generatedEvent.id = id;
						objectMap.put(id, generatedEvent);
						this.events.put(generatedEvent.getId(), generatedEvent);
					}
				}
				if(includeElements.contains(e))
					externalObjects.add(multiEvent);
			}
			
			
			for(Element e : actions) {
				LinkedHashMap<String, ReadableObject> acts = new LinkedHashMap<String, ReadableObject>();
				readAndCreateObjects(objectReader, e, objectMap, acts);
				this.actions.putAll(acts);
				if(includeElements.contains(e))
					externalObjects.addAll(acts.values());
			}
			
			for(Element e : states) {
				GameState state = new GameState();
				state.initFromXML(e, objectReader, objectMap, parameterList);
				objectMap.put(state.getId(), state);
				this.states.put(state.getId(), state);
				this.stateList.add(state);
				if(includeElements.contains(e))
					externalObjects.add(state);
			}
			
			for(Element e : reactions) {
				GameReaction react = addReactionFromElement(e, objectReader, objectMap);
				if(includeElements.contains(e))
					externalObjects.add(react);
			}
			
			for(Element e : multiReactions) {
				Element innerElement = XMLUtils.getFirstChildElement(e);
				String objectListName = XMLUtils.getStringAttribute("list", e);
				String prefix_id = XMLUtils.getStringAttribute("prefix_id", e);
				String parameterId = XMLUtils.getStringAttribute("parameter", e);
				MultiReaction multiReaction = new MultiReaction();
				multiReaction.list = objectListName;
				multiReaction.prefix_id = prefix_id;
				multiReaction.parameter = parameterId;
				multiReaction.element = innerElement;
				this.multiReactions.add(multiReaction);
				if(includeElements.contains(e))
					externalObjects.add(multiReaction);
				
				ObjectList objectList = (ObjectList) objectMap.get(objectListName);
				if(objectList == null){
					println(this+" could not find objectlist "+objectListName);
					continue;
				}
				StringParameter param = new StringParameter();
				param.id = parameterId;
				// Registered under the same id as a multi_events parameter, so a later put
				// replaces the earlier entry in parameterList.
				parameterList.put(param.id, param);
				for(ReadableObject o : objectList.getList()) {
					String id = prefix_id+o.getId();
					param.value = o.getId();
					GameReaction react = new GameReaction();
					react.action = (GameAction)objectReader.readAndCreateObject(innerElement, objectMap);
					this.globalReactions.add(react);
					this.externalObjects.add(react);
					GameEvent event = (GameEvent) objectMap.get(id);
					react.event = event;
					ArrayList<GameReaction> eventReactions = reactionMap.get(event.getId());
					if(eventReactions == null) {
						eventReactions = new ArrayList<GameReaction>();
					}
					eventReactions.add(react);
					this.reactionMap.put(react.getEvent().getId(), eventReactions);				
				}
			}
			
			for(Element e : reactionCollections) {
				String filename2 = XMLUtils.getStringAttribute("filename", e);
				ReactionCollection coll = new ReactionCollection();
				coll.filename = filename2;
				this.reactionCollections.add(coll);
				
				ArrayList<Element> list = XMLUtils.getElementsByTagName(XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(filename2)), "reaction");
				for(Element r : list) {
					GameReaction re = addReactionFromElement(r, objectReader, objectMap);
					externalObjects.add(re);	
				}
				if(includeElements.contains(e))
					externalObjects.add(coll);
			}
			
			
			currentState = (GameState)this.states.get(startState);

		}else {
			// The inner call builds everything and derives the event sets; this call then derives
			// them again, which yields the same content because globalEvents is a set and
			// stateEvents entries are replaced.
			this.filename = filename;
			Element tag = XMLUtils.parseAndGetElement(ResourceUtils.getResourceAsStream(filename));
			
			
			
			initFromXML(tag, objectReader, objectMap, parameterList);
		}
			
		
		
		for(ReadableObject o : this.globalReactions)
			if(((GameReaction)o).getEvent() != null)
				globalEvents.add(((GameReaction)o).getEvent());
		
		for(ReadableObject o : this.states.values()) {
			GameState state = (GameState) o;
			HashSet<GameEvent> eventList = new HashSet<GameEvent>();
			stateEvents.put(state.getId(), eventList);
			for(ReadableObject r : state.reactions) {
				GameReaction reaction = (GameReaction) r;
				if(reaction.getEvent() != null)
					eventList.add(reaction.getEvent());
			}
		}		
		
		
	}

	public GameReaction addReactionFromElement(Element reactionElement, ObjectReader objectReader, HashMap<String, ReadableObject> objectMap) throws Exception {
		GameReaction reaction = new GameReaction();
		// Each reaction is read with its own empty parameter map and always added to
		// globalReactions.
		reaction.initFromXML(reactionElement, objectReader, objectMap, new LinkedHashMap<String, Parameter>());
		this.globalReactions.add(reaction);
		GameEvent event = reaction.getEvent();
		// A reaction without an event is kept but not indexed in reactionMap, so reactGlobally
		// never starts it.
		if(event == null)
			return reaction;
		ArrayList<GameReaction> reactions = reactionMap.get(event.getId());
		if(reactions == null) {
			reactions = new ArrayList<GameReaction>();
		}
		reactions.add(reaction);
		this.reactionMap.put(reaction.getEvent().getId(), reactions);
		
		return reaction;
	}
	
	@Override
	public String toXML() {
		// A behavior loaded from a file is written only as a reference to that file, not its
		// contents.
		if(filename != null)
			return "<" + tagName + " " + XMLUtils.getStringAttributeString(filename, "filename") + " />\n";
		// startState and id attributes are left out when null.
		String result = "<" + tagName + " " + ((startState == null) ? "":XMLUtils.getStringAttributeString(startState, "startState"))+
						((id == null) ?"":XMLUtils.getStringAttributeString(id, "id"))+" >\n";
		for(String include : includes) {
			result += "<include " + XMLUtils.getStringAttributeString(include, "filename")+" />\n";
		}
		// The wrapper tags are written whenever the map is non-empty, even if every entry is
		// external, which gives an empty section.
		if(variables.size() > 0) {
			result += "<variables>\n";
			for(ReadableObject o : variables.values()) {
				if(!externalObjects.contains(o)) {
					// An object that fails to serialize is printed and skipped, and the rest of
					// the output is still built.
					try {
						result += o.toXML();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			result += "</variables>\n";
		}
		// The events section is written from orderedEvents, the events read from <events> tags;
		// events from collections and multi_events are written through those tags.
		if(orderedEvents.size() > 0) {
			result += "<events>\n";
			for(ReadableObject o : orderedEvents) {
				if(!externalObjects.contains(o)) {
					try {
						result += o.toXML();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			result += "</events>\n";
		}
		// Event collections and multi_events are written as their tags, which reproduce the events
		// they generated on the next load.
		for(ReadableObject o : eventCollections){
			if(!externalObjects.contains(o))
				try {
					result += o.toXML();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		for(ReadableObject o : multiEvents){
			if(!externalObjects.contains(o))
				try {
					result += o.toXML();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		if(actions.size() > 0) {
			result += "<actions>\n";
			for(ReadableObject o : actions.values()) {
				if(!externalObjects.contains(o)) {
					try {
						result += o.toXML();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
			result += "</actions>\n";
		}
		
		for(GameState s : this.stateList) {
			if(!externalObjects.contains(s)) {
				result += s.toXML();
			}
		}
		
		// Reactions from multi_reaction and reaction_collection are external and skipped here; the
		// tags written below regenerate them.
		for(ReadableObject o : globalReactions){
			if(!externalObjects.contains(o))
				try {
					result += o.toXML();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		for(ReactionCollection o : reactionCollections){
			if(!externalObjects.contains(o))
				result += o.toXML();
		}
		for(MultiReaction o : multiReactions){
			if(!externalObjects.contains(o))
				result += o.toXML();
		}
		
		result += "</" + tagName + ">\n";
		return result;
	}
	
	/**
	 * The switch is deferred until the next checkAndExecute, where the current state is stopped
	 * and replaced.
	 */
	public void switchToState(String id) {
		this.nextStateId = id;
		this.stateChangeRequested = true;
	}
	
	
	/**
	 * Deferred like switchToState, but the current state is pushed onto stateStack without being
	 * stopped.
	 */
	public void callState(String id) {
		this.nextStateId = id;
		this.statePushRequested = true;
	}
	
	/**
	 * Deferred; the next checkAndExecute stops the current state and pops the saved one.
	 */
	public void returnFromState() {
		this.statePopRequested = true;
	}

	/**
	 * Resets every event in the map so that triggers set under the old state do not fire in the
	 * new one.
	 */
	void resetAllEvents() {
		for(ReadableObject e : events.values())
			((GameEvent)e).reset();
	}
	
	public void checkAndExecute(TickInfo tickInfo) throws Exception {
		
		// Requests apply in the order change, push, pop, all sharing nextStateId; e.g.
		// callState("pause") then returnFromState on a later tick resumes the pushed state
		// unstopped. A pop with an empty stack makes LinkedList.pop throw NoSuchElementException,
		// and an unknown id sets currentState to null.
		if(stateChangeRequested){
			resetAllEvents();
			if(currentState != null)
				currentState.stop();
			currentState = (GameState)states.get(nextStateId);
			stateChangeRequested = false;
		}
		if(statePushRequested){
			resetAllEvents();
			stateStack.push(currentState);
			currentState = (GameState)states.get(nextStateId);
			statePushRequested = false;
		}
		if(statePopRequested){
			resetAllEvents();
			if(currentState != null)
				currentState.stop();
			currentState = stateStack.pop();
			statePopRequested = false;
		}
		
		
		// Triggered events are collected and reset only after both passes, so one event used by
		// global and state reactions fires both in the same tick.
		HashSet<GameEvent> triggeredEvents = new HashSet<GameEvent>();
		
		for(GameEvent e : globalEvents) {
			if(e.isActivated() && e.isTriggered()){
				// Starts the global reactions for this event, then notifies its trigger listeners.
				reactGlobally(e);
				triggeredEvents.add(e);
				e.notifyAllTriggerListeners();
			}
		}
		
		if(currentState != null) {
			// A state without an entry is logged; with the per-state loop in loading, this happens
			// only for states added by other means.
			HashSet<GameEvent> currentStateEvents = stateEvents.get(currentState.getId());
			if(currentStateEvents == null)
				println("Could not find any events for state "+currentState.getId()+" in "+this);
			else
			for(GameEvent ev : currentStateEvents) {
				if(ev.isActivated() && ev.isTriggered()){
					// The state reacts only while isReacting, but the event still counts as
					// triggered, notifies its listeners and is reset.
					if(currentState != null && currentState.isReacting())
						currentState.react(ev, this);
					triggeredEvents.add(ev);
					ev.notifyAllTriggerListeners();
				}
				
			}
		}
		
		
		for(GameEvent e : triggeredEvents)
			e.reset();
		
		// Global actions run before the current state executes, and the state executes only while
		// isExecuting.
		executeGlobally(tickInfo);
		if(currentState != null && currentState.isExecuting())
			currentState.execute(tickInfo);
	}
	
	
	/**
	 * Actions added here have no reaction in actionReactionMap, so nothing is unflagged when they
	 * finish; the set ignores an action added twice.
	 */
	public void addGlobalAction(GameAction action) {
		this.currentGlobalActions.add(action);
	}
	
	/**
	 * Finished actions are reset and collected, then removed after the loop, because removing from
	 * the HashSet during iteration would throw ConcurrentModificationException.
	 */
	private void executeGlobally(TickInfo tickInfo) throws Exception {
		ArrayList<GameAction> removeList = new ArrayList<GameAction>();
		for(GameAction e : currentGlobalActions) {
			e.execute(tickInfo);
			if(e.isDone()) {
				e.reset();
				removeList.add(e);
			}
		}
		for(GameAction e : removeList){
			// Clearing the reaction's executing flag lets reactGlobally start that reaction again
			// on a later trigger.
			GameReaction react = actionReactionMap.get(e);
			if(react != null)
				react.setExecuting(false);
			currentGlobalActions.remove(e);
		}
	}
	
	/**
	 * A reaction whose action is still running is skipped, so each reaction runs at most one
	 * action at a time; the action is handed the event that triggered it.
	 */
	private void reactGlobally(GameEvent event) {
		ArrayList<GameReaction> reactions = reactionMap.get(event.getId());
		if(reactions == null)
			return;
		for(GameReaction e : reactions) {
			if(!e.isExecuting()) {
				GameAction action = e.getAction();
				action.setTriggerEvent(event);
				currentGlobalActions.add(action);
				e.setExecuting(true);
				actionReactionMap.put(action, e);
			}
		}
	}

	/**
	 * The current state is painted first, then each running global action.
	 */
	public void paint(OGLPaintCamera camera) {
		if(currentState != null)
			currentState.paint(camera);
		for(GameAction e : this.currentGlobalActions)
			e.paint(camera);
	}
	public void stop() {
	}
	
	
	
	public GameEvent getEvent(String id) {
		return (GameEvent) events.get(id);
	}
	
	/**
	 * Linear search over globalReactions returning the first reaction whose event id matches, or
	 * null.
	 */
	public GameReaction getGlobalReaction(String eventId) {
		for(ReadableObject reaction : this.globalReactions)
			if(((GameReaction)reaction).event.getId().equals(eventId))
				return (GameReaction) reaction;
		
		
		
		return null;
	}
	
	/**
	 * Removes the reaction from the global list and from its event's list in reactionMap, so it is
	 * neither written nor started again.
	 */
	public void removeGlobalReaction(GameReaction reaction) {
		this.globalReactions.remove(reaction);
		ArrayList<GameReaction> reactions = reactionMap.get(reaction.getEvent().getId());
		if(reactions != null)
			reactions.remove(reaction);
	}
	
	/**
	 * False when no state is current.
	 */
	public boolean isInState(String stateId) {
		if(currentState == null || !currentState.getId().equals(stateId))
			return false;
		return true;
	}
	
	/**
	 * Holds only the file name, so an event collection is written back as a reference to its file.
	 */
	class EventCollection extends DefaultXMLWritableReadableObject{
		String filename;

		@Override
		public String toXML() {
			return "<event_collection "+XMLUtils.getStringAttributeString(filename, "filename")+" />\n";
		}	
	}
	
	/**
	 * Holds only the file name, so a reaction collection is written back as a reference to its
	 * file.
	 */
	class ReactionCollection extends DefaultXMLWritableReadableObject{
		String filename;

		@Override
		public String toXML() {
			return "<reaction_collection "+XMLUtils.getStringAttributeString(filename, "filename")+" />\n";
		}	
	}
	
	/**
	 * Keeps the template elements and attributes of a multi_events tag so toXML can write the tag
	 * back verbatim instead of the generated events.
	 */
	class MultiEvents extends DefaultXMLWritableReadableObject{
		ArrayList<Element> elements;
		String list;
		String prefix_id;
		String parameter;
		
		
		@Override
		public String toXML() {
			String result = "<multi_events " + 
					XMLUtils.getStringAttributeString(list, "list")+
					XMLUtils.getStringAttributeString(parameter, "parameter")+
					XMLUtils.getStringAttributeString(prefix_id, "prefix_id")+">\n";
			for(Element e : elements)
				result += XMLUtils.toString(e)+"\n";
			result += "</multi_events>\n";
			return result;
		}
	}
	
	/**
	 * Keeps the single template element and attributes of a multi_reaction tag for writing it back
	 * verbatim.
	 */
	class MultiReaction extends DefaultXMLWritableReadableObject{
		Element element;
		String list;
		String prefix_id;
		String parameter;
		
		@Override
		public String toXML() {
			String result = "<multi_reaction " + 
					XMLUtils.getStringAttributeString(list, "list")+
					XMLUtils.getStringAttributeString(parameter, "parameter")+
					XMLUtils.getStringAttributeString(prefix_id, "prefix_id")+">\n";
			result += XMLUtils.toString(element)+"\n";
			result += "</multi_reaction>\n";
			return result;
		}
		
	}

}
