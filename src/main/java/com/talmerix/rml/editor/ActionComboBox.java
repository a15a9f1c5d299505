/*
 * Combo box that offers eight action types by display label and maps the chosen label back to its
 * action class.
 */
package com.talmerix.rml.editor;

import com.talmerix.rml.EchoAction;
import com.talmerix.rml.ExecuteAction;
import com.talmerix.rml.IfAction;
import com.talmerix.rml.ParallelAction;
import com.talmerix.rml.RepeatAction;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.SwitchStateAction;
import com.talmerix.rml.WaitAction;

import java.util.LinkedHashMap;

import javax.swing.JComboBox;

public class ActionComboBox extends JComboBox{

	/**
	 * The insertion order of this LinkedHashMap sets the order in which the labels appear in the
	 * box.
	 */
	LinkedHashMap<String, Class<?>> stringClassMap = new LinkedHashMap<String, Class<?>>();
	
	public ActionComboBox() {
		stringClassMap.put("Set Properties", SetPropertiesAction.class);
		stringClassMap.put("Parallel", ParallelAction.class);
		stringClassMap.put("Repeat", RepeatAction.class);
		stringClassMap.put("If", IfAction.class);
		stringClassMap.put("Switch State", SwitchStateAction.class);
		stringClassMap.put("Wait", WaitAction.class);
		stringClassMap.put("Execute Action", ExecuteAction.class);
		stringClassMap.put("Echo", EchoAction.class);
		Object[] names = stringClassMap.keySet().toArray();
		int length = names.length;
		for (int i = 0; i < length; i++){
			addItem(names[i]);
		}
		
	}

	/**
	 * Looks up the selected label in the map, so choosing Wait gives WaitAction.class. With
	 * nothing selected the lookup returns null, and so does this method.
	 */
	public Class<?> getSelectedActionClass() {
		Object o = getSelectedItem();
		return stringClassMap.get(o);
	}

}
