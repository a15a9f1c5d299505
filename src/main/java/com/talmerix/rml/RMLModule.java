/*
 * Holds a reactive music module read from XML and drives it as a state machine. Its child elements
 * are sorted into typed, ordered maps, and the names of parameters, variables and objects are
 * bound into one JavaScript engine so that scripts and expressions can use them. At run time a
 * context comes from createContext; then execute is called repeatedly. On the first call the
 * on_start actions pick a state. Later calls run matching reactions, handle state switches with
 * on_done, on_leave and on_enter actions, and then execute the current state. check validates
 * module text, and getReactiveSongXMLSchema writes the XSD that matches the tags init accepts.
 */
package com.talmerix.rml;

import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.musicgenerator.HarmonicRythm;
import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.musicgenerator.RMLParameterInputList;
import com.talmerix.musicgenerator.SplitZoneCollection;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.utils.FileUtils;
import com.talmerix.utils.JavascriptUtils;
import com.talmerix.utils.XMLUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Read from XML and written back through getChildrenXML. init must run before reset, setParameter
 * or createContext, because those methods use the script engine that init creates.
 */
public class RMLModule extends DefaultXMLWritableReadableObject {
	
	/**
	 * Replaced in init only when the info element has a child element; otherwise this empty
	 * default is what gets serialized.
	 */
	public RMLModuleInfo moduleInfo = new RMLModuleInfo();
	
	public ArrayList<Element> elementChildren = new ArrayList<Element>(); // children that are elements; to be read and parsed at init()
	
	/**
	 * Keyed by id. Insertion order follows the document, and it decides both the serialization
	 * order and the order in which values are bound into the script engine.
	 */
	public LinkedHashMap<String, Parameter> parameterDeclarations = new LinkedHashMap<String, Parameter>();
	public LinkedHashMap<String, RMLAction> actions = new LinkedHashMap<String, RMLAction>();
	public LinkedHashMap<String, RMLEvent> events = new LinkedHashMap<String, RMLEvent>();
	/**
	 * Bound into the script engine as the objects themselves, not as extracted values, so scripts
	 * can call their methods.
	 */
	public LinkedHashMap<String, ReadableObject> objects = new LinkedHashMap<String, ReadableObject>();
	public LinkedHashMap<String, RealtimeModulator> modulators = new LinkedHashMap<String, RealtimeModulator>();
	/**
	 * Bound into the script engine by current value when the variables element is read in init.
	 */
	public LinkedHashMap<String, Parameter> variables = new LinkedHashMap<String, Parameter>();
	
	/**
	 * Run to completion by executeStartAction. check requires that visiting these actions reaches
	 * a SwitchStateAction.
	 */
	public ArrayList<RMLAction> onStartActions = new ArrayList<RMLAction>();
	/**
	 * Tested on every execute call after the current state's own reactions.
	 */
	public LinkedHashSet<RMLReaction> globalReactions = new LinkedHashSet<RMLReaction>();
	public LinkedHashMap<String, RMLParameterInputList> inputLists = new LinkedHashMap<String, RMLParameterInputList>();
	public LinkedHashMap<String, RMLState> states = new LinkedHashMap<String, RMLState>();
	
	/**
	 * Evaluated once at the end of init, after every child element has bound its names. The
	 * resetScripts below are evaluated at the end of reset instead.
	 */
	public ArrayList<String> scripts = new ArrayList<String>();
	public ArrayList<String> resetScripts = new ArrayList<String>();
	
	/**
	 * Created in init and shared with every context through createContext, so bindings made by
	 * setParameter are visible to running actions.
	 */
	ScriptEngine scriptEngine;
	
	/**
	 * execute compares these two ids to detect that a state switch has happened. switchState
	 * writes only currentStateId.
	 */
	String previousStateId;
	String currentStateId;
	/**
	 * Maps each id passed to setParameter to the raw value given. execute clears it after the
	 * reactions run, and reset clears it too, so it holds only the sets made since the last
	 * execute.
	 */
	LinkedHashMap<String, Object> parametersJustSet = new LinkedHashMap<String, Object>();
	
	/**
	 * Cleared by reset and on every state switch, and set after each state execution;
	 * hasExecutedCurrentStateAtLeastOnce reports it.
	 */
	private boolean executedStateOnce = false;
	
	/**
	 * Visits named actions, on_start actions, global reactions and states, in that order. The flag
	 * is passed only to the states and controls whether their action sequences are visited; check
	 * passes false when looking for infinite repeats, because those are allowed only in sequences.
	 */
	private void visitAllActions(RMLActionVisitor visitor, boolean visitActionSequences) {
		
		// actions
		for(RMLAction a : actions.values())
			a.accept(visitor);
		
		// on start actions
		for(RMLAction action : onStartActions)
			action.accept(visitor);
		
		// global reactions
		for(RMLReaction reaction : globalReactions) {
			reaction.visitAllActions(visitor);
		}
		
		// states
		for(RMLState state : states.values()) {
			state.visitAllActions(visitor, visitActionSequences);
		}
	}
	
