/*
 * Editor panel for an action that sets generator properties. It lists the property names and, for
 * the selected name, builds an input row where the user picks either a script expression or a raw
 * value. The action keeps three collections that every handler here edits in place: a map of raw
 * values, a map of expression strings, and a set of names flagged as expressions. Each change
 * marks the editor dirty. The constructor first turns stored strings that do not parse to the
 * property's type into expressions, then wires the list and the Select, Set With Tester and Remove
 * buttons. Both dialogs are static, created on first use and shared by every instance.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.musicgenerator.MusicGeneratorTesterDialog;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.swing.valuecomponents.ValueComponent;
import com.talmerix.utils.CopyUtils;
import com.talmerix.utils.JavascriptUtils;
import com.talmerix.utils.ParseUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The raw JList and DefaultListModel types used below raise unchecked warnings, which this
 * annotation silences.
 */
@SuppressWarnings("unchecked")
public class SetPropertiesActionNodePanel extends ActionNodePanel
{
    /**
     * Holds one property's expression row and value row at a time, stacked vertically; it is
     * rebuilt on each selection and emptied when the selection is cleared.
     */
    private JPanel inputPanel;
    /**
     * Its model holds property names in the insertion order of the action's raw-value map and is
     * refilled by updateValues.
     */
    private JList selectedPropertiesList;
	/**
	 * Shared by all panels; only the first caller's properties reach its constructor, and the
	 * Select button passes the current action's properties through setProperties before showing
	 * it.
	 */
	static SelectMusicGeneratorPropertiesDialog selectPropertiesDialog;
	/**
	 * Shared by all panels; its map holds the resource index filename as it was when the dialog
	 * was first created.
	 */
	static MusicGeneratorTesterDialog musicGeneratorTesterDialog;
	
	void createSelectPropertiesDialogIfNeccessary(LinkedHashMap<String, Object> properties)
	{
		if (selectPropertiesDialog == null)
		{
			selectPropertiesDialog = new SelectMusicGeneratorPropertiesDialog(editor, properties);
		}
	}
	
	/**
	 * The tester is initialized once, right after construction, before any
	 * showAndSetInitialProperties call reaches it.
	 */
	void createMusicGeneratorTesterDialogIfNeccessary()
	{
		if (musicGeneratorTesterDialog == null)
		{
			String resourceIndexFile = editor.resourceIndexFilename;
			LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("resource_index_filename", resourceIndexFile);
			musicGeneratorTesterDialog = new com.talmerix.musicgenerator.MusicGeneratorTesterDialog(editor.getMainFrame(), "Set/Test Music Generator Properties", map);
			musicGeneratorTesterDialog.initialize();
		}
	}
	
