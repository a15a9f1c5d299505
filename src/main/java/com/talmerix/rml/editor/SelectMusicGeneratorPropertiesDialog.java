/*
 * Modal dialog of checkboxes for choosing properties of the editor's reference music generator. A
 * "Global" tab lists global names unchanged. It is followed by one tab per harmony, melody and
 * percussion generator, each with a sub-tab per property group. Names in generator tabs get a
 * prefix such as "melody_2_". Every box is kept in a name-to-box map, a box-to-name map and an
 * ordered list, and each full name also maps to its generator's ValidatedProperties. After the
 * dialog hides, callers check isPropertiesSelected and read getSelectedPropertyNames.
 */
package com.talmerix.rml.editor;

import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.musicgenerator.AbstractGenerator;
import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.objectreader.common.ValidatedProperties;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class SelectMusicGeneratorPropertiesDialog extends JDialog
		implements ActionListener {
	JButton selectButton = null;
	JButton cancelButton = null;
	/**
	 * Keyed by full (prefixed) name; registering the same name again replaces the earlier box.
	 */
	LinkedHashMap<String, JCheckBox> propertyCBMap = new LinkedHashMap<String, JCheckBox>();
	LinkedHashMap<JCheckBox, String> cbPropertyMap = new LinkedHashMap<JCheckBox, String>();
	/**
	 * Tab order of all boxes; clearing and collecting walk this list.
	 */
	ArrayList<JCheckBox> allCB = new ArrayList<JCheckBox>();
	/**
	 * True only when the last close came from Select.
	 */
	boolean propertiesSelected = false;
	LinkedHashMap<String, ValidatedProperties> validatedPropertiesMap = new LinkedHashMap<String, ValidatedProperties>();

	public ValidatedProperties getValidatedProperties(String propertyName) {
		return validatedPropertiesMap.get(propertyName);
	}

	public SelectMusicGeneratorPropertiesDialog(RMLEditorBuilder editor, LinkedHashMap<String, Object> props) {
		super(editor.getMainFrame(), "Select Properties", true);
		this.setSize(400, 600);

		JPanel contentPanel = new JPanel();
		contentPanel.setLayout(new BorderLayout());
		add(contentPanel);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);

		selectButton = new JButton("Select");
		selectButton.addActionListener(this);
		buttonPanel.add(selectButton);

		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);

		getRootPane().setDefaultButton(cancelButton);

		JTabbedPane tabbedPane = new JTabbedPane();
		contentPanel.add(tabbedPane);
		MusicGeneratorImpl musicGenerator = editor.getReferenceMusicGenerator();
		tabbedPane.addTab("Global", createGlobalComponent(musicGenerator));
		// Generator numbers start at 1, so a count of 0 adds no tab for that kind.
		for (int i = 1; i <= editor.getHarmonyGeneratorCount(); i++) {
			AbstractGenerator ag = musicGenerator.getOrCreateHarmonyGenerator(i);
			// Prefix example: harmony generator 3 with property "x" gives the full name
			// "harmony_3_x".
			tabbedPane.addTab("Harmony " + i, createAbstractGeneratorComponent(ag, "harmony_" + i + '_'));
		}
		for (int i = 1; i <= editor.getMelodyGeneratorCount(); i++) {
			AbstractGenerator ag = musicGenerator.getOrCreateMelodyGenerator(i);
			tabbedPane.addTab("Melody " + i, createAbstractGeneratorComponent(ag, "melody_" + i + '_'));
		}
		for (int i = 1; i <= editor.getPercussionGeneratorCount(); i++) {
			AbstractGenerator ag = musicGenerator.getOrCreatePercussionGenerator(i);
			tabbedPane.addTab("Percussion " + i, createAbstractGeneratorComponent(ag, "percussion_" + i + '_'));
		}
		// Applied last because the boxes exist only once every tab is built.
		setProperties(props);
	}

	JComponent createGlobalComponent(MusicGeneratorImpl generator) {
		JPanel propPanel = new JPanel();
		propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.PAGE_AXIS));

		for (String name : generator.getGlobalProperties().keySet()) {
			JCheckBox cb = new JCheckBox(name);
			allCB.add(cb);
			propertyCBMap.put(name, cb);
			cbPropertyMap.put(cb, name);
			// Global names share the top-level generator's ValidatedProperties.
			validatedPropertiesMap.put(name, generator.getValidatedProperties());
			propPanel.add(cb);
		}
		return new JScrollPane(propPanel);
	}

	JComponent createAbstractGeneratorComponent(AbstractGenerator ag, String prefix) {
		JTabbedPane tabbedPane = new JTabbedPane();

		LinkedHashSetMultiMap<String, String> groupPropertyMultiMap = ag.getGroupPropertyMultiMap();
		for (String groupName : groupPropertyMultiMap.keySet()) {
			JPanel propPanel = new JPanel();
			propPanel.setLayout(new BoxLayout(propPanel, BoxLayout.PAGE_AXIS));

			tabbedPane.addTab(groupName, new JScrollPane(propPanel));
			for (String name : groupPropertyMultiMap.get(groupName)) {
				JCheckBox cb = new JCheckBox(name);
				allCB.add(cb);
				propertyCBMap.put(prefix + name, cb);
				cbPropertyMap.put(cb, prefix + name);
				propPanel.add(cb);
				// Every property of one generator maps to that generator's single
				// ValidatedProperties.
				validatedPropertiesMap.put(prefix + name, ag.getValidatedProperties());
			}
		}

		return tabbedPane;
	}

	/**
	 * Clears every box first, so afterwards exactly the keys of props are ticked; a key with no
	 * box makes get return null and setSelected throw NullPointerException.
	 */
	public void setProperties(LinkedHashMap<String, Object> props) {
		for (final JCheckBox cb : allCB) {
			cb.setSelected(false);
		}
		for (String propName : props.keySet()) {
			propertyCBMap.get(propName).setSelected(true);
		}
	}

	/**
	 * Follows allCB, so names come in tab order with Global first, using full prefixed names.
	 */
	public LinkedHashSet<String> getSelectedPropertyNames() {
		LinkedHashSet<String> set = new LinkedHashSet<String>();
		for (final JCheckBox cb : allCB) {
			if (cb.isSelected()) {
				set.add(cbPropertyMap.get(cb));
			}
		}
		return set;
	}

	public boolean isPropertiesSelected() {
		return propertiesSelected;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Select sets true and Cancel false; each press overwrites the previous result.
		propertiesSelected = selectButton == event.getSource();
		this.setVisible(false);
	}

}