	/**
	 * Builds the module from text and appends problems to the two builders. Only errors make the
	 * result false; warnings do not. If instantiation throws, a single error is recorded and none
	 * of the other checks run.
	 */
	public static boolean check(String moduleContents, final StringBuilder warnings, final StringBuilder errors, ObjectReaderImp objectReaderImp) {
		
		RMLModule module = null;
		
		try {
			module = getFromString(moduleContents, objectReaderImp);
		} catch (Exception e) {
			errors.append("Error when instantiating module\n"
					+ "   Error message: " + e.getMessage());
			return false;
		}
		
		final LinkedHashMap<String,RMLState> states = module.states;
		final LinkedHashMap<String,RMLAction> actions = module.actions;
		
		// check names
		LinkedHashSet<String> namesEncountered = new LinkedHashSet<String>();
		for(Parameter parameter : module.parameterDeclarations.values()) {
			if(parameter.id == null)
				errors.append("A parameter of type " + parameter.getClass().getSimpleName() + " had a name that was null\n");
			else if(parameter.id.isEmpty())
				errors.append("A parameter of type " + parameter.getClass().getSimpleName() + " had a name that was empty\n");
			else
				namesEncountered.add(parameter.id);
		}
		
		// check variables
		for(Parameter variable : module.variables.values()) {

			if(variable.id == null)
				errors.append("A variable of type " + variable.getClass().getSimpleName() + " had a name that was null\n");
			else if(variable.id.isEmpty())
				errors.append("A variable of type " + variable.getClass().getSimpleName() + " had a name that was empty\n");
			else if(namesEncountered.contains(variable.id))
				warnings.append("The variable " + variable.id + " will overwrite the parameter with the same name\n");
			else
				namesEncountered.add(variable.id);
		}
		
		// check objects
		for(ReadableObject object : module.objects.values()) {
			String name = object.getId();
			if(name == null)
				errors.append("A named object of type " + object.getClass().getSimpleName() + " had a name that was null\n");
			else if(name.isEmpty())
				errors.append("A named object of type " + object.getClass().getSimpleName() + " had a name that was empty\n");
			else if(namesEncountered.contains(name))
				warnings.append("The named object " + name + " will overwrite the parameter or variable with the same name\n");
			else
				namesEncountered.add(name);
		}
		
		// check for references to unknown states and actions
		module.visitAllActions(new RMLActionVisitorAdapter<Void>() {
			
			@Override
			public void visit(SwitchStateAction action) {
				if(states.containsKey(action.state) == false)
					errors.append("A " + action.getClass().getSimpleName() + " references an unknown state '" + action.state + "'\n");
			}
			
			@Override
			public void visit(ExecuteAction action) {
				if(actions.containsKey(action.actionId) == false)
					errors.append("A " + action.getClass().getSimpleName() + " references an unknown action '" + action.actionId + "'\n");
			}
		}, true);
		
		// check global reactions
		for(RMLReaction reaction : module.globalReactions) {
			if(reaction.event == null)
				errors.append("A global reaction references an unknown event " + reaction.eventId + "\n");
		}

		// check reactions in states
		for(RMLState state : module.states.values()) {
			for(RMLReaction reaction : state.reactions) {
				if(reaction.event == null)
					errors.append("A reaction in state '" + state.id + "' references an unknown event " + reaction.eventId + "\n");
			}
		}
		
		// check that at least one action in on_start pertains to a SwitchStateAction
		RMLActionVisitorAdapter<Boolean> adapter = new RMLActionVisitorAdapter<Boolean>() {
			
			@Override
			public void visit(SwitchStateAction action) {
				data = true;
			}
		};
		
		for(RMLAction action : module.onStartActions) {
			action.accept(adapter);
		}
		
		if(adapter.getData() == null)
			errors.append("The on_start action must contain a " + SwitchStateAction.class.getSimpleName() + "\n");
		
		// check to see if a RepeatAction is infinite and disallowed (infinite RepeatActions are allowed solely in state action_sequences) 
		adapter = new RMLActionVisitorAdapter<Boolean>() {
			
			@Override
			public void visit(RepeatAction action) {
				// A step count of zero or less is treated as infinite. For example, steps of 0 or
				// -1 both set the flag, and a single hit anywhere fails the check.
				if(action.steps <= 0)
					data = true;
			}
		};
		
		module.visitAllActions(adapter, false);
		if(adapter.getData() != null)
			errors.append("No infinite " + RepeatAction.class.getSimpleName() + "s are allowed outside states' action_sequences\n");
		
		// check property names in SetPropertiesActions
		final MusicGeneratorImpl musicGeneratorImp = new MusicGeneratorImpl();
		
		module.visitAllActions(new RMLActionVisitorAdapter<Void>() {
			
			@Override
			@SuppressWarnings("unchecked")
			public void visit(SetPropertiesAction action) {
				
				// Both the constant and the expression property maps are checked for names. Their
				// keys are cast to strings for iteration.
				final LinkedHashMap<?,?>[] propertiesMaps = new LinkedHashMap<?,?>[] { action.properties, action.expression_properties }; 
				
				for(LinkedHashMap<?,?> map : propertiesMaps) {
					for(String propertyName : (Set<String>) map.keySet()) {
						if(musicGeneratorImp.getGeneratorProperty(propertyName) == null) {
							errors.append("A " + SetPropertiesAction.class.getSimpleName() + " references an unknown property name '" + propertyName + "'\n");
						}
					}
				}
			}
		}, true);
		

		// check expressions
		final ScriptEngine scriptEngine;
		// A fresh engine is bound the same way init binds its engine, so expressions can be tried
		// without touching any running module. Parameters and variables are reset first so their
		// default values are the ones bound.
		scriptEngine = new ScriptEngineManager().getEngineByName("js");
		
		for(String parameterId : module.parameterDeclarations.keySet()) {
			
			final Parameter parameter = module.parameterDeclarations.get(parameterId);
			parameter.reset();
			if(parameter.id != null && !parameter.id.isEmpty())
				scriptEngine.put(parameter.id, parameter.getValue());
		}
		
		for(Parameter var : module.variables.values()) {
			var.reset();
			if(var.id != null && !var.id.isEmpty())
				scriptEngine.put(var.id, var.getValue());
		}
		
		for(ReadableObject object : module.objects.values()) {
			String name = object.getId();
			if(name != null && !name.isEmpty())
				scriptEngine.put(name, object);
		}
		
		// A failing script is recorded as an error, and evaluation continues with the next script.
		for(String script : module.scripts) {
			try {
				scriptEngine.eval(script);
			} catch (Exception e) {
				errors.append("Error when evaluating script: " + e.getMessage());
			}
		}
		
		// Each non-empty string expression is evaluated and converted to the class of the
		// property's current value. A failure here is only a warning, because the result can
		// depend on values that change at run time. Entries that are not strings are skipped.
		module.visitAllActions(new RMLActionVisitorAdapter<Void>() {
			
			@Override
			public void visit(SetPropertiesAction action) {
				for(String propertyName : action.expression_properties.keySet()) {
					
					Object property = action.expression_properties.get(propertyName);
					Object propertyObject = musicGeneratorImp.getGeneratorProperty(propertyName);
					
					// unknown property names have already been reported
					if(propertyObject == null)
						continue;
					
					if(property instanceof String) {
						String expression = (String) property;
						if(expression.isEmpty())
							continue;
						
						try {
							JavascriptUtils.evalExpressionAndConvertWithJS(scriptEngine, expression, propertyObject.getClass());
						} catch (ScriptException e) {
							warnings.append("A SetPropertiesAction contains an expression '" + expression + "' that failed during evaluation\n"
									+ "   Script error message: " + e.getMessage() + "\n");
						}
					}
				}
			}
		}, true);
		
		boolean valid = errors.length() == 0;
		return valid;
	}
	
