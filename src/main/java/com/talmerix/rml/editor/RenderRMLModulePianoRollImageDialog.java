/*
 * Modal dialog that renders the module being edited as a piano-roll PNG. The user picks an input
 * list, a number of measures and paint settings. On Render the user chooses a file and confirms
 * any overwrite, then the measures are generated from a module parsed from the editor module's
 * XML. Failures are printed and logged at ERROR level and success is logged at INFO, while Close
 * only hides the dialog.
 */
package com.talmerix.rml.editor;

import com.talmerix.musicgenerator.MusicGeneratorResultPaintInfo;
import com.talmerix.musicgenerator.MusicalScorePaintUtils;
import com.talmerix.musicgenerator.RMLParameterInputList;
import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLModuleUtils;
import com.talmerix.rml.editor.RMLEditorLogger.LogLevel;
import com.talmerix.swing.valuecomponents.EnumerableComboboxWithLabel;
import com.talmerix.swing.valuecomponents.IntegerTextfieldWithLabel;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponent;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class RenderRMLModulePianoRollImageDialog extends JDialog implements
		ActionListener {
	private JButton renderButton;
	/**
	 * This is the input list used for generation; it starts as an empty list offered as None and
	 * is replaced whenever the combo box selection changes.
	 */
	RMLParameterInputList inputList = new RMLParameterInputList();
	private JButton closeButton;
	private RMLEditorBuilder editor;
	private IntegerTextfieldWithLabel measuresTF;
	private JFileChooser fc;
	private PFAContainerValueComponent component;

	public RenderRMLModulePianoRollImageDialog(RMLEditorBuilder editor) {
		super(editor.getMainFrame(), "Render Piano Roll Image", true);
		this.editor = editor;
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(mainPanel);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		mainPanel.add(panel, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel();
		renderButton = new JButton("Render");
		renderButton.addActionListener(this);
		closeButton = new JButton("Close");
		closeButton.addActionListener(this);
		buttonPanel.add(renderButton);
		buttonPanel.add(closeButton);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		// Choices start with None, then each of the editor's input lists under its id; the map
		// values and the names list are filled in the same order, so they line up index by index.
		List<RMLParameterInputList> allInputLists = editor.getAllInputLists();
		LinkedHashMap<String, RMLParameterInputList> inputMap = new LinkedHashMap<>();
		ArrayList<String> inputNames = new ArrayList<>();
		inputMap.put("None", inputList);
		inputNames.add("None");
		for (RMLParameterInputList input : allInputLists) {
			inputNames.add(input.id);
			inputMap.put(input.id, input);
		}

		EnumerableComboboxWithLabel inputCombobox = new EnumerableComboboxWithLabel(
				"", "Select Input", inputList, inputMap.values()
						.toArray(), inputNames
						.toArray(new String[0]));
		inputCombobox.addValueChangeListener(new PropertyChangeListener() {

			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				inputList = (RMLParameterInputList) evt.getNewValue();
			}
		});
		panel.add(inputCombobox);
		panel.add(Box.createVerticalStrut(5));
		// Defaults to one measure; its value is cast to Integer when rendering.
		measuresTF = new IntegerTextfieldWithLabel("", "Measures", 1);
		panel.add(measuresTF);
		panel.add(Box.createVerticalStrut(5));
		MusicGeneratorResultPaintInfo resultPaintInfo = new MusicGeneratorResultPaintInfo();
		HashMap override = new HashMap<>();
		component = new PFAContainerValueComponent("","Image Render Info",resultPaintInfo, override, editor.getReader());
		panel.add(component);
		// Save dialogs open in the editor's sound render folder.
		fc = new JFileChooser(editor.getSoundRenderPath());

		// The width is fixed, and the height is 150 pixels plus the paint settings panel's
		// preferred height, so taller settings grow the dialog.
		setSize(400, 150 + component.getPreferredSize().height);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == renderButton) {
			if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
				File file = fc.getSelectedFile();
				boolean overwrite = true;
				// A new file is written straight away; an existing one is overwritten only on a
				// Yes answer, and any other answer drops the render.
				if (file.exists()) {
					int overwriteOut = JOptionPane.showConfirmDialog(this,
							"File exists, Overwrite?", "Confirm Overwrite",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE);
					overwrite = overwriteOut == JOptionPane.YES_OPTION;
				}

				if (overwrite) {
					try {
						// Generation works on a module parsed from the editor module's XML, not on
						// the edited object itself.
						RMLModule module = RMLModule.getFromString(editor.getRMLModule().toXML(), editor.getReader());
						ArrayList infos = new ArrayList<>();
						ArrayList scores = new ArrayList<>();
						// Fills infos and scores for the number of measures entered, using the
						// chosen input list.
						RMLModuleUtils.generateMeasures(module,inputList,infos,scores,(Integer) measuresTF.getCurrentValue());
						// Paint settings come from the component's current value, read at render
						// time.
						BufferedImage image = MusicalScorePaintUtils.generateImage((MusicGeneratorResultPaintInfo) component.getCurrentValue(),infos,scores);
						try {
							// Writes PNG data whatever extension the chosen file name has.
							ImageIO.write(image, "png", file);
							editor.getLogger().log(LogLevel.INFO, "Rendered a piano roll image to " + file);
						} catch (IOException e1) {
							e1.printStackTrace();
							editor.getLogger().log(LogLevel.ERROR, "Could not write " + file + ": " + e1);
						}
					} catch (Exception ex){
						// This handler covers failures from parsing, generation or painting; a
						// failed write is reported separately above with the file name.
						ex.printStackTrace();
						editor.getLogger().log(LogLevel.ERROR, "Error when rendering a piano roll image: " + ex);
					}
				}
			}
		}
		if (e.getSource() == closeButton) {
			// Hides rather than disposes, so the chosen settings remain if the dialog is shown
			// again.
			setVisible(false);
		}
	}
}
