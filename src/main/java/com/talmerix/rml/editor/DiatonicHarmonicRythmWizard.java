/*
 * Wizard base that builds a diatonic harmonic rythm and inserts it into the edited document in one
 * of five ways, chosen with radio buttons. Subclasses supply the value through
 * getDiatonicHarmonicRythm, and getResult returns it. placeResult then places it in one of three
 * forms: a named object, a variable or parameter wrapped in a DiatonicHarmonicRythmParameter, or a
 * SetPropertiesAction run on entering an existing or new state. The placeOption field is shared
 * between the radio button listeners and placeResult, so placement follows the last button
 * clicked.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.musicgenerator.MusicGeneratorConstants;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.rml.DiatonicHarmonicRythmParameter;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponent;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponentDialog;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class DiatonicHarmonicRythmWizard extends Wizard
{
	/**
	 * Starts as OBJECT to match the only radio button that createComponent creates already
	 * selected.
	 */
	PlacementOption placeOption = PlacementOption.OBJECT;
	enum PlacementOption
	{
		VARIABLE,
		OBJECT,
		PARAMETER,
		IN_EXISTING_STATE,
		IN_NEW_STATE
	}
	
	public Object getResult()
	{
		return getDiatonicHarmonicRythm();
	}
	/**
	 * Reads placeOption when called. The variable and parameter cases cast the result to
	 * ReadableObject, so there it must implement that type.
	 */
	public void placeResult(RMLEditorBuilder editor, Object result)
	{
		switch(placeOption)
		{
			case OBJECT:
				placeAsNewObject(editor, result, "dhr_", "Enter Unique Object Name");
			break;
			case VARIABLE:
			case PARAMETER:
				// Variables and parameters hold the result in a DiatonicHarmonicRythmParameter.
				DiatonicHarmonicRythmParameter parameter = new DiatonicHarmonicRythmParameter();
				parameter.children.add((ReadableObject)result);
				parameter.setValue(result);
				if (placeOption == PlacementOption.VARIABLE)
					placeAsNewVariable(editor, parameter);
				else
					placeAsNewParameter(editor, parameter);
			break;
			case IN_EXISTING_STATE:
			case IN_NEW_STATE:
				// The state sets the result as the generator's diatonic harmonic rythm on enter.
				SetPropertiesAction action = new SetPropertiesAction();
				action.properties.put(MusicGeneratorConstants.DIATONIC_HARMONIC_RYTHM, result);
				// The flag is true only for IN_NEW_STATE, and it is all that separates the two
				// state cases here.
				placeAsOnEnterAction(editor, action, placeOption == PlacementOption.IN_NEW_STATE);
			break;
		}
	}
	public abstract DiatonicHarmonicRythm getDiatonicHarmonicRythm();
	public int getComponentCount()
	{
		return 2;
	}
	/**
	 * For index 1, the superclass component is replaced by the placement panel. Any other index
	 * returns the superclass component unchanged.
	 */
	protected JComponent createComponent(int index)
	{
		JComponent superComponent = super.createComponent(index);
		if (index == 1)
		{
			superComponent = new JPanel();
			superComponent.setBorder(BorderFactory.createTitledBorder("Result Type"));
			JPanel content = (JPanel)superComponent;
			content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
			ButtonGroup group = new ButtonGroup();
			content.add(createRadioButton(true, PlacementOption.OBJECT, "Object", group));
			content.add(createRadioButton(false, PlacementOption.VARIABLE, "Variable", group));
			content.add(createRadioButton(false, PlacementOption.PARAMETER, "Parameter", group));
			content.add(createRadioButton(false, PlacementOption.IN_EXISTING_STATE, "Existing State (set property on enter)", group));
			content.add(createRadioButton(false, PlacementOption.IN_NEW_STATE, "New State (set property on enter)", group));
		}
		return superComponent;
	}
	private Component createRadioButton(boolean selected, final PlacementOption option, String caption, ButtonGroup group)
	{
		JRadioButton button = new JRadioButton(caption, selected);
		// The shared ButtonGroup keeps one button selected, and each click overwrites placeOption
		// with that button's option.
		group.add(button);
		button.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					placeOption = option;
				}
			});
		return button;
	}
	protected boolean canBeViewed()
	{
		return true;
	}
	protected void showViewDialog()
	{
		Object result = getResult();
		// The result is cast to ReadableObject for display, and the dialog is disposed once
		// setVisible returns.
		PFAContainerValueComponent component = new PFAContainerValueComponent("", "Diatonic Harmonic Rythm", (ReadableObject)result, null, null);
		PFAContainerValueComponentDialog dialog = new PFAContainerValueComponentDialog(component, "Close");
		
		dialog.setVisible(true);
		dialog.dispose();
	}
	
}
