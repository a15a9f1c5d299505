/*
 * Modal dialog that renders the editor's current module to a WAV or MIDI file. The user picks an
 * input list (or the dialog's own "None" list), a result type and a measure count. Render asks for
 * a target file and confirms any overwrite. It then rebuilds the module from its XML and fills
 * info and score lists through RMLModuleUtils.generateMeasures. MusicGeneratorUtils writes those
 * lists in the chosen format. Both outcomes go to the editor's logger, and Close only hides the
 * dialog, so its selections survive until it is shown again.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.MusicGeneratorUtils;
import com.talmerix.musicgenerator.RMLParameterInputList;
import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLModuleUtils;
import com.talmerix.rml.editor.RMLEditorLogger.LogLevel;
import com.talmerix.swing.valuecomponents.EnumerableComboboxWithLabel;
import com.talmerix.swing.valuecomponents.IntegerTextfieldWithLabel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class RenderRMLModuleSoundDialog extends JDialog
		implements ActionListener {
	private RMLEditorBuilder editor;
	private JButton closeButton;
	private JButton renderButton;
	private IntegerTextfieldWithLabel measuresTF;
	private EnumerableComboboxWithLabel typeCB;
	private JFileChooser fc;
	/**
	 * Input list handed to generateMeasures; starts as an empty list bound to the "None" entry and
	 * is replaced whenever the selection combobox changes, so a render uses whatever is selected
	 * at click time.
	 */
	RMLParameterInputList inputList = new RMLParameterInputList();

	public RenderRMLModuleSoundDialog(RMLEditorBuilder editor) {
		super(editor.getMainFrame(), "Render Sound", true);
		this.editor = editor;

		JPanel contentPanel = new JPanel(new BorderLayout());
		contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.add(contentPanel);

		{
			JPanel centerPanel = new JPanel();
			centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.PAGE_AXIS));
			contentPanel.add(centerPanel, BorderLayout.CENTER);

			JPanel buttonPanel = new JPanel();
			renderButton = new JButton("Render");
			renderButton.addActionListener(this);
			closeButton = new JButton("Close");
			closeButton.addActionListener(this);
			buttonPanel.add(renderButton);
			buttonPanel.add(closeButton);
			contentPanel.add(buttonPanel, BorderLayout.SOUTH);

			{
				// Values and labels are built in the same order so entry i of each belongs
				// together; this pairing holds while the list ids are distinct and none equals
				// "None", because the map keeps one entry per key while the id list keeps every
				// id.
				List<RMLParameterInputList> inputLists = editor.getAllInputLists();
				LinkedHashMap<String, RMLParameterInputList> idInputListMap = new LinkedHashMap<>();
				ArrayList<String> ids = new ArrayList<>();
				idInputListMap.put("None", inputList);
				ids.add("None");
				for (RMLParameterInputList list : inputLists) {
					ids.add(list.id);
					idInputListMap.put(list.id, list);
				}
				EnumerableComboboxWithLabel inputListCB = new EnumerableComboboxWithLabel("", "Select Input", inputList,
						idInputListMap.values().toArray(), ids.toArray(new String[ids.size()]));
				inputListCB.addValueChangeListener(new PropertyChangeListener() {
					@Override
					public void propertyChange(PropertyChangeEvent evt) {
						// Only the field is updated here; nothing is rendered until Render is
						// pressed.
						inputList = (RMLParameterInputList) evt.getNewValue();
					}
				});
				centerPanel.add(inputListCB);
				centerPanel.add(Box.createVerticalStrut(5));
			}
			{
				String[] vals = { "Wav", "Midi" };
				// Type is stored as the label string and compared literally in actionPerformed, so
				// these labels and the checks there must match exactly.
				typeCB = new EnumerableComboboxWithLabel("", "Result Type", vals[0], vals, vals);
				centerPanel.add(typeCB);
				centerPanel.add(Box.createVerticalStrut(5));
			}
			{
				measuresTF = new IntegerTextfieldWithLabel("", "Measures", 1);
				centerPanel.add(measuresTF);
				centerPanel.add(Box.createVerticalStrut(5));
			}
			{
				// One chooser is kept for the dialog's lifetime, so it reopens in the directory
				// last used rather than the editor's render path each time.
				fc = new JFileChooser(editor.getSoundRenderPath());
			}
		}

		this.setSize(400, 200);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Render and Close are tested separately; events from any other source do nothing.
		if ((event.getSource() == renderButton)) {
			// Cancelling or closing the chooser skips the whole render.
			if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				boolean doIt = true;
				File file = fc.getSelectedFile();
				if (file.exists()) {
					int result = JOptionPane.showConfirmDialog(this, "File exists, Overwrite?", "Confirm Overwrite",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					// Any answer other than Yes, including closing the prompt, cancels the render.
					if (result != JOptionPane.YES_OPTION) {
						doIt = false;
					}
				}
				if (doIt) {
					try {
						// Render from a fresh copy of the module so the edited one is untouched
						RMLModule module = RMLModule.getFromString(editor.getRMLModule().toXML(),
								editor.getReader());
						// Both lists start empty, are filled by generateMeasures and are then read
						// by the writer, so they must be passed to both calls in the same order.
						ArrayList infos = new ArrayList<>();
						ArrayList scores = new ArrayList<>();

						// The measures field's value is cast to Integer, so the field is expected
						// to hold a whole number.
						RMLModuleUtils.generateMeasures(module, inputList, infos,
								scores, (Integer) measuresTF.getCurrentValue());

						String type = (String) typeCB.getCurrentValue();
						if (type.equals("Wav")) {
							MusicGeneratorUtils.createSoundFromMeasures(file, editor.getSoundBank(), infos,
									scores);
						} else if (type.equals("Midi")) {
							MusicGeneratorUtils.createMidiFileFromMeasures(file, infos, scores);
						} else {
							System.out.println(this + " unknown type");
						}
						editor.getLogger().log(LogLevel.INFO, "Rendered " + type + " to " + file);
					} catch (Exception e) {
						e.printStackTrace();
						editor.getLogger().log(LogLevel.ERROR, "Error when rendering sound: " + e);
					}
				}
			}
		}
		if (event.getSource() == closeButton) {
			// Hidden rather than disposed, so this instance and its chooser can be reused.
			this.setVisible(false);
		}
	}
}
