/*
 * Base action with a done flag. The default execute finishes in a single call, while subclasses
 * that span several ticks override execute and call setDone when finished. Callers reset an action
 * before each new run and loop until isDone. cleanExpression replaces $name tokens in an
 * expression with the current values of the context's variables.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.MidiInstrument;
import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;
import com.talmerix.utils.ArrayUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * Executes instructions which may have state which spans multiple calls to ReactiveSongPlayer.tick().
 *
 */
public class ReactiveSongAction extends DefaultXMLWritableReadableObject {
	private boolean done = false;

	public void execute(ReactiveSongPlayerContext context) {
		setDone();
	}

	/**
	 * execute must eventually call setDone, otherwise this loop never ends.
	 */
	public void executeUntilDone(ReactiveSongPlayerContext context) {
		while (!isDone()) {
			execute(context);
		}
	}

	public boolean isDone() {
		return done;
	}

	public void setDone() {
		done = true;
	}

	public void reset() {
		done = false;
	}

	/**
	 * Static, so every action and subclass shares one instance.
	 */
	protected static ScriptEngineManager scriptManager;
	protected static ScriptEngine scriptEngine;
	private static Pattern variablePattern;

	/**
	 * Variables missing from the context, and values of unsupported types, leave their token
	 * unchanged. For example, with $a=1 and $ab=2, "$a + $ab" becomes "1 + 2".
	 */
	public String cleanExpression(String expr, ReactiveSongPlayerContext context) {
		String cleanExpr = expr;
		if (expr.contains("$")) {
			if (variablePattern == null)
				variablePattern = Pattern.compile("\\$[a-zA-Z_0-9]+");
			Matcher matcher = variablePattern.matcher(expr);
			LinkedHashSet<String> matchedVariables = new LinkedHashSet<>();
			while (matcher.find()) {
				matchedVariables.add(matcher.group());
			}
			LinkedHashMap<String, String> substitutions = new LinkedHashMap<>();
			for (String variableName : matchedVariables) {
				Variable variable = context.variables.get(variableName);
				if (variable == null) {
					System.out.println(this + " could not find variable with name " + variableName);
				}
				if (variable != null) {
					Object object = variable.getValue();
					String subString = null;
					if (object instanceof Boolean ||
							object instanceof Double ||
							object instanceof Integer ||
							object instanceof String ||
							object instanceof MidiInstrument) {
						subString = object.toString();
					}
					else if (object instanceof double[]) {
						subString = ArrayUtils.toStringWithoutBrackets((double[]) object);
					}
					else if (object instanceof int[]) {
						subString = ArrayUtils.toStringWithoutBrackets((int[]) object);
					}
					else if (object instanceof HarmonicRythmData || object instanceof SplitZoneCollection) {
						// these values are left unsubstituted
					}
					else {
						System.out.println(this + " unable to replace " + object);
					}
					if (subString != null) {
						// The key carries a backslash so that "$" is matched literally when the
						// key is used as a regex.
						substitutions.put("\\" + variableName, subString);
					}
				}
			}
			String newExpr = expr;
			for (String match : substitutions.keySet()) {
				// The lookahead stops $a from matching the start of $ab, which would otherwise
				// give "1b". quoteReplacement keeps any "$" or "\" in a value literal.
				newExpr = newExpr.replaceAll(match + "(?![a-zA-Z_0-9])", Matcher.quoteReplacement(substitutions.get(match)));
			}
			cleanExpr = newExpr;
		}
		return cleanExpr;
	}

}
