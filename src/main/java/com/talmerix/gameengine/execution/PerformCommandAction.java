/*
 * Drives a command on another object, found by id in the shared object map, over several ticks.
 * init stores the map, resolves the target and turns the space-separated arguments into a list.
 * The first execute starts the command, optionally on a sub-target, and later ones tick it and
 * poll for completion. When the receiver reports done, its result can be copied into a string
 * parameter, and stop is passed through to the receiver.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

public class PerformCommandAction extends GameAction {

	public String command;
	public String target;
	public String sub_target;
	public String arguments;
	public boolean arguments_are_strings = false;
	public Parameter result_parameter;
	CommandReceiver theTarget;
	ArrayList<Object> args = new ArrayList<Object>();

	/**
	 * Tracks progress separately from mode; reset puts it back to NOT_STARTED so the command is
	 * started again.
	 */
	TargetMode targetMode = TargetMode.NOT_STARTED;
	private HashMap<String, ReadableObject> allObjects;

	@Override
	public void clear() {
		target = null;
		args = new ArrayList<Object>();
		allObjects = null;
	}

	@Override
	public String toXML() {
		return "<PerformCommandAction "
				+ XMLUtils.getStringAttributeString(command, "command")
				+ (target == null ? "" : XMLUtils.getStringAttributeString(
						target.toString(), "target"))
				+ (sub_target == null ? "" : XMLUtils
						.getStringAttributeString(sub_target, "sub_target"))
				+ (arguments == null ? "" : XMLUtils
						.getStringAttributeString(arguments, "arguments"))
				+ XMLUtils.getBooleanAttributeString(arguments_are_strings, "arguments_are_strings")
				+ (result_parameter == null ? "" : XMLUtils.getStringAttributeString(result_parameter.id, "result_parameter"))
				+ " />\n";
	}

	@Override
	public void stop() {
		if (theTarget != null) {
			theTarget.stopCommand(command);
		}
	}

	@Override
	public void reset() {
		super.reset();
		targetMode = TargetMode.NOT_STARTED;
	}

	@Override
	public void execute(TickInfo tickInfo) throws Exception {
		// The target is looked up again here in case init found nothing; with no target the action
		// simply finishes without running a command.
		if (theTarget == null) {
			if (target != null) {
				theTarget = (CommandReceiver) allObjects.get(target);
			}
			if (theTarget == null) {
				mode = GameActionMode.DONE;
				return;
			}
		}
		switch (targetMode) {
		case NOT_STARTED:
			mode = GameActionMode.EXECUTING;
			if (sub_target == null)
				theTarget.startCommand(command, args);
			else
				theTarget.startCommandSubTarget(sub_target, command, args);
			targetMode = TargetMode.PERFORMING;
			break;
		// There is one tickCommand per execute, and the result is read only after doneWithCommand
		// returns true; only a StringParameter receives it, as text.
		case PERFORMING:
			theTarget.tickCommand();
			if (theTarget.doneWithCommand(command)) {
				if (result_parameter != null) {
					Object commandResult = theTarget.getCommandResult(command);
					if (result_parameter != null && commandResult != null) {
						if (result_parameter instanceof StringParameter) {
							((StringParameter) result_parameter).value = commandResult
									.toString();
						}
					}
				}
				mode = GameActionMode.DONE;
			}
			break;

		}

	}

	@Override
	public void init(HashMap<String, ReadableObject> allObjects,
			ObjectReader objectReader) throws Exception {
		this.allObjects = allObjects;
		if (target != null) {
			this.theTarget = (CommandReceiver) allObjects.get(target);
		}
		if (arguments != null) {
			Scanner s = new Scanner(arguments);
			s.useDelimiter(" ");
			while (s.hasNext()) {
				String string = s.next();
				if (string == null || string.equals(""))
					return;
				ReadableObject object = allObjects.get(string);
				// A word that matches an object id becomes that object unless
				// arguments_are_strings is set; for example "door 3" with an object "door" gives
				// [door object, "3"].
				if (object != null && !arguments_are_strings) {
					args.add(object);
				} else {
					args.add(string);
				}
			}
		}

	}

	enum TargetMode {
		NOT_STARTED, PERFORMING
	}
}