	// Converts the stored value to the generator property's class; strings that can't be parsed are evaluated as script expressions
	Object getEvaluatedValue(String propertyName, Object value, MusicGeneratorImpl musicGeneratorGen, ScriptEngine engine)
	{
		// Result stays null only when a mismatched string neither parses nor evaluates; a value
		// whose class already matches is returned untouched.
		Object result = null;
		// The generator's current value for the name is the type template for both parsing and
		// script conversion.
		Object musicGeneratorValue = musicGeneratorGen.getGeneratorProperty(propertyName);
		if (musicGeneratorValue == null)
		{
			System.out.println(getClass().getSimpleName() + " value was null for property " + propertyName);
		}
		boolean shouldEval = false;
		String evalString = "";
		// Classes are compared exactly, so a subclass of the template's class still counts as a
		// mismatch.
		if (value.getClass() != musicGeneratorValue.getClass())
		{
			if (value instanceof String)
			{
				try
				{
					result = ParseUtils.parseObjectFromString((String) value, musicGeneratorValue);
				}
				catch (Exception e)
				{
				}
				
				// A parse that throws is treated the same as one that returns null: the string
				// goes on to script evaluation. For example, "0.5" against a Double template
				// parses directly, and only text that fails to parse reaches the engine.
				if (result == null)
				{
					shouldEval = true;
					evalString = (String) value;
				}
			}
			else
			{
				System.out.println(getClass().getSimpleName() + " wrong class but not string? " + value.getClass() + " " + musicGeneratorValue.getClass());
				// A non-string value of the wrong class is replaced by the generator's own value.
				result = musicGeneratorValue;
			}
		}
		else
		{
			result = value;
		}
		
		if (shouldEval)
		{
			
			try
			{
				// On a ScriptException the trace is printed and the method returns null.
				result = JavascriptUtils.evalExpressionAndConvertWithJS(engine, evalString, musicGeneratorValue.getClass());
			}
			catch (ScriptException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Override public void updateValues()
	{
		super.updateValues();
		// Refills the list from the action's raw-value map, so it must be called after any change
		// to that map's keys.
		SetPropertiesAction action = (SetPropertiesAction) node.getAction();
		LinkedHashMap<String, Object> properties = action.getProperties();

    	selectedPropertiesList.removeAll();
    	DefaultListModel model = (DefaultListModel) selectedPropertiesList.getModel();
    	// removeAll clears the JList's child components, not its items; this model call is what
    	// empties the list.
    	model.removeAllElements();
    	
    	for (String anyKey : properties.keySet())
    	{
			model.addElement(anyKey);
    	}

	}

    Color tfOrigColor = null;
	
    /**
     * This is only called with a selected property, because the list listener empties the input
     * area on cleared selections. The whole input area is rebuilt for that one name.
     */
    void updateInputPanel(SetPropertiesAction action)
    {
		// The shared dialog must exist, because getValidatedProperties is read from it further
		// down.
		createSelectPropertiesDialogIfNeccessary(action.getProperties());
		String propertyName = (String) selectedPropertiesList.getSelectedValue();
        // Captured so the anonymous listeners can use the panel as the parent of their message
        // dialogs.
        SetPropertiesActionNodePanel thisPanel = this;
		JRadioButton expression = new JRadioButton("Expression");
		expression.addMouseListener(new InfoLabelInformer(editor, "Select this if you want to set this property with a script expression"));
		JRadioButton value = new JRadioButton("Value");
		value.addMouseListener(new InfoLabelInformer(editor, "Select this if you want to use a raw value for this property"));
        // The group makes the two radio buttons mutually exclusive.
        ButtonGroup bg = new ButtonGroup();
        bg.add(expression);
        bg.add(value);

		LinkedHashMap<String, Object> actionProperties = action.getProperties();
		LinkedHashMap<String, Object> actionExpressionProperties = action.getExpressionProperties();
		LinkedHashSet<String> expressionProps = action.getPropertiesThatAreExpressions();
		
		{
			// The raw stored value; it may still be a string that is resolved further down.
			Object expressionObject = actionProperties.get(propertyName);
			Object actionExpressionPropertyObject = actionExpressionProperties.get(propertyName);
			// A missing or non-string expression becomes "" and is written back, so the field
			// always starts from a string and the map has an entry for the shown name.
			if (actionExpressionPropertyObject == null || !(actionExpressionPropertyObject instanceof String))
			{
				actionExpressionPropertyObject = "";
				actionExpressionProperties.put(propertyName, "");
			}

			final String expertExpression = (String) actionExpressionPropertyObject;
			final JTextField expressionTF = new JTextField(expertExpression);
			
			expressionTF.setPreferredSize(new Dimension(120, 35));
			expressionTF.setMaximumSize(new Dimension(1200, 35));
			// All three callbacks write the whole current text, so the expression map mirrors the
			// field after every edit, and each keystroke marks the editor dirty.
			expressionTF.getDocument().addDocumentListener(new DocumentListener()
			{
				public void changedUpdate(DocumentEvent documentevent)
				{
					actionExpressionProperties.put(propertyName, expressionTF.getText());
					editor.setDirty(true);
				}
				
				public void removeUpdate(DocumentEvent documentevent)
				{
					actionExpressionProperties.put(propertyName, expressionTF.getText());
					editor.setDirty(true);
				}
				
				public void insertUpdate(DocumentEvent documentevent)
				{
					actionExpressionProperties.put(propertyName, expressionTF.getText());
					editor.setDirty(true);
				}
			});
			
			JButton testButton = new JButton("Test");
			testButton.addMouseListener(new InfoLabelInformer(editor, "Test the expression by evaluating it with the script engine"));
			testButton.addActionListener(new ActionListener()
			{
	            public void actionPerformed(ActionEvent ae)
	            {
					// The engine is fetched at click time; the conversion test runs only when
					// evaluateShowProblems returns true.
					ScriptEngine engine = editor.getScriptEngineWithParametersVariablesObjectsScripts();
					Object[] parsedObject = new Object[1];
					boolean scriptParsedAndEvaluated = JavascriptUtils.evaluateShowProblems(engine, expressionTF.getText(), thisPanel, parsedObject);
					
					if (scriptParsedAndEvaluated)
					{
						// A new MusicGeneratorImpl supplies the default value whose class is the
						// target type.
						MusicGeneratorImpl tempImpl = new MusicGeneratorImpl();
		    			Object properValueClazzInstance = tempImpl.getGeneratorProperty(propertyName);
		    	       
						String title = "Script eval result";
						String message = "Script looks OK"; 
						
						try
						{
							// The text is evaluated a second time, now converted toward the target
							// class.
							Object result = JavascriptUtils.evalExpressionAndConvertWithJS(engine, expressionTF.getText(), properValueClazzInstance.getClass());
							
							// There are three outcomes: an exact class match reports OK; a
							// convertible pair reports OK with a note (an Integer result for a
							// Double property names both classes); anything else, including a null
							// result, is reported as an error.
							if (result != null && properValueClazzInstance != null && result.getClass() == properValueClazzInstance.getClass())
							{	
								JOptionPane.showMessageDialog(thisPanel, message, title, JOptionPane.INFORMATION_MESSAGE);
							}
							else if (result != null && properValueClazzInstance != null && canBeConverted(result, properValueClazzInstance))
							{
								message += "\nThe result is converted to " + properValueClazzInstance.getClass() + " from " + result.getClass();
        						JOptionPane.showMessageDialog(thisPanel, message, title, JOptionPane.INFORMATION_MESSAGE);
							}
							else
							{
								message = "Script could be evaluated ";
								if (result != null)
								{
									message += " but the result is of wrong type and can not be converted. \n" +
											"The expected class was " + properValueClazzInstance.getClass() + " but the result was " + result.getClass();
								}
								else
								{
									message += " but the result was null";
								}
        						JOptionPane.showMessageDialog(thisPanel, message, "Script eval result", JOptionPane.ERROR_MESSAGE);
							}
						}
						catch (ScriptException e1)
						{
							e1.printStackTrace();
							JOptionPane.showMessageDialog(thisPanel, "Script could be evaluated but the result could not be converted to " + properValueClazzInstance.getClass() + "\n" + e1.getMessage(), title, JOptionPane.ERROR_MESSAGE);
						}
					}
	            }
	            
	            // Accepts only these one-way pairs: Integer to Double, int[] to double[], and an
	            // enum o1 with a string o2 that parseEnum resolves to a constant of o1's enum
	            // class.
	            private boolean canBeConvertedSingleDirection(Object o1, Object o2)
	            {
	            	boolean result = false;
	            	if ((o1 instanceof Integer && o2 instanceof Double))
	            	{
	            		result = true;
	            	}
	            	else if (o1 instanceof int[] && o2 instanceof double[])
	            	{
	            		result = true;
	            	}
	            	else if (o1.getClass().isEnum() && o2 instanceof String)
	            	{
	            		Enum enumm = ParseUtils.parseEnum(o2.toString(), o1.getClass());
	            		if (enumm != null)
	            		{
	            			result = true;
	            		}
	            	}
	            	return result;
	            }
	            
	            private boolean canBeConverted(Object o1, Object o2)
	            {
	            	// Trying both orders means a Double result for an Integer property also counts
	            	// as convertible.
	            	return canBeConvertedSingleDirection(o1, o2) || canBeConvertedSingleDirection(o2, o1);
	            }
	        });
	        
	        JPanel propertyExpressionPanel = new JPanel();
	        propertyExpressionPanel.setLayout(new BoxLayout(propertyExpressionPanel, BoxLayout.X_AXIS));
	    	propertyExpressionPanel.add(expression);
	    	propertyExpressionPanel.add(expressionTF);
			propertyExpressionPanel.add(testButton);
			
			// This mirrors getEvaluatedValue but resolves the stored value for display instead of
			// evaluating it.
			Object properValueClazzInstance = null;
			MusicGeneratorImpl tempImpl = new MusicGeneratorImpl();
			properValueClazzInstance = tempImpl.getGeneratorProperty(propertyName);
			if (properValueClazzInstance == null)
			{
				System.out.println(getClass().getSimpleName() + " value was null for property " + propertyName);
			}
			Object valueToUse = null;
			if (expressionObject.getClass() != properValueClazzInstance.getClass())
			{
				if (expressionObject instanceof String)
				{
					try
					{
						valueToUse = ParseUtils.parseObjectFromString((String) expressionObject, properValueClazzInstance);
					}
					catch (Exception e)
					{
					}
					
					// An unparseable string is moved into the expression: its text goes to the
					// expression map and the field, the default object becomes the raw value, and
					// the name is flagged. valueToUse stays null, so the value editor shows the
					// default.
					if (valueToUse == null)
					{
						String val = (String) expressionObject;
						actionExpressionProperties.put(propertyName, val);
						actionProperties.put(propertyName, properValueClazzInstance);
						expressionProps.add(propertyName);
						expressionTF.setText(val);
					}
				}
				else
				{
					System.out.println(getClass().getSimpleName() + " wrong class but not string? " + expressionObject.getClass() + " " + properValueClazzInstance.getClass());
					// A non-string value of the wrong class is shown as the default instead.
					valueToUse = properValueClazzInstance;
				}
			}
			else
			{
				valueToUse = expressionObject;
			}

			// The editor's shape comes from the dialog's validated description for this name, and
			// its start value is the resolved value or, if that is null, the default.
			final ValueComponent valueComponent = ValueComponent.createValueComponent("", selectPropertiesDialog.getValidatedProperties(propertyName), null, valueToUse != null ? valueToUse : properValueClazzInstance, editor.getReader(), new HashMap<String, String>());
			valueComponent.addValueChangeListener(new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent pce)
				{
	            	// Each edit replaces the raw value in the action's map directly.
	            	actionProperties.put(propertyName, pce.getNewValue());
	            	editor.setDirty(true);
				}
			});
			valueComponent.addMouseListenerForAllInputComponents(new InfoLabelInformer(editor, "Edit the raw value of this property"));
			
			JPanel valuePanel = new JPanel();
			valuePanel.setLayout(new BoxLayout(valuePanel, BoxLayout.X_AXIS));
			valuePanel.add(value);
			valuePanel.add(valueComponent);
			
			
			// The stored flag decides the initial radio state; only the matching input is enabled.
			boolean exp = expressionProps.contains(propertyName);
			expression.setSelected(exp);
			value.setSelected(!exp);
			expressionTF.setEnabled(exp);
			valueComponent.setEnabled(!exp);
			
			// Both radio buttons share this listener, which reads the expression button's state,
			// so the enabled inputs and the expression flag always change together whichever
			// button fired.
			ActionListener expValListener = new ActionListener()
			{
				@Override public void actionPerformed(ActionEvent e)
				{
					boolean exp = expression.isSelected();
					expressionTF.setEnabled(exp);
					valueComponent.setEnabled(!exp);
					if (exp)
					{
						expressionProps.add(propertyName);
					}
					else
					{
						expressionProps.remove(propertyName);
					}
					editor.setDirty(true);
				}
			};
			expression.addActionListener(expValListener);
			value.addActionListener(expValListener);
			
			// Old rows are removed first so that only one property is shown; the glue keeps the
			// rows at the top.
			inputPanel.removeAll();
			inputPanel.add(propertyExpressionPanel);
			inputPanel.add(valuePanel);
			inputPanel.add(Box.createGlue());

		}
        // Needed after children are swapped so the layout and painting pick up the new rows.
        revalidate();
        repaint();
    }
	
	public SetPropertiesActionNodePanel(final RMLEditorBuilder editor, ActionNode node)
	{
		super(editor, node);
		final SetPropertiesAction action = (SetPropertiesAction) node.getAction();
		
		// Normalizes a loaded action: a string that does not parse to the exact class of the
		// default becomes an expression with the default as its raw value. A string that does
		// parse, such as "120" for an Integer property, stays stored as the string, and conversion
		// happens later when it is shown or evaluated.
		MusicGeneratorImpl tempImpl = new MusicGeneratorImpl();
    	LinkedHashMap<String, Object> properties = action.getProperties();
		for (String propertyName : properties.keySet())
		{
			Object properValueClazzInstance = tempImpl.getGeneratorProperty(propertyName);
			Object actionPropertyValue = properties.get(propertyName);
			if (actionPropertyValue instanceof String)
			{
				Object parsedValue = null;
				try
				{
					parsedValue = ParseUtils.parseObjectFromString((String) actionPropertyValue, properValueClazzInstance);
				}
				catch (Exception e)
				{
				}
				
				// A parse that throws leaves parsedValue null and so also takes this branch.
				if (parsedValue == null || parsedValue.getClass() != properValueClazzInstance.getClass())
				{
					//is expression
					action.setPropertyIsExpression(propertyName);

					//set valid expression value as expression, create object of designer value class and set as value
					action.setExpressionProperty(propertyName, (String) actionPropertyValue);
					action.setValueProperty(propertyName, properValueClazzInstance);
				}
			}
		}

        JPanel propertyListPanel = new JPanel(new BorderLayout());
        propertyListPanel.setBorder(BorderFactory.createTitledBorder("Properties"));

        // Other handlers cast the model to DefaultListModel, which relies on this construction.
        selectedPropertiesList = new JList(new DefaultListModel());
        propertyListPanel.add(new JScrollPane(selectedPropertiesList), BorderLayout.CENTER);
		selectedPropertiesList.addListSelectionListener(new ListSelectionListener()
		{
			@Override public void valueChanged(ListSelectionEvent lse)
			{
				// Events during a drag are ignored, and a cleared selection (index -1) empties the input area.
				if (!lse.getValueIsAdjusting() && selectedPropertiesList.getSelectedIndex() != -1)
				{
					updateInputPanel(action);
				}
				else if (!lse.getValueIsAdjusting())
				{
					inputPanel.removeAll();
					inputPanel.revalidate();
					inputPanel.repaint();
				}
			}
		});

        JPanel controlButtonPanel = new JPanel();
        controlButtonPanel.setLayout(new BoxLayout(controlButtonPanel,BoxLayout.X_AXIS));

        JButton selectButton = new JButton("Select");
        selectButton.addMouseListener(new InfoLabelInformer(editor, "Select the properties that will be modified with this action"));

        JButton setWithTesterButton = new JButton("Set With Tester");
        setWithTesterButton.addMouseListener(new InfoLabelInformer(editor, "Use the Music Generator tester program to select multiple property values. All changed properties will be used in this action."));
		
        JButton removeButton = new JButton("Remove");
        removeButton.addMouseListener(new InfoLabelInformer(editor, "Remove the selected properties"));

        controlButtonPanel.add(selectButton);
        controlButtonPanel.add(Box.createHorizontalStrut(5));
        controlButtonPanel.add(setWithTesterButton);
        controlButtonPanel.add(Box.createHorizontalStrut(5));
        controlButtonPanel.add(removeButton);
        
        
		removeButton.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				DefaultListModel model =  (DefaultListModel) selectedPropertiesList.getModel();
				// Without a selection the button does nothing.
				if (selectedPropertiesList.getSelectedIndex() != -1)
				{
					// Names are gathered before anything is removed, because removing elements
					// shifts the remaining indices; removal then goes by value.
					int[] indices = selectedPropertiesList.getSelectedIndices();
					String[] toRemove = new String[indices.length];
					int n = 0;
					for (int i : indices)
					{
						String valueAt = (String) model.getElementAt(i);
						toRemove[n++] = valueAt;
					}
					
					for (String remove : toRemove)
					{
						model.removeElement(remove);
						action.removeProperty(remove);
					}
					editor.setDirty(true);
					// Rebuilds the list from the action so that the list and the action agree.
					updateValues();
				}
			}
        });

		setWithTesterButton.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				// The flow is: pick which stored properties to preload, evaluate them, run the
				// tester, then pick which tester results overwrite the action.
				createMusicGeneratorTesterDialogIfNeccessary();
				LinkedHashMap<String, Object> actionProperties = action.getProperties();
				LinkedHashMap<String, Object> actionExpressionProperties = action.getExpressionProperties();
				LinkedHashSet<String> propertiesThatAreExpressions = action.getPropertiesThatAreExpressions();
				LinkedHashSet<String> copyFromSet = new LinkedHashSet<String>(); 
				// With no stored properties this dialog is skipped and the tester opens with an
				// empty map; cancelling it aborts before the tester opens.
				if (actionProperties != null && actionProperties.size() > 0)
				{
					SelectPropertiesDialog dialog = 
							new	SelectPropertiesDialog(editor, action.getProperties().keySet(), "Select Properties to Copy to Tester", action.getProperties().keySet());
					dialog.setVisible(true);
					if (dialog.isPropertiesSelected())
					{
						copyFromSet = dialog.getSelectedPropertyNames();
					}
					else
					{
						//user canceled.
						return;
					}
				}

				LinkedHashMap<String, Object> initialPropeties = new LinkedHashMap<String, Object>();
				if (copyFromSet.size() > 0)
				{
					ScriptEngine engine = editor.getScriptEngineWithParametersVariablesObjectsScripts();
					MusicGeneratorImpl tempImpl = new MusicGeneratorImpl();
					for (String propertyName : copyFromSet)
					{
						try
						{
							Object properValueClazzInstance = tempImpl.getGeneratorProperty(propertyName);
							// For an expression on a String-typed property, the text is evaluated
							// straight to String. For other types, getEvaluatedValue sees a String
							// against a non-String template, so a literal such as "5" parses
							// without the engine and anything else is evaluated.
							if (propertiesThatAreExpressions.contains(propertyName))
							{
								Object actionExpressionPropertyObject = actionExpressionProperties.get(propertyName);
								if (actionExpressionPropertyObject instanceof String)
								{
									Object resultEvaluation = properValueClazzInstance instanceof String
											? JavascriptUtils.evalExpressionAndConvertWithJS(engine, (String) actionExpressionPropertyObject, String.class)
											: getEvaluatedValue(propertyName, actionExpressionPropertyObject, tempImpl, engine);

									// Only exact class matches are preloaded. A null result throws
									// on getClass, and the catch below skips just that property
									// while the loop continues.
									if (resultEvaluation.getClass() == properValueClazzInstance.getClass())
									{
										initialPropeties.put(propertyName, resultEvaluation);
									}
									else
									{
										System.out.println(getClass().getSimpleName() + " " + propertyName + " evaluated value did not have the right class " + resultEvaluation.getClass() + " expected " + properValueClazzInstance.getClass());
									}
								}
								else
								{
									System.out.println(getClass().getSimpleName() + " found an expression that was not a String");
								}
							}
							else
							{
								Object actionPropertyValue = actionProperties.get(propertyName);
								Object resultEvaluation = getEvaluatedValue(propertyName, actionPropertyValue, tempImpl, engine);
								if (resultEvaluation.getClass() == properValueClazzInstance.getClass())
								{
									// Raw values are deep-copied so that edits in the tester
									// cannot reach objects still held by the action.
									initialPropeties.put(propertyName, CopyUtils.makeDeepCopy(resultEvaluation));
								}
								else
								{
									System.out.println(getClass().getSimpleName() + " " + propertyName + " pure value did not have the right class " + resultEvaluation.getClass() + " expected " + properValueClazzInstance.getClass());
								}
							}
						}
						catch (Exception e1)
						{
							e1.printStackTrace();
						}
					}
				}

				// hasResult and getResult are read right after this call returns.
				musicGeneratorTesterDialog.showAndSetInitialProperties(initialPropeties);
				if (musicGeneratorTesterDialog.hasResult())
				{
					LinkedHashMap<String, Object> result = musicGeneratorTesterDialog.getResult();

					LinkedHashSet<String> copyResultSet = new LinkedHashSet<String>(); 
					// If the overwrite dialog is cancelled the set stays empty, so nothing is
					// copied, but the list is still refreshed and the editor marked dirty.
					if (result.size() > 0)
					{
						SelectPropertiesDialog dialog = 
								new	SelectPropertiesDialog(editor, result.keySet(), "Select Property Values to Overwrite", result.keySet());
						dialog.setVisible(true);
						if (dialog.isPropertiesSelected())
						{
							copyResultSet = dialog.getSelectedPropertyNames();
						}
					}
	
				

					//only the selected result values are copied over
					for (String key : result.keySet())
					{
						if (copyResultSet.contains(key))
						{
							// Only the raw map is written; the key's expression flag and text are
							// left as they are.
							actionProperties.put(key, result.get(key));
						}
					}
					updateValues();	
			    	editor.setDirty(true);
				}
			}
        });


		selectButton.addActionListener(new ActionListener()
		{
			@Override public void actionPerformed(ActionEvent e)
			{
				createSelectPropertiesDialogIfNeccessary(action.getProperties());
				// The shared dialog is refreshed with this action's properties before being shown,
				// since it may have been created for another action.
				selectPropertiesDialog.setProperties(action.getProperties());
				selectPropertiesDialog.setVisible(true);
				if (selectPropertiesDialog.isPropertiesSelected())
				{
					LinkedHashSet<String> selectedNames = selectPropertiesDialog.getSelectedPropertyNames();
					LinkedHashMap<String, Object> actionProperties = action.getProperties();
					LinkedHashMap<String, Object> actionExpressionProperties = action.getExpressionProperties();
					LinkedHashSet<String> propertiesThatAreExpressions = action.getPropertiesThatAreExpressions();
					LinkedHashSet<String> removedProperties = new LinkedHashSet<String>();
					// Names to drop are gathered first, so the key set is not changed while it is
					// being iterated.
					for (String existingPropertyNames : actionProperties.keySet())
					{
						if (!selectedNames.contains(existingPropertyNames))
						{
							removedProperties.add(existingPropertyNames);
						}
					}

					//clearing old properties not in selection
					for (String removed : removedProperties)
					{
						// A name that is no longer selected is removed from all three collections
						// so that no stale expression or flag remains.
						actionProperties.remove(removed);
						actionExpressionProperties.remove(removed);
						propertiesThatAreExpressions.remove(removed);
					}

					//add new selections
					MusicGeneratorImpl musicGeneratorImpl = new MusicGeneratorImpl(); 
					for (String name : selectedNames)
					{
						if (!actionProperties.containsKey(name))
						{
							// Only new names get the generator default; names already present keep
							// their raw value and expression.
							actionProperties.put(name, musicGeneratorImpl.getGeneratorProperty(name));
						}
					}
					updateValues();
			    	editor.setDirty(true);
				}
			}
        });

		propertyListPanel.add(controlButtonPanel, BorderLayout.SOUTH);
		add(propertyListPanel);

        // The input area sits beside the property list panel and starts empty until a name is
        // selected.
        inputPanel = new JPanel();
        inputPanel.setLayout(new BoxLayout(inputPanel, BoxLayout.PAGE_AXIS));
        add(inputPanel);
		
		addCommonComponents();
	}
}
