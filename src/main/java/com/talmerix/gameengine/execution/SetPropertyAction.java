/*
 * Writes one property on an object found by id, optionally through a sub-object, and finishes
 * within a single execute. The value comes from the first child when it is an expression,
 * evaluated as string, number or object according to its type. Otherwise the literal value
 * attribute is used.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.expressions.DoubleExpression;
import com.talmerix.gameengine.expressions.Expression;
import com.talmerix.gameengine.expressions.ObjectExpression;
import com.talmerix.gameengine.expressions.StringExpression;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SetPropertyAction extends GameAction {

	public String object;
	public String sub_object;
	public String property;
	public ArrayList<ReadableObject> children = new ArrayList<ReadableObject>();
	public String value;
	Expression expression;
	private HashMap<String, ReadableObject> allObjects;
	ReadableObject theObject;

	@Override
	public String toXML() {
		String ret = "<SetPropertyAction " + XMLUtils.getStringAttributeString(object, "object")
				+ XMLUtils.getStringAttributeString(sub_object, "sub_object")
				+ XMLUtils.getStringAttributeString(property, "property")
				+ XMLUtils.getStringAttributeString(value, "value") + ">\n";
		for (ReadableObject child : children) {
			try {
				ret += child.toXML();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret + "</SetPropertyAction>\n";
	}

	@Override
	public void clear() {
		super.clear();
		allObjects = null;
		clearAll(children);
	}

	@Override
	public void init(HashMap<String, ReadableObject> allObjects,
			ObjectReader objectReader) throws Exception {
		this.allObjects = allObjects;
		// Only the first child is taken as the expression; any further children are kept just for
		// XML output.
		theObject = allObjects.get(object);
		if (children.size() > 0)
			expression = (Expression) children.get(0);
	}

	@Override
	public void execute(TickInfo tickInfo) throws Exception {
		// If the lookup failed at init it is tried again here; an object that is still missing is
		// logged, and the action finishes without setting anything.
		if (theObject == null) {
			theObject = allObjects.get(object);
			if (theObject == null) {
				println("Object was null in " + this);
				mode = GameActionMode.DONE;
				return;
			}
		}
		// The branch follows the expression's type, so setPropertySubObject receives a String, a
		// double or an Object. An expression of any other type sets nothing, but the action still
		// finishes.
		if (expression instanceof StringExpression) {
			String value = expression.evalString();
			theObject.setPropertySubObject(sub_object, property, value);
		} else if (expression instanceof DoubleExpression) {
			double value = expression.evalDouble();
			theObject.setPropertySubObject(sub_object, property, value);
		} else if (expression instanceof ObjectExpression) {
			Object value = expression.evalObject();
			theObject.setPropertySubObject(sub_object, property, value);
		} else if (expression == null) {// Grab
			// straight
			// from XML
			theObject.setPropertySubObject(sub_object, property, value);
		}
		mode = GameActionMode.DONE;

	}

}