	public RMLModule() {}
	
	public LinkedHashMap<String, Object> getParametersJustSet() {
		return parametersJustSet;
	}
	
	/**
	 * Reports children unconditionally, since the info element is always written.
	 */
	@Override
	protected boolean toXMLHasChildren() {
		return true;
	}

	/**
	 * Writes sections in a fixed order: info, parameters, variables, objects, actions, modulators,
	 * events, on_start, scripts, reset scripts, states, global reactions and input lists. Empty
	 * collections are omitted, except info. Script bodies are wrapped in CDATA so their characters
	 * are not parsed as markup. States and reactions serialize themselves.
	 */
	@Override
	protected String getChildrenXML() {
		
		StringBuilder builder = new StringBuilder();
		
		builder.append("<info>\n");
		builder.append(PropertyFieldAssociation.toXML(moduleInfo, true));
		builder.append("</info>\n");
		
		if(this.parameterDeclarations.size() > 0) {
			builder.append("<parameters>\n");
			for(ReadableObject object : this.parameterDeclarations.values()) {
				builder.append(PropertyFieldAssociation.toXML(object, true));
			
			}
			
			builder.append("</parameters>\n");
		}
		
		if(this.variables.size() > 0) {
			builder.append("<variables>\n");
			for(ReadableObject object : this.variables.values()) {
				builder.append(PropertyFieldAssociation.toXML(object, true));
			}
			
			builder.append("</variables>\n");
		}
		
		if(this.objects.size() > 0) {
			builder.append("<objects>\n");
			for(ReadableObject object : this.objects.values()) {
				builder.append(PropertyFieldAssociation.toXML(object, true));
			}
			
			builder.append("</objects>\n");
		}
		
		if(this.actions.size() > 0) {
			builder.append("<actions>\n");
			for(ReadableObject object : this.actions.values()) {
				builder.append(PropertyFieldAssociation.toXML(object, true));
			}
			
			builder.append("</actions>\n");
		}
		
		if(this.modulators.size() > 0) {
			builder.append("<modulators>\n");
			for(ReadableObject object : this.modulators.values()) {
				builder.append(PropertyFieldAssociation.toXML(object, true));
			}
			
			builder.append("</modulators>\n");
		}
		
		if(this.events.size() > 0) {
			builder.append("<events>\n");
			for(ReadableObject object : this.events.values()) {
				builder.append(PropertyFieldAssociation.toXML(object, true));
			}
			
			builder.append("</events>\n");
		}
		
		if(this.onStartActions.size() > 0) {
			builder.append("<on_start>\n");
			for(ReadableObject object : this.onStartActions) {
				builder.append(PropertyFieldAssociation.toXML(object, true));
			}
			
			builder.append("</on_start>\n");
		}
		
		if(this.scripts.size() > 0) {
			for(String script : this.scripts) {
				builder.append("<script>\n");
				builder.append("<![CDATA[\n");
				
				builder.append(script);
				
				builder.append("\n]]>\n");
				builder.append("</script>\n");
			}
		}
		
		for(String script : this.resetScripts) {
			builder.append("<on_reset_script>\n<![CDATA[\n");
			builder.append(script);
			builder.append("\n]]>\n</on_reset_script>\n");
		}
		
		for(String st : this.states.keySet()) {
			RMLState state = this.states.get(st);
			builder.append(state.toXML());
		}
		
		for(RMLReaction reaction : this.globalReactions) {
			builder.append(reaction.toXML());
		}
		
		if(this.inputLists.size() > 0) {
			builder.append("<parameter_input_lists>\n");
			for(String id : this.inputLists.keySet()) {
				builder.append(PropertyFieldAssociation.toXML(this.inputLists.get(id)));
			}
			
			builder.append("</parameter_input_lists>\n");
		}
		
		return builder.toString(); 
		
	}
	
