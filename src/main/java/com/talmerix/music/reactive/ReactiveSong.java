/*
 * Holds a reactive song read from XML: variable declarations, events, actions, on-start actions,
 * global reactions and named states, plus the ids of the current and previous state. init sorts
 * the child elements into these maps through the static create helpers. createContext then builds
 * the context that the player passes back into execute. Each execute call runs the matching
 * reactions of the current state and then the global ones. At the start of each harmonic-rhythm
 * span it runs on_done, on_leave and on_enter around the state change, then steps the current
 * state. reset clears both state ids, so the next execute runs the on_start actions again.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class ReactiveSong extends DefaultXMLWritableReadableObject {
	/**
	 * Consumed by init in document order; each tag decides which map or list its children go into.
	 */
	public ArrayList<Element> elementChildren = new ArrayList<>();
	/**
	 * Only the variables declared under parameters; init also merges them into
	 * allVariableDeclarations.
	 */
	public LinkedHashMap<String, Variable> externalVariableDeclarations = new LinkedHashMap<>();
	/**
	 * Every declared variable keyed by its id. setVariable always looks names up with a leading
	 * "$", so it reaches only keys of that form.
	 */
	public LinkedHashMap<String, Variable> allVariableDeclarations = new LinkedHashMap<>();
	public LinkedHashMap<String, ReactiveSongAction> actions = new LinkedHashMap<>();
	public LinkedHashMap<String, ReactiveSongEvent> events = new LinkedHashMap<>();
	public ArrayList<ReactiveSongAction> onStartActions = new ArrayList<>();
	/**
	 * Keyed by the reaction's event id, so a second reaction to the same event replaces the first.
	 */
	public LinkedHashMap<String, ReactiveSongReaction> globalReactions = new LinkedHashMap<>();
	public LinkedHashMap<String, ReactiveSongState> states = new LinkedHashMap<>();
	/**
	 * State whose on_enter ran at the last harmonic-rhythm start; null until the first such start
	 * after reset.
	 */
	String previousStateId;
	/**
	 * Set by switchState; null means on_start has not run since reset.
	 */
	String currentStateId;
	/**
	 * Names set through setVariable since execute last cleared the map. A repeated set keeps its
	 * first position and stores the newest value.
	 */
	LinkedHashMap<String, Object> variablesJustSet = new LinkedHashMap<>();
	
	/**
	 * Returns the live map, not a copy, so callers see later sets and clears.
	 */
	public LinkedHashMap<String, Object> getVariablesJustSet() {
		return variablesJustSet;
	}

	/**
	 * Clearing both ids makes the next execute run the on_start actions and treat the next
	 * harmonic-rhythm start as having no previous state.
	 */
	public void reset() {
		currentStateId = null;
		previousStateId = null;
		variablesJustSet.clear();
		for (Variable variable : allVariableDeclarations.values()) {
			variable.reset();
		}
		for (ReactiveSongAction action : actions.values()) {
			action.reset();
		}
		for (ReactiveSongAction action : onStartActions) {
			action.reset();
		}
		for (ReactiveSongEvent event : events.values()) {
			event.reset();
		}
		for (ReactiveSongReaction reaction : globalReactions.values()) {
			reaction.reset();
		}
		for (ReactiveSongState state : states.values()) {
			state.reset();
		}
	}

	/**
	 * "vol" and "$vol" both address the key "$vol". An unknown name is only logged, and it is not
	 * added to variablesJustSet.
	 */
	public void setVariable(String name, Object value) {
		if (!name.startsWith("$"))
			name = "$" + name;
		Variable variable = allVariableDeclarations.get(name);
		if (variable != null) {
			variable.setValue(value);
			variablesJustSet.put(name, value);
		}
		else {
			System.out.println(this + " could not find a variable named " + name + " in setVariable()");
		}
	}

	/**
	 * Only records the id; execute picks up the change as its comments describe.
	 */
	public void switchState(ReactiveSongPlayerContext context, String stateId) {
		currentStateId = stateId;
		System.out.println(this + " someone is setting current state to " + currentStateId + " " + states.get(currentStateId));
	}

	@Override
	public void init(HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		// A reaction's event is looked up in readableObjectsMap when its element is read. If the
		// id is not in the map yet, reaction.event stays null.
		for (Element element : elementChildren) {
			String tagName = element.getTagName();
			if (tagName.equals("variables")) {
				createAllObjects(element, allVariableDeclarations, readableObjectsMap, reader);
			}
			else if (tagName.equals("parameters")) {
				createAllObjects(element, externalVariableDeclarations, readableObjectsMap, reader);
				// Parameters go into the full map as well, so setVariable, hasVariable and
				// createContext see them.
				allVariableDeclarations.putAll(externalVariableDeclarations);
			}
			else if (tagName.equals("events")) {
				createAllObjects(element, events, readableObjectsMap, reader);
			}
			else if (tagName.equals("actions")) {
				createActions(element, actions, readableObjectsMap, reader);
			}
			else if (tagName.equals("on_start")) {
				createActions(element, onStartActions, readableObjectsMap, reader);
			}
			else if (tagName.equals("reaction")) {
				createReaction(element, globalReactions, readableObjectsMap, reader);
			}
			else if (tagName.equals("state")) {
				createState(element, states, events, readableObjectsMap, reader);
			}
			else {
				// Unknown tags are logged and skipped instead of failing init.
				System.out.println(this + " was unable to understand element " + XMLUtils.elementToXML(element));
			}
		}
	}

	/**
	 * Stores the state under its id before reading its children. Children with tags other than the
	 * five handled here are ignored without a log line.
	 */
	public static void createState(Element element, LinkedHashMap<String, ReactiveSongState> target,
			LinkedHashMap<String, ReactiveSongEvent> events, HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader)
					throws Exception {
		ReactiveSongState state = new ReactiveSongState();
		state.id = element.getAttribute("id");
		target.put(state.getId(), state);
		for (Element stateChild : XMLUtils.getChildrenElements(element)) {
		    String tagName = stateChild.getTagName();
		    if (tagName.equals("on_enter") ) {
				createActions(stateChild, state.onEnterActions, readableObjectsMap, reader);
			}
			else if (tagName.equals("on_done")) {
				createActions(stateChild, state.onDoneActions, readableObjectsMap, reader);
			}
			else if (tagName.equals("on_leave")) {
				createActions(stateChild, state.onLeaveActions, readableObjectsMap, reader);
			}
			else if (tagName.equals("reaction")) {
				createReaction(stateChild, state.reactions, readableObjectsMap, reader);
			}
			else if (tagName.equals("action_sequence")) {
				// Collected into a list first so the sequence gets all its actions, in document
				// order, through a single addAllActions call.
				ArrayList<ReactiveSongAction> actions = new ArrayList<>();
				createActions(stateChild, actions, readableObjectsMap, reader);
				state.actionSequence.addAllActions(actions);
			}
		}
	}

	public static void createReaction(Element element, LinkedHashMap<String, ReactiveSongReaction> target,
			HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		// Each reaction is stored under the event attribute, even when no event with that id is
		// found.
		String event_id = element.getAttribute("event");
		ReactiveSongReaction reaction = new ReactiveSongReaction();
		reaction.event = (ReactiveSongEvent) readableObjectsMap.get(event_id);
		// A missing event is only logged; the reaction is still stored, with a null event.
		if (reaction.event == null) {
			System.out.println(ReactiveSong.class + " could not find an event with id " + event_id);
		}
		createActions(element, reaction.actions, readableObjectsMap, reader);
		target.put(event_id, reaction);
	}

	/**
	 * The cast to T is unchecked, so an element that creates another type is stored without error
	 * and fails only where the value is read as T. A repeated id replaces the earlier entry.
	 */
	static<T extends ReadableObject> void createAllObjects(Element element, LinkedHashMap<String, T> target, HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		ArrayList<Element> children = XMLUtils.getChildrenElements(element);
		for (Element child : children) {
			ReadableObject object = reader.readAndCreateObject(child, readableObjectsMap);
            target.put(object.getId(), (T)object);
		}
	}

	/**
	 * Keyed by action id, so a repeated id replaces the earlier action but keeps its first
	 * position in the map.
	 */
	public static void createActions(Element element, LinkedHashMap<String, ReactiveSongAction> target,
			HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		for (Element child : XMLUtils.getChildrenElements(element)) {
			ReactiveSongAction action = createAction(child, readableObjectsMap, reader);
			target.put(action.getId(), action);
		}
	}

	/**
	 * Keeps every action in document order, duplicates included.
	 */
	public static void createActions(Element element, ArrayList<ReactiveSongAction> target, HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		for (Element child : XMLUtils.getChildrenElements(element)) {
			ReactiveSongAction action = createAction(child, readableObjectsMap, reader);
			target.add(action);
		}
	}

	/**
	 * multi_property_set is built here. Any other tag goes to the reader, and the object it
	 * returns must be a ReactiveSongAction or the cast throws ClassCastException.
	 */
	public static ReactiveSongAction createAction(Element child, HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) throws Exception {
		//TODO: Add support for custom classes??
		if (child.getTagName().equals("multi_property_set")) {
			return createMultiPropertySetParallelAction(child, readableObjectsMap, reader);
		}
		else {
			ReactiveSongAction retval = (ReactiveSongAction) reader.readAndCreateObject(child, readableObjectsMap);
			return retval;
		}
	}

	/**
	 * Turns every attribute except id, prefix and postfix into a SetPropertyAction. For example,
	 * prefix="$" vol="0.5" gives property "$vol" with value "0.5". A missing prefix or postfix is
	 * read as "" and adds nothing.
	 */
	public static ReactiveSongAction createMultiPropertySetParallelAction(Element child,
			HashMap<String, ReadableObject> readableObjectsMap, ObjectReader reader) {
		ParallelAction pa = new ParallelAction();
		pa.id = child.getAttribute("id");
		String add_prefix = child.getAttribute("prefix");
		String add_postfix = child.getAttribute("postfix");
		NamedNodeMap nodeMap = child.getAttributes();
		int attributesCount = nodeMap.getLength();
		for (int i = 0; i < attributesCount; i++) {
			Attr attribute = (Attr) nodeMap.item(i);
			String attributeName = attribute.getName();
			// The three control attributes are skipped. Each other attribute becomes one child
			// SetPropertyAction, in NamedNodeMap order.
			if (!attributeName.equals("id") && !attributeName.equals("prefix") && !attributeName.equals("postfix")) {
				String attributeValue = attribute.getValue();
				SetPropertyAction action = new SetPropertyAction();
				action.property = add_prefix + attributeName + add_postfix;
				action.value = attributeValue;
				pa.addAction(action);
			}
		}
		// Registered in readableObjectsMap only when an id is given.
		if (pa.id != null && !pa.id.isEmpty()) {
			readableObjectsMap.put(pa.id, pa);
		}
		return pa;
	}

	/**
	 * The context map holds the same Variable objects as the song. A value set through setVariable
	 * is therefore what cleanExpression reads from the context.
	 */
	public ReactiveSongPlayerContext createContext() {
		ReactiveSongPlayerContext context = new ReactiveSongPlayerContext();
		context.song = this;
		context.variables.putAll(allVariableDeclarations);
		return context;
	}

	/**
	 * Resets first so each run starts fresh. Then each action runs to completion in list order,
	 * and an action that never reports done blocks here.
	 */
	public void executeStartAction(ReactiveSongPlayerContext context) {
		for (ReactiveSongAction action : onStartActions) {
			action.reset();
		}
		for (ReactiveSongAction action : onStartActions) {
			while (!action.isDone()) {
				action.execute(context);
			}
		}
	}

	/**
	 * After on_start, currentStateId must name a key in states. Otherwise currentState is null and
	 * the reaction loop below throws NullPointerException.
	 */
	public void execute(ReactiveSongPlayerContext context) {
		if (currentStateId == null) {
			executeStartAction(context);
		}
		// The state is read once here, so a switchState made by a reaction below shows up on the
		// next call, or where it is read again after on_done/on_leave if a harmonic-rhythm start
		// is reached.
		ReactiveSongState currentState = states.get(currentStateId);
		// State reactions run before global ones. Each matching reaction is reset and then run to
		// completion within this call.
		for (ReactiveSongReaction reaction : currentState.reactions.values()) {
			if (reaction.shouldReact(context)) {
				reaction.reset();
				reaction.executeUntilDone(context);
			}
		}
		for (ReactiveSongReaction reaction : globalReactions.values()) {
			if (reaction.shouldReact(context)) {
				reaction.reset();
				reaction.executeUntilDone(context);
			}
		}
		// Cleared after both reaction loops, so anything set before or during this call's
		// reactions is dropped here.
		variablesJustSet.clear();
		// At the first harmonic-rhythm start previousStateId is null, so only on_enter runs. Later
		// starts always run the previous state's on_done, and run on_leave only when the id
		// changed. on_enter and the state reset run at every start, even when the state stayed the
		// same.
		if (context.scoreGenerator.nextMeasureIsFirstInHarmonicRythm()) {
			System.out.println(this + " detected a switched HR. Updating state and executing actions.");
			if (previousStateId != null) {
				ReactiveSongState previous = states.get(previousStateId);
				if (previous != null) {
					previous.executeOnDoneAction(context);
					if (!currentStateId.equals(previousStateId)) { //state changed - execute on leave!
						previous.executeOnLeaveAction(context);
					}
				}
				// Re-read because a reaction above may have switched the state after the lookup at
				// the top.
				currentState = states.get(currentStateId);
			}
			// Recorded before on_enter runs, so the next harmonic-rhythm start compares against
			// this id.
			previousStateId = currentStateId;
			currentState.executeOnEnterAction(context);
			currentState.reset();
		}

		// Runs on every call, after any harmonic-rhythm handling.
		currentState.execute(context);
	}

	/**
	 * Accepts the name with or without the leading "$". For example, "vol" matches a key "vol" or
	 * "$vol".
	 */
	public boolean hasVariable(String property) {
		if (!allVariableDeclarations.containsKey(property) && !allVariableDeclarations.containsKey('$' + property))
			return false;
		else
			return true;
	}

	/**
	 * Returns a live view of the map's values.
	 */
	public Collection<Variable> getAllExternalVariables() {
		return this.externalVariableDeclarations.values();
	}

}
