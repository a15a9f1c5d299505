/*
 * Editor for one RMLParameterInputs: a measures field, a checkbox per parameter choosing whether
 * these inputs set it, and a value component per parameter. updateComponents builds the components
 * from the editor's current parameters and keeps them in two maps keyed by parameter id, pruning
 * ids that no longer exist. Every listener writes into currentInputs, so setParameterInputs must
 * be called before the user can edit. A checked box stores the component's value in the inputs'
 * properties and an unchecked box removes the key, so an absent key means the parameter is not
 * set.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.RMLParameterInputs;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.rml.Parameter;
import com.talmerix.swing.valuecomponents.IntegerArrayTextfieldWithLabel;
import com.talmerix.swing.valuecomponents.ValueComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class ParameterInputsPanel extends JPanel {
	private RMLEditorBuilder editor;
	private IntegerArrayTextfieldWithLabel measuresTF;
	/**
	 * Shares its keys with checkboxes: updateComponents adds and removes an id in both maps
	 * together.
	 */
	LinkedHashMap<String, ValueComponent> valueComponents = new LinkedHashMap<String, ValueComponent>();
	LinkedHashMap<String, JCheckBox> checkboxes = new LinkedHashMap<String, JCheckBox>();
	private RMLParameterInputs currentInputs;
	private JPanel parametersPanel;
	private JPanel cbPanel;
	
	public ParameterInputsPanel(RMLEditorBuilder editor){
		this.editor = editor;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		JPanel  panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setAlignmentY(Component.TOP_ALIGNMENT);
		panel.setMaximumSize(new Dimension(300,10000));
		
		measuresTF = new IntegerArrayTextfieldWithLabel("", "Measures", new int[1], false, 0, Integer.MAX_VALUE, true, 1, Integer.MAX_VALUE);
		measuresTF.addValueChangeListener(new PropertyChangeListener(){

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Writes the edited array directly into the bound inputs.
				currentInputs.measures = (int[])evt.getNewValue();
				editor.setDirty(true);
			}
			
		});
		parametersPanel = new JPanel();
		parametersPanel.setLayout(new BoxLayout(parametersPanel, BoxLayout.Y_AXIS));
		parametersPanel.setBorder(BorderFactory.createTitledBorder("Parameter values"));
		JPanel p = new JPanel(new BorderLayout());
		cbPanel = new JPanel();
		cbPanel.setLayout(new BoxLayout(cbPanel, BoxLayout.Y_AXIS));
		cbPanel.setBorder(BorderFactory.createTitledBorder("Parameters to set"));
		p.add(cbPanel);
		// The height is fixed at construction to 35 per parameter plus 20, so 4 parameters give
		// 160. Parameters added later do not change it.
		p.setMaximumSize(new Dimension(300,editor.getAllParameters().size()*35+20));
		panel.add(measuresTF);
		panel.add(p);
		panel.add(parametersPanel);
		panel.add(Box.createGlue());
		add(panel);
		add(Box.createGlue());
	}
	
	/**
	 * Runs in four steps: set the measures field, prune components for removed ids, add or refresh
	 * one component per parameter, then show a placeholder if there are no parameters.
	 */
	void updateComponents(){
		measuresTF.setCurrentValue(currentInputs.measures);
		
		LinkedHashMap properties = currentInputs.getProperties();
		ArrayList<Parameter> params = editor.getAllParameters();
		LinkedHashSet<String> existingParamIds = new LinkedHashSet<String>();
		for(Parameter p : params){
			existingParamIds.add(p.id);
		}
		//prune components for parameters that have been deleted
		for(String id : new ArrayList<String>(valueComponents.keySet())){
			if(!existingParamIds.contains(id)){
				ValueComponent component = valueComponents.get(id);
				parametersPanel.remove(component);
				JCheckBox cb = checkboxes.get(id);
				cbPanel.remove(cb);
				valueComponents.remove(id);
				checkboxes.remove(id);
			}
		}
		//add/update the components for parameters that exist
		if(valueComponents.isEmpty())
			parametersPanel.removeAll();
		for(final Parameter p : params){
			boolean defined = true;
			Object value = properties.get(p.id);
			// Inputs read from a module file hold text; it is shown in the parameter's own type.
			if(value instanceof String && p.getValue() != null && !(p.getValue() instanceof String))
				value = ObjectReaderImp.convertFromString((String)value, p.getValue().getClass(), null);
			// An unset parameter shows its default value with the box unchecked.
			if(value == null){
				defined = false;
				value = p.getValue();
			}
			if(valueComponents.containsKey(p.id)){
				checkboxes.get(p.id).setSelected(defined);
				ValueComponent valueComponent = valueComponents.get(p.id);
				valueComponent.setCurrentValue(value);
			} else {
				// The component is built from the parameter's default and then set to the current
				// value. Its listener reads currentInputs on each event, so it keeps working after
				// rebinding to other inputs.
				ValueComponent c = ValueComponent.createValueComponent(p.id, p.constraintsToValidatedProperties(), null, p.getValue(), editor.getReader(), new HashMap<>());
				c.setCurrentValue(value);
				valueComponents.put(p.id, c);
				parametersPanel.add(c);
				final ValueComponent component = c;
				c.addValueChangeListener(new PropertyChangeListener() {
					
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						JCheckBox cb = checkboxes.get(p.id);
						LinkedHashMap properties = currentInputs.getProperties();
						// Value edits reach properties only while the box is checked; an edit with
						// the box unchecked removes the key, which does nothing if the key is
						// absent.
						if(cb != null && cb.isSelected()){
							properties.put(p.id, evt.getNewValue());
						} else {
							properties.remove(p.id);
						}
						editor.setDirty(true);
					}
				});
				final JCheckBox cb = new JCheckBox(p.id, defined);
				cbPanel.add(cb);
				checkboxes.put(p.id, cb);
				cb.addActionListener(new ActionListener(){

					@Override
					public void actionPerformed(ActionEvent evt) {
						LinkedHashMap properties = currentInputs.getProperties();
						if(!cb.isSelected()){
							properties.remove(p.id);
						} else {
							// Checking the box stores whatever the component currently shows,
							// which is the default if the key was absent.
							properties.put(p.id, component.getCurrentValue());
						}
						editor.setDirty(true);
					}
					
				});
			}
		}
		// With no parameters, pruning has already emptied both maps, so only the panels need
		// clearing before the hint label is added.
		if(params.size()==0){
			parametersPanel.removeAll();
			cbPanel.removeAll();
			parametersPanel.add(new JLabel("You need to create a parameter first"));
		}
		revalidate();
		repaint();
	}
	/**
	 * Rebinds to other inputs and refreshes; listeners created earlier pick up the new object
	 * through the field.
	 */
	public void setParameterInputs(RMLParameterInputs inputs){
		currentInputs = inputs;
		updateComponents();
	}
	
}