	/**
	 * Clears both state ids, so the next execute call runs the on_start actions again and picks a
	 * fresh state. Parameters are reset and re-bound before the reset scripts run, so those
	 * scripts see default values. A failing reset script is printed rather than thrown, so the
	 * remaining scripts still run.
	 */
	public void reset(RmlModuleContext context) {
		
		currentStateId = null;
		previousStateId = null;
		parametersJustSet.clear();
		
		for(Parameter parameter : parameterDeclarations.values()) {
			parameter.reset();
			if(parameter.id != null && !parameter.id.isEmpty())
				scriptEngine.put(parameter.id, parameter.getValue());
		}
		
		for(RMLAction action : actions.values())
			action.reset(context);
		
		for(RMLAction action : onStartActions)
			action.reset(context);
		
		for(RMLEvent event : this.events.values())
			event.reset();
		
		for(RMLReaction reaction : globalReactions)
			reaction.reset(context);
		
		for(RMLState state : states.values())
			state.reset(context);
		
		executedStateOnce = false;
		
		for(String script : resetScripts) {
			try {
				this.scriptEngine.eval(script);
			} catch (ScriptException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The engine receives parameter.getValue() after setValue, so it sees whatever the parameter
	 * stored, while parametersJustSet keeps the raw argument. An unknown id prints a message and
	 * changes nothing.
	 */
	public void setParameter(String id, Object value) {
		
		Parameter parameter = parameterDeclarations.get(id);
		if(parameter != null) {
			parameter.setValue(value);
			scriptEngine.put(id, parameter.getValue());
			parametersJustSet.put(id, value);
		} else
			System.out.println(this + " could not find a variable named " + id + " in setVariable()");
	}
	
	/**
	 * Only records the target. The on_done, on_leave and on_enter actions run later inside
	 * execute: in the same call when the switch happens during reactions or the start action,
	 * otherwise at the start of the next call.
	 */
	public void switchState(RmlModuleContext context, String stateId) {
		currentStateId = stateId;
	}
	
	/**
	 * Built lazily with one instance per parameter type. The same order is used for the schema
	 * types and for getAllParameterClasses.
	 */
	static Parameter[] parameterPrototypes;
	
	static void createParameterPrototypesIfNeccessary() {
		if(parameterPrototypes == null) {
			parameterPrototypes = new Parameter[] {
				
				new DoubleParameter(),
				new IntegerParameter(),
				new DoubleArrayParameter(),
				new IntegerArrayParameter(),
				new InstrumentParameter(),
				new BooleanParameter(),
				new StringParameter(),
				new DiatonicHarmonicRythmParameter(),
				new SplitZoneCollectionParameter()
			};
		}
	}
	
	/**
	 * Parses the text to its root element and lets the reader build the object with a fresh
	 * registry of read objects. The cast throws ClassCastException if the root does not produce an
	 * RMLModule.
	 */
	public static RMLModule getFromString(String xml, ObjectReader objectReader) throws Exception {
		
		Element element = XMLUtils.parseAndGetElement(xml);
		return (RMLModule) objectReader.readAndCreateObject(element, new HashMap<String, ReadableObject>());
	}
	
	public static RMLModule getFromStream(InputStream is, ObjectReader objectReader) throws Exception {
		
		Element element = XMLUtils.parseAndGetElement(is);
		return (RMLModule) objectReader.readAndCreateObject(element, new HashMap<String, ReadableObject>());
	}
	
	/**
	 * Children are handled in document order, and each kind of named object is bound into the
	 * engine as soon as it is created. Reactions look up their event in readObjects, so they find
	 * it only if the event was registered there earlier. Unknown tags are printed and skipped.
	 */
	@Override
	public void init(HashMap<String,ReadableObject> readObjects, ObjectReader objectReader) throws Exception {
		
		this.scriptEngine = new ScriptEngineManager().getEngineByName("js");
		
		for(Element childElement : this.elementChildren) {
			String tagName = childElement.getTagName();
			
			if(tagName.equals("parameters")) {
				createAllObjects(childElement, this.parameterDeclarations, readObjects, objectReader);
				for(String parameterId : this.parameterDeclarations.keySet()) {
					final Parameter parameter = this.parameterDeclarations.get(parameterId);
					if(parameterId != null && !parameterId.isEmpty())
						scriptEngine.put(parameterId, parameter.getValue());
				}
			}
			else if(tagName.equals("info")) {
				final Element firstElement = XMLUtils.getFirstChildElement(childElement);
				if(firstElement != null)
					moduleInfo = (RMLModuleInfo) objectReader.readAndCreateObject(firstElement, readObjects);
			}
			else if(tagName.equals("variables")) {
				createAllObjects(childElement, this.variables, readObjects, objectReader);
				for(String variableName : this.variables.keySet()) {
					if(variableName != null && !variableName.isEmpty()) {
						Parameter var = this.variables.get(variableName);
						scriptEngine.put(variableName, var.getValue());
					}
				}
			}
			else if(tagName.equals("events")) {
				createAllObjects(childElement, this.events, readObjects, objectReader);
			}
			else if(tagName.equals("parameter_input_lists")) {
				createAllObjects(childElement, this.inputLists, readObjects, objectReader);
			}
			else if(tagName.equals("modulators")) {
				createAllObjects(childElement, this.modulators, readObjects, objectReader);
			}
			else if(tagName.equals("objects")) {
				createAllObjects(childElement, this.objects, readObjects, objectReader);
				
				for(String objectName : this.objects.keySet()) {
					if(objectName != null && !objectName.isEmpty())
						scriptEngine.put(objectName, this.objects.get(objectName));
				}
			}
			else if(tagName.equals("actions"))
				createActions(childElement, this.actions, readObjects, objectReader);
			else if(tagName.equals("on_start"))
				createActions(childElement, this.onStartActions, readObjects, objectReader);
			else if(tagName.equals("reaction"))
				createReaction(childElement, this.globalReactions, readObjects, objectReader);
			else if(tagName.equals("script")) {
				final String script = XMLUtils.getChildAppendedText(childElement);
				scripts.add(script);
			}
			else if(tagName.equals("on_reset_script")) {
				final String script = XMLUtils.getChildAppendedText(childElement);
				resetScripts.add(script);
			}
			else if(tagName.equals("state")) {
				createState(childElement, states, events, readObjects, objectReader);
			} else {
				System.out.println(this + " was unable to understand element " + XMLUtils.elementToXML(childElement));
			}
		}
		
		// Runs after the loop so every binding exists, whatever order the sections appear in.
		// Unlike in reset, a ScriptException here propagates out of init.
		for(String script : scripts)
			scriptEngine.eval(script);
	}
		
	/**
	 * The state is put into the target before its children are read. An id attribute that is
	 * absent yields an empty string from the DOM. Unrecognised child tags are ignored without a
	 * message.
	 */
	public static void createState(Element stateElement, LinkedHashMap<String, RMLState> target, LinkedHashMap<String,RMLEvent> events, HashMap<String,ReadableObject> readObjects, ObjectReader objectReader) throws Exception {
		
		// get attributes
		RMLState state = new RMLState();
		state.id = stateElement.getAttribute("id");
		
		target.put(state.getId(), state);
		
		// for each child...
		for(Element childElement : XMLUtils.getChildrenElements(stateElement)) {
			String tagName = childElement.getTagName();
			if(tagName.equals("on_enter"))
				createActions(childElement, state.onEnterActions, readObjects, objectReader);
			else if(tagName.equals("on_done"))
				createActions(childElement, state.onDoneActions, readObjects, objectReader);
			else if(tagName.equals("on_leave"))
				createActions(childElement, state.onLeaveActions, readObjects, objectReader);
			else if(tagName.equals("reaction"))
				createReaction(childElement, state.reactions, readObjects, objectReader);
			else if(tagName.equals("action_sequence")) {
				// Several action_sequence elements in one state are appended, in order, to the
				// same sequence.
				ArrayList<RMLAction> actions = new ArrayList<RMLAction>();
				createActions(childElement, actions, readObjects, objectReader);
				state.actionSequence.addAllActions(actions);
			}
		}
	}

	/**
	 * Every child element of the reaction is parsed as an action. A missing event is only printed
	 * here; the reaction keeps a null event, and check reports it.
	 */
	public static void createReaction(Element reactionElement, LinkedHashSet<RMLReaction> target, HashMap<String,ReadableObject> readObjects, ObjectReader objectReader) throws Exception {
		
		String eventId = reactionElement.getAttribute("event");
		
		RMLReaction reaction = new RMLReaction();
		reaction.eventId = eventId;
		reaction.event = (RMLEvent) readObjects.get(eventId);
		
		if(reaction.event == null) {
			System.out.println(RMLModule.class + " could not find an event with id " + eventId);
		}
		
		createActions(reactionElement, reaction.actions, readObjects, objectReader);
		
		target.add(reaction);
	}
	
	/**
	 * Objects are keyed by getId. If two objects share an id, the later one replaces the earlier
	 * one's value, but the key keeps its first position in the LinkedHashMap.
	 */
	@SuppressWarnings("unchecked")
	static<T extends ReadableObject> void createAllObjects(Element parent, LinkedHashMap<String,T> target, HashMap<String, ReadableObject> readObjects, ObjectReader objectReader) throws Exception {

		for(Element childElement : XMLUtils.getChildrenElements(parent)) {
			
			T object = (T) objectReader.readAndCreateObject(childElement, readObjects);
			target.put(object.getId(), object);
		}
	}

	/**
	 * Map form, keyed by action id, with the same rule for duplicate ids. The list form below
	 * keeps every action, in document order.
	 */
	public static void createActions(Element actionsElement, LinkedHashMap<String, RMLAction> target, HashMap<String,ReadableObject> readObjects, ObjectReader objectReader) throws Exception {
		
		for(Element childElement : XMLUtils.getChildrenElements(actionsElement)) {
			
			RMLAction action = createAction(childElement, readObjects, objectReader);
			
			target.put(action.getId(), action);
		}
	}
	
	public static void createActions(Element actionsElement, ArrayList<RMLAction> target, HashMap<String,ReadableObject> readObjects, ObjectReader objectReader) throws Exception {
		
		for(Element childElement : XMLUtils.getChildrenElements(actionsElement)) {
			
			RMLAction action = createAction(childElement, readObjects, objectReader);
			
			target.add(action);
		}
	}
	
	public static RMLAction createAction(Element actionElement, HashMap<String,ReadableObject> readObjects, ObjectReader objectReader) throws Exception {
		
		String actionType = actionElement.getTagName();
		
		return (RMLAction) objectReader.readAndCreateObject(actionElement, readObjects);
	}
	
	/**
	 * putAll gives the context its own map, but it holds the same Parameter instances, so value
	 * changes are seen through both maps. The engine is shared, and each context gets a new
	 * MusicGeneratorImpl.
	 */
	public RmlModuleContext createContext() {
		// create the context
		RmlModuleContext context = new RmlModuleContext();
		context.rmlModule = this;
		context.parameters.putAll(this.parameterDeclarations);
		context.engine = this.scriptEngine;
		context.musicGenerator = new MusicGeneratorImpl();
		return context;
	}
	
	/**
	 * All on_start actions are reset before any of them runs, then each one is executed until it
	 * reports done. An action that never reports done would loop here, which is why check rejects
	 * infinite RepeatActions outside action sequences.
	 */
	public void executeStartAction(RmlModuleContext context) {
		
		// execute the on_start action to find out the state we should start in
		for(RMLAction action : onStartActions) {
			action.reset(context);
		}
		
		for(RMLAction action : onStartActions) {
			while(action.isDone(context) == false)
				action.execute(context);
		}
	}
	
	/**
	 * Called once per step. It runs transition actions, then reactions, then the current state,
	 * and it runs the start action on the first call after construction or reset.
	 */
	public void execute(RmlModuleContext context) {
		
		RMLState stateToExecute = null;
		// Snapshot of the current state taken before reactions or the start action run, so that a
		// switch made by them can be detected below.
		String currentStateId = null;
		
		// Handles a switch recorded since the last execute call. It runs the previous state's
		// on_done and on_leave actions, then the new state's on_enter actions, and then resets the
		// new state.
		if(this.currentStateId != null && previousStateId != null && !this.currentStateId.equals(previousStateId)) {
			RMLState currentState = states.get(this.currentStateId);
			RMLState previousState = states.get(previousStateId);
			
			previousState.executeOnDoneAction(context);
			previousState.executeOnLeaveAction(context);
			
			RMLState switchedState = states.get(this.currentStateId);
			switchedState.executeOnEnterAction(context);
			
			previousStateId = this.currentStateId;
			switchedState.reset(context);
			executedStateOnce = false;
		}
		
		currentStateId = this.currentStateId;
		
		// State reactions are tested before global ones. Each matching reaction is reset and then
		// run to completion within this call.
		if(this.currentStateId != null) {
			// we have a current state
			stateToExecute = states.get(this.currentStateId);;
			
			// check to see if the state wants to react to the current event
			for(RMLReaction reaction : stateToExecute.reactions) {
				if(reaction.shouldReact(context)) {
					reaction.reset(context);
					reaction.executeUntilDone(context);
				}
			}
			
			// check to see if game should react to current event
			for(RMLReaction reaction : globalReactions) {
				if(reaction.shouldReact(context)) {
					reaction.reset(context);
					reaction.executeUntilDone(context);
				}
			}
			
			// after checking all events, we have finished the parameter sets; so reset for next run
			parametersJustSet.clear();
			
		} else {
			// we don't have a current state
			// this should only happen on the first time this method is run
			executeStartAction(context);
			stateToExecute = states.get(this.currentStateId);
		}
		
		context.musicGenerator.getMeasureInfo();
		
		// If on_start chose no state, the method returns, and the next call tries the start action
		// again.
		if(this.currentStateId == null) {
			System.out.println(this + " did not enter a state after start action");
			return;
		}
		
		// Worked trace: on the first call the snapshot is null and the start action sets intro, so
		// they differ. previousStateId is null, so no previous state is found; intro is reset,
		// entered and executed. Later, if a reaction switches from intro to verse, intro runs
		// on_done and on_leave, then verse is reset and entered.
		if(!this.currentStateId.equals(currentStateId)) {
			// we have switched states			

			// get state we are switching from
			RMLState previousState = states.get(previousStateId);
			
			// A switch back to the same state runs on_done but skips on_leave.
			if(previousState != null) {
				// execute on finished action of previous state
				previousState.executeOnDoneAction(context);
	
				// execute on leave action of previous state
				if(!this.currentStateId.equals(previousStateId))
					previousState.executeOnLeaveAction(context);
			}
			
			stateToExecute = states.get(this.currentStateId);
			previousStateId = this.currentStateId;
			
			// reset new state
			stateToExecute.reset(context);
			executedStateOnce = false;
			
			// execute on enter action of new state
			stateToExecute.executeOnEnterAction(context);
		}
		
		// execute state
		stateToExecute.execute(context);
		
		// Set even when the state does not report done, so callers can tell that at least one step
		// has run since the last switch.
		executedStateOnce = true;
	}
	
	public boolean hasExecutedCurrentStateAtLeastOnce() {
		return executedStateOnce;
	}

	public boolean hasParameter(String id) {
		return this.parameterDeclarations.containsKey(id);
	}
	
	/**
	 * Returns the map's live values view, not a copy.
	 */
	public Collection<Parameter> getAllParameters() {
		return this.parameterDeclarations.values();
	}

	public static void modifyReactiveSongSchema(File schemaFile) throws Exception {
		
		final Element elem = XMLUtils.parseAndGetElement(schemaFile);
		
		for(Node node : XMLUtils.getChildrenNodes(elem)) {
			node.getNodeType();
		}
	}
	
	/**
	 * Each type is written once, tracked through the shared internalTypes and predefinedTypes
	 * maps. The property types are generated early, so the types they define are registered before
	 * the action types, but their text is appended later. Parameter prototypes are created before
	 * their types are requested.
	 */
	public static String getReactiveSongXMLSchema() throws Exception {
		
		StringBuilder builder = new StringBuilder();
		
		builder.append("<?xml version=\"1.0\"?>\n"
				+ "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"http://www.schema-host.example\" xmlns=\"http://www.schema-host.example\""
				+ "	elementFormDefault=\"qualified\">\n");
		
		final LinkedHashMap<Class<?>, String> internalTypes = new LinkedHashMap<Class<?>, String>();
		final LinkedHashMap<Class<?>, String> predefinedTypes = new LinkedHashMap<Class<?>, String>();
		
		ReadableObject[] objects = new ReadableObject[] {
				
				new DiatonicHarmonicRythm(),
				new HarmonicRythm(),
				new SplitZoneCollection() 
		};
		
		RMLEvent[] events = new RMLEvent[] {
				
				new ParameterSetEvent(),
				new HarmonicRythmDoneEvent()
		};
		
		RMLModule.createParameterPrototypesIfNeccessary();
		// Each call returns the types not written yet and marks them written in predefinedTypes.
		builder.append(XMLUtils.getXMLSchemaTypeForReadableObjects(internalTypes, predefinedTypes, objects));
		builder.append(XMLUtils.getXMLSchemaTypeForReadableObjects(internalTypes, predefinedTypes, events));
		
		// write types for the MusicGenerator properties
		final String musicGeneratorPropertiesType = "musicGeneratorPropertiesType";
		final String musicGeneratorPropertyType = MusicGeneratorImpl.getXMLSchemaTypesForProperties(3, 5, 3, 
				musicGeneratorPropertiesType, internalTypes, predefinedTypes, true);
		
		final String musicGeneratorConstantPropertiesType = "musicGeneratorConstantPropertiesType";
		final String musicGeneratorConstantPropertyType = MusicGeneratorImpl.getXMLSchemaTypesForProperties(3, 5, 3, 
				musicGeneratorConstantPropertiesType, internalTypes, predefinedTypes, false);
		
		// write type for each action in RMLAction
		Class<?>[] allActions = RMLAction.getAllActionClasses();
		builder.append(XMLUtils.getXMLSchemaTypeForReadableObjects(internalTypes, predefinedTypes, allActions));
		
		// write type for each parameter in RMLModule
		builder.append(XMLUtils.getXMLSchemaTypeForReadableObjects(internalTypes, predefinedTypes, RMLModule.parameterPrototypes));
		
		// write the property types for MusicGeneratorImpl
		builder.append(musicGeneratorPropertyType);
		builder.append(musicGeneratorConstantPropertyType);
		
		// write a list type for parameters, objects, events and actions
		builder.append(XMLUtils.getXMLSchemaListTypeForReadableObjects("parameterListType", internalTypes, predefinedTypes, RMLModule.parameterPrototypes));
		builder.append(XMLUtils.getXMLSchemaListTypeForReadableObjects("objectListType", internalTypes, predefinedTypes, objects));
		builder.append(XMLUtils.getXMLSchemaListTypeForReadableObjects("eventListType", internalTypes, predefinedTypes, events));
		builder.append(XMLUtils.getXMLSchemaListTypeForReadableObjects("actionListType", internalTypes, predefinedTypes, allActions));
		builder.append(XMLUtils.getXMLSchemaListTypeForReadableObjects("infoType", internalTypes, predefinedTypes, new RMLModuleInfo()));
		builder.append(XMLUtils.getXMLSchemaListTypeForReadableObjects("parameterInputListsType", internalTypes, predefinedTypes, new RMLParameterInputList()));
		
		// write reaction type
		builder.append("<xs:complexType name=\"reactionType\" >\n");
		builder.append("  <xs:complexContent>\n");
		builder.append("   <xs:extension base=\"actionListType\" >\n");
		builder.append("    <xs:attribute name=\"event\" type=\"xs:string\" />\n");
		builder.append("   </xs:extension>\n");
		builder.append("  </xs:complexContent>\n");
		builder.append("</xs:complexType>\n");
		
		// write state type
		builder.append("<xs:complexType name=\"stateType\" >\n");
		builder.append("  <xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">\n");
		builder.append("    <xs:element name=\"on_enter\" type=\"actionListType\" />\n");
		builder.append("    <xs:element name=\"on_done\" type=\"actionListType\" />\n");
		builder.append("    <xs:element name=\"on_leave\" type=\"actionListType\" />\n");
		builder.append("    <xs:element name=\"action_sequence\" type=\"actionListType\" />\n");
		builder.append("    <xs:element name=\"reaction\" type=\"reactionType\" />\n");
		builder.append("  </xs:choice>\n");
		builder.append("  <xs:attribute name=\"id\" type=\"xs:string\" />\n");
		builder.append("</xs:complexType>\n");
		
		// write top element
		builder.append("<xs:element name=\"RMLModule\" >\n");
		builder.append(" <xs:complexType>\n");
		builder.append("  <xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">\n");
		builder.append("    <xs:element name=\"info\" type=\"infoType\" />\n");
		builder.append("    <xs:element name=\"parameters\" type=\"parameterListType\" />\n");
		builder.append("    <xs:element name=\"variables\" type=\"parameterListType\" />\n");
		builder.append("    <xs:element name=\"objects\" type=\"objectListType\" />\n");
		builder.append("    <xs:element name=\"script\" type=\"xs:string\" />\n");
		builder.append("    <xs:element name=\"on_reset_script\" type=\"xs:string\" />\n");
		builder.append("    <xs:element name=\"events\" type=\"eventListType\" />\n");
		builder.append("    <xs:element name=\"actions\" type=\"actionListType\" />\n");
		builder.append("    <xs:element name=\"on_start\" type=\"actionListType\" />\n");
		builder.append("    <xs:element name=\"state\" type=\"stateType\" />\n");
		builder.append("    <xs:element name=\"reaction\" type=\"reactionType\" />\n");
		builder.append("    <xs:element name=\"parameter_input_lists\" type=\"parameterInputListsType\" />\n");
		builder.append("  </xs:choice>\n");
		builder.append("  <xs:attribute name=\"id\" type=\"xs:string\" />\n");
		builder.append(" </xs:complexType>\n");
		builder.append("</xs:element>\n");
		
		builder.append("</xs:schema>\n");
		return builder.toString();
	}
	
	/**
	 * Writes the generated schema to two paths relative to the working directory.
	 */
	public static void main(String[] args) throws Exception {
		
		String schema = RMLModule.getReactiveSongXMLSchema();
		File tool = new File("Resources/RMLModules/song_schema.xsd");
		FileUtils.writeToFile(tool, schema);
		File doc = new File("Resources/Documentation/song_schema.xsd");
		FileUtils.writeToFile(doc, schema);
	}

	/**
	 * Returns a new list holding one class per prototype, in prototype order.
	 */
	public static Collection<? extends Class<?>> getAllParameterClasses() {
		
		ArrayList<Class<?>> parameterClasses = new ArrayList<Class<?>>();
		RMLModule.createParameterPrototypesIfNeccessary();
		
		for(Parameter parameter : RMLModule.parameterPrototypes)
			parameterClasses.add(parameter.getClass());
		
		return parameterClasses;
	}
}
