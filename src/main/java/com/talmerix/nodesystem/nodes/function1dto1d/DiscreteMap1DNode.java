/*
 * Maps the input value, rounded to the nearest integer, through a table of user-written rules, and
 * falls back to default_value. nr_rules, up to MAX_RULES, sets how many Rule properties exist, and
 * setDynamicStuff keeps ruleList in step with them. The parsed table rules is built lazily on the
 * first evaluation and discarded on each dirty mark.
 */
package com.talmerix.nodesystem.nodes.function1dto1d;

import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

public class DiscreteMap1DNode extends Default1DTo1DNode {

	public MapDouble1DTo1D input;
	public int nr_rules = 2;
	
	public double default_value = 0;

	

	static int MAX_RULES = 20;

	public String rule_1 = "";
	public String rule_2 = "";
	public String rule_3 = "";
	public String rule_4 = "";
	public String rule_5 = "";
	public String rule_6 = "";
	public String rule_7 = "";
	public String rule_8 = "";
	public String rule_9 = "";
	public String rule_10 = "";

	public String rule_11 = "";
	public String rule_12 = "";
	public String rule_13 = "";
	public String rule_14 = "";
	public String rule_15 = "";
	public String rule_16 = "";
	public String rule_17 = "";
	public String rule_18 = "";
	public String rule_19 = "";
	public String rule_20 = "";

	ArrayList<String> ruleList = new ArrayList<String>();

	public void init(HashMap<String, ReadableObject> hash_map, ObjectReader reader)
			throws Exception {
		this.buildNodeSpecificationWithOutput("Discrete Map");
		nodeSpec.addInPort("Input", "input");
		pfa.addAssociation("Rule Count", "nr_rules");
		pfa.addAssociation("Default Value", "default_value");
		setDynamicStuff();
		super.init(hash_map, reader);
	}

	public void setDirty(boolean dirty,
			 				    Object source,
								HashSet<Object> visited) {
		if (dirty) {
			// Clearing rules makes the next evaluation reparse ruleList; without it, edited rule
			// text would keep its old meaning.
			rules=null;
			setDynamicStuff();
		}
		super.setDirty(dirty,source, visited);
	}

	private void setDynamicStuff() {
		pfa.setOrRemoveMultipleAssociations(true,"Rule ", "rule_",
				nr_rules, MAX_RULES, ruleList,this);
	}

	LinkedHashMap<Integer, Double> rules;

	public double getMapDouble1DTo1D(double t) {
		if (input != null) {
			if (rules==null) {
				rules = new LinkedHashMap<Integer, Double>();
				// A rule is used only if parseStringVector yields exactly two elements, an integer
				// key and a double value. Malformed rules and parse failures are skipped silently,
				// and a later rule with the same key overwrites an earlier one. Example: elements
				// 3 and 0.75 map an input of 2.6, which rounds to 3, to 0.75.
				for (String rule : ruleList) {
					try {
						ArrayList<String> rule_elems = ParseUtils
								.parseStringVector(rule);
						if (rule_elems.size() == 2) {
							int index = Integer.parseInt(rule_elems.get(0));
							double value = Double.parseDouble(rule_elems
									.get(1));
							rules.put(index, value);
						}
					} catch (Exception e) {
					}
				}
			}
			int index = (int) Math.round(input
					.getMapDouble1DTo1D(t));
			Double potentialValue = rules.get(index);
			if (potentialValue == null) {
				return default_value;
			} else {
				return potentialValue;
			}
		} else {
			// Without an input no rules are parsed and default_value is returned.
			return default_value;
		}
	}

}
