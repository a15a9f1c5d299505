/*
 * Conditional action. On its first execution after init or reset, it evaluates a script expression
 * and then delegates every later call to one of two branch actions. init builds the first child
 * element as the true branch, and the last of any later elements becomes the false branch; a
 * missing branch is filled with a no-op action. initialAction marks that no branch has been chosen
 * yet.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;

import java.util.ArrayList;
import java.util.HashMap;

import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.w3c.dom.Element;

public class IfAction extends DelegationAction{
	
	public ArrayList<Element> elementChildren = new ArrayList<Element>();
	
	public String expression;
	
	ReactiveSongAction trueAction;
	ReactiveSongAction falseAction;
	
	NoAction initialAction;
	
	@Override
	public void init(HashMap<String, ReadableObject> variables_map,
			ObjectReader parent) throws Exception {
		initialAction = new NoAction();
		theAction = initialAction;
		for(int i=0; i<elementChildren.size(); i++){
			Element element = elementChildren.get(i);
			ReactiveSongAction action = ReactiveSong.createAction(element, variables_map, parent);
			if(i==0){
				trueAction = action;
			}else{
				falseAction = action;
			}
		}
		if(trueAction == null){
			trueAction = new NoAction();
		}
		if(falseAction == null){
			falseAction = new NoAction();
		}
	}
	
	/**
	 * Calls both branches directly, so init must have run first; otherwise the branches are still
	 * null.
	 */
	@Override
	public void setDone() {
		super.setDone();
		trueAction.setDone();
		falseAction.setDone();
	}
	
	@Override
	public void reset() {
		super.reset();
		trueAction.reset();
		falseAction.reset();
		// Restoring the placeholder makes the next execute evaluate the expression again.
		theAction = initialAction;
	}

	@Override
	public void execute(ReactiveSongPlayerContext context) {
		// Only the first call chooses a branch, so later calls go straight to the chosen action
		// without evaluating again.
		if(theAction == initialAction){
			String expr = cleanExpression(expression, context);
			// The script engine is created on first use and reused for later evaluations.
			if( scriptManager == null){
				 scriptManager = new ScriptEngineManager();
				 scriptEngine = scriptManager.getEngineByName("js");
			}
			// A non-boolean result or a script error leaves this false, which selects the false
			// branch.
			boolean exprResult = false;
			try {
				Object obj = scriptEngine.eval(expr);
				if(obj instanceof Boolean){
					exprResult = (Boolean)obj;
				}else{
					System.out.println(this+" got an object from eval() "+obj+" "+(obj == null ? null : obj.getClass()));
				}
			} catch (ScriptException e) {
				System.out.println(this+" error when evaluating "+expr);
				e.printStackTrace();
				
			}
			theAction = exprResult ? trueAction : falseAction;
		}
		super.execute(context);
	}
	
	
	

}
