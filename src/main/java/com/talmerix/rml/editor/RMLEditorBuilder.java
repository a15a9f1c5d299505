/*
 * Builds and runs the Swing editor for RML modules, hosted in either a frame or an applet.
 * initialize loads the resource index and settings, builds the menus, toolbar and tabbed panels,
 * then shows a starting module. The module's parts are held in this class's lists and in the
 * panels: setRMLModule spreads a module into them, and getRMLModule assembles a new module from
 * them, which saving, running, checking and the source view all turn into XML. A dirty flag drives
 * the window title, whether Save is enabled and the prompt in askClear before a module is replaced
 * or discarded. Value-change listeners set the flag, and a load or save clears it. After a
 * constructor, initialize() must run before the other methods, because the reader, logger,
 * settings and panels are created there.
 */
package com.talmerix.rml.editor;

import com.talmerix.category.GeneralCategoryCollectionResource;
import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.music.DLSSoundbankResource;
import com.talmerix.music.MidiPlayer;
import com.talmerix.musicgenerator.DiatonicHarmonicRythm;
import com.talmerix.musicgenerator.HarmonicRythm;
import com.talmerix.musicgenerator.MusicGeneratorImpl;
import com.talmerix.musicgenerator.RMLDialog;
import com.talmerix.musicgenerator.RMLParameterInputList;
import com.talmerix.musicgenerator.SplitZoneCollection;
import com.talmerix.objectreader.ObjectReader;
import com.talmerix.objectreader.ObjectReaderImp;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.PropertyFieldAssociation;
import com.talmerix.properties.PropertiesResource;
import com.talmerix.resourcemanager.ImageFileResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.rml.HarmonicRythmDoneEvent;
import com.talmerix.rml.Parameter;
import com.talmerix.rml.ParameterSetEvent;
import com.talmerix.rml.RMLAction;
import com.talmerix.rml.RMLEvent;
import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLModuleResource;
import com.talmerix.rml.RMLReaction;
import com.talmerix.rml.RMLState;
import com.talmerix.rml.RealtimeModulator;
import com.talmerix.rml.RepeatAction;
import com.talmerix.rml.SerialAction;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.SwitchStateAction;
import com.talmerix.rml.editor.RMLEditorLogger.LogLevel;
import com.talmerix.specialeffect.SF2SoundbankResource;
import com.talmerix.swing.valuecomponents.EditableListValueComponent;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponent;
import com.talmerix.swing.valuecomponents.PFAContainerValueComponentDialog;
import com.talmerix.utils.CopyUtils;
import com.talmerix.utils.FileUtils;
import com.talmerix.utils.ResourceUtils;
import com.talmerix.utils.XMLUtils;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Soundbank;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

import org.w3c.dom.Element;

public class RMLEditorBuilder {

	/**
	 * Registers with the reader the packages of the listed classes, by means of one class from
	 * each. initialize calls this before it reads the resource index and any module or settings
	 * file with the same reader.
	 */
	public static void addResourceIndexPackages(ObjectReader reader) {
		reader.addPackagesString(
				ResourceIndex.class,
				PropertiesResource.class,
				RMLModuleResource.class,
				MusicGeneratorImpl.class,
				DLSSoundbankResource.class,
				SF2SoundbankResource.class,
				SerialAction.class,
				MidiPlayer.class,
				DiatonicHarmonicRythm.class,
				RMLEditorSettings.class,
				GeneralCategoryCollectionResource.class
			);
	}

	/**
	 * Shown in the frame title by setDirty and setModuleName. An empty name leaves the " - name"
	 * part out of the title.
	 */
	private String currentModuleName = "";

	/**
	 * setActionNodeClipboard clears and refills this list rather than replacing it, so
	 * getActionNodeClipboard always hands out the same list object.
	 */
	private ArrayList<ActionNode> actionNodeClipboard = new ArrayList<ActionNode>();

	// Holds the harmony, melody and percussion generators used as reference
	private MusicGeneratorImpl referenceGenerator = new MusicGeneratorImpl();

	/**
	 * Read by createReferenceGenerator, which creates generators with indices 1 through each
	 * count. With these values that is harmony 1 to 3, melody 1 and 2, and percussion 1 and 2.
	 */
	private int harmonyGeneratorCount = 3;
	private int melodyGeneratorCount = 2;
	private int percussionGeneratorCount = 2;

	/**
	 * Either the JFrame or the JApplet given to the constructor. Dialogs are centred on it, and
	 * the editor panel and menu bar are attached to it.
	 */
	Container parent;
	/**
	 * Null when the editor runs in a frame. That null is what adds the file chooser and the Open,
	 * Save, Save As, Settings and Quit entries.
	 */
	JApplet applet;
	/**
	 * A module path appended to the applet's code base in initialize. It is ignored when it is
	 * null or empty.
	 */
	String paramString;

	RMLModule rmlModule;
	/**
	 * Start directory of the file chooser. initialize falls back to the working directory "." when
	 * it does not exist.
	 */
	public String loadSaveDir = "Resources/RMLModules/";
	public String resourceIndexFilename = "Resources/ResourceIndices/resource_index.xml";
	public String wizardListFilename = "Resources/Settings/wizard_list.xml";

	/**
	 * Preset n is read as a resource named prefix + n + ".xml". For example, the first of
	 * presetCount presets is "Resources/RMLModules/preset_1.xml".
	 */
	public String presetFilenamePrefix = "Resources/RMLModules/preset_";
	public int presetCount = 3;

	JFileChooser fileChooser;
	/**
	 * The file the module was last opened from or saved to. It is null for new modules, presets
	 * and the starting module. While it is null, Save asks for a file and stays enabled.
	 */
	File currentFile;
	private JMenuBar menuBar;

	RMLEditorSettings settings;

	/**
	 * Filled by setRMLModule from the module's reset scripts and copied back by getRMLModule. No
	 * panel edits these scripts.
	 */
	ArrayList<String> resetScripts = new ArrayList<String>();

	LogDialog logDialog;

	/**
	 * Keyed by tab name ("Parameters", "Variables", "Objects", "Events", "Modulators") in
	 * createListPanel. setRMLModule looks up these exact keys, so a renamed tab must also be
	 * renamed there.
	 */
	LinkedHashMap<String, EditableListValueComponent> listComponents = new LinkedHashMap<>();

	/**
	 * These five lists are handed to their list components in createListPanel. setRMLModule clears
	 * and refills the same list objects, and getRMLModule reads them back by id.
	 */
	ArrayList<ReadableObject> parameters = new ArrayList<>();
	ArrayList<ReadableObject> variables = new ArrayList<>();
	ArrayList<ReadableObject> objects = new ArrayList<>();
	ArrayList<ReadableObject> modulators = new ArrayList<>();
	ArrayList<ReadableObject> events = new ArrayList<>();
	ArrayList<RMLState> states = new ArrayList<>();
	ArrayList<RMLParameterInputList> inputLists = new ArrayList<>();
	ArrayList<RMLReaction> globalReactions = new ArrayList<>();
	ArrayList<RMLAction> namedActions = new ArrayList<>();

	private ObjectReaderImp reader;

	ActionEditorPanel onStartPanel;
	ReactionsPanel reactionsPanel;
	StatesPanel statesPanel;
	ScriptPanel scriptPanel;
	NamedActionsPanel namedActionsPanel;
	RMLModuleInfoPanel infoPanel;
	ParameterInputListsPanel inputListsPanel;
	/**
	 * True when the module has changes since the last load, new or save. It is changed only
	 * through setDirty, which compares the old and new values to decide whether to retitle the
	 * frame.
	 */
	private boolean dirty;

	private ScriptEngineManager scriptManager;
	private ImageIcon newIcon;
	private ImageIcon openIcon;
	private ImageIcon saveIcon;
	private ImageIcon playIcon;
	private ResourceIndex resourceIndex;
	private ImageIcon rmlEditorIcon;
	/**
	 * Attached to each list component in createListPanel. Any value change in those lists marks
	 * the module dirty. It must exist before createListPanel runs.
	 */
	private PropertyChangeListener dirtyListener;
	private JMenuItem saveItem;
	private JButton saveButton;
	private JLabel infoLabel;

	RMLEditorLogger logger;

	public RMLEditorLogger getLogger() {
		return logger;
	}

	public RMLEditorSettings getSettings() {
		return settings;
	}

	/**
	 * Objects, parameters and variables share one name space. The union of the module's three key
	 * sets gives every name that a new entry must avoid.
	 */
	public Set<String> getAlreadyTakenVarParObjNames(RMLModule rmlModule) {
		LinkedHashSet<String> r = new LinkedHashSet<>();
		r.addAll(rmlModule.objects.keySet());
		r.addAll(rmlModule.parameterDeclarations.keySet());
		r.addAll(rmlModule.variables.keySet());
		return r;
	}

	/**
	 * Suggests baseName_1, baseName_2 and so on, up to the first free name. For example, with
	 * osc_1 and osc_2 taken, the dialog opens with osc_3. The user may type any other name.
	 */
	public String askForUniqueVarParObjName(
			RMLModule rmlModule, String baseName, String title) {
		Set<String> set = getAlreadyTakenVarParObjNames(rmlModule);
		int index = 1;
		String s = baseName + "_" + index;
		while(set.contains(s)) {
			index++;
			s = baseName + "_" + index;
		}
		Object resultObject = JOptionPane.showInputDialog(
				parent,
				title,
				title,
				JOptionPane.PLAIN_MESSAGE,
				null,
				null,
				s
				);
		// A name that is already taken shows a message and returns null. Cancelling the dialog
		// also gives null, through the cast of a null result, so callers must treat null as "no
		// name".
		if(set.contains(resultObject)) {
			JOptionPane.showMessageDialog(parent, "Not a unique identifier");
			return null;
		} else {
			return (String)resultObject;
		}
	}


	/**
	 * Reads the wizard list resource, whose root children must be wizard elements with category
	 * and class_name attributes. Classes are grouped per category in first-seen order, and each
	 * category becomes a submenu.
	 */
	@SuppressWarnings("rawtypes")
	public JMenu createWizardsMenu() {
		JMenu r = new JMenu("Wizards");

		RMLEditorBuilder editor = this;
		InputStream in = ResourceUtils.getResourceAsStream(wizardListFilename);
		LinkedHashSetMultiMap<String, Class> map = new LinkedHashSetMultiMap<>();
		try {
			Element element = XMLUtils.parseAndGetElement(in);
			ArrayList<Element> elements = XMLUtils.getChildrenElements(element);
			for(Element e: elements) {
				String tag = e.getTagName();
				if(tag.equals("wizard")) {
					String catName = e.getAttribute("category");
					String className = e.getAttribute("class_name");
					// Entries with an empty category or class name are reported and skipped. A
					// class that cannot be loaded prints its stack trace and is skipped too.
					if(catName.isEmpty()) {
						System.out.println(this + " wizard missing category name");
					} else {
						if(className.isEmpty()) {
							System.out.println(this + " wizard missing class name");
						} else {
							try {
								@SuppressWarnings("rawtypes")
								Class c = Class.forName(className);
								map.add(catName, c);
							} catch (ClassNotFoundException e1) {
								e1.printStackTrace();
							}
						}
					}
				} else {
					System.out.println(this + " unknown tag name " + e.getTagName() + " expected wizard");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		for(final String category : map.keySet()) {
			@SuppressWarnings("rawtypes")
			LinkedHashSet set = map.get(category);
			JMenu menu = new JMenu(category);
			for(@SuppressWarnings("rawtypes") final Class itemClass : (LinkedHashSet<Class>)set) {
				try {
					// The wizard is instantiated here only to get its menu label. The dialog
					// receives the class and the category, not this instance. A class that cannot
					// be instantiated, or is not a Wizard, is skipped with a stack trace.
					Wizard wizard = (Wizard)itemClass.newInstance();
					JMenuItem item = new JMenuItem(wizard.getName());
					menu.add(item);
					item.addActionListener(new ActionListener() {
						@SuppressWarnings("unchecked")
						@Override
						public void actionPerformed(ActionEvent e) {
							WizardDialog wizardDialog = new WizardDialog(editor, category, itemClass);
							wizardDialog.setVisible(true);

						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			r.add(menu);
		}

		return r;
	}


	/**
	 * Applies the settings to the logger: the log levels, and a log file only when writeLogToFile
	 * is set (otherwise null). logger must already exist, which initialize ensures by creating it
	 * first.
	 */
	public void setSettings(RMLEditorSettings settings) {
		this.settings = settings;
		logger.setLogLevels(settings.toLog);
		logger.logFile = settings.writeLogToFile ? new File(settings.logFile) : null;
	}

	/**
	 * Passes a state rename to the four panels that can refer to states by name, so their
	 * references keep pointing at the renamed state.
	 */
	public void stateNameChanged(String oldName, String newName) {
		onStartPanel.stateNameChanged(oldName, newName);
		reactionsPanel.stateNameChanged(oldName, newName);
		statesPanel.stateNameChanged(oldName, newName);
		namedActionsPanel.stateNameChanged(oldName, newName);
	}

	public int getHarmonyGeneratorCount() {
		return harmonyGeneratorCount;
	}
	public int getMelodyGeneratorCount() {
		return melodyGeneratorCount;
	}
	public int getPercussionGeneratorCount() {
		return percussionGeneratorCount;
	}
	public MusicGeneratorImpl getReferenceMusicGenerator() {
		return referenceGenerator;
	}
	public LinkedHashMap<String, Object> getAllMusicGeneratorProperties() {
		return referenceGenerator.getAllPropertyValues();
	}

	/**
	 * Replaces the clipboard contents with the given nodes, in iteration order. An empty
	 * collection leaves the clipboard empty.
	 */
	public void setActionNodeClipboard(Collection<ActionNode> nodes) {
		actionNodeClipboard.clear();
		actionNodeClipboard.addAll(nodes);
	}
	public void setActionNodeClipboard(ActionNode ... nodes) {
		actionNodeClipboard.clear();
		for(ActionNode node : nodes) {
			actionNodeClipboard.add(node);
		}
	}

	/**
	 * The title is rebuilt from the module name and file name, but it is set only when the flag
	 * changes. A "*" is added on a clean-to-dirty change. Callers that need a fresh title after
	 * currentFile changes call setDirty(true) and then setDirty(false), so the second call always
	 * sees a change.
	 */
	public void setDirty(boolean newDirty) {
		if(parent instanceof JFrame) {
			JFrame jframe = (JFrame)parent;
			String title = "RML Module Editor";
			if(!currentModuleName.isEmpty()) {
				title += " - " + currentModuleName;
			}
			if(currentFile != null) {
				title += " (" + currentFile.getName() + ")";
			}

			if((!dirty) && newDirty) {
				title += "*";
				jframe.setTitle(title);
			}
			if(dirty && (!newDirty)) {
				jframe.setTitle(title);
			}

		}


		// Save is enabled when there is no file yet, or there are unsaved changes. For example,
		// right after saving to a file, currentFile is set and the module is clean, so Save is
		// disabled. saveItem and saveButton must exist, so this may only run after initialize has
		// built them.
		boolean enabled = currentFile == null || newDirty;
		saveItem.setEnabled(enabled);
		saveButton.setEnabled(enabled);

		dirty = newDirty;
	}

	public void setModuleName(String name) {
		currentModuleName = name;

		// The title is set here directly with "*", because setDirty below does not retitle when
		// the module is already dirty.
		if(parent instanceof JFrame) {
			JFrame jframe = (JFrame)parent;
			String title = "RML Module Editor";
			if(!currentModuleName.isEmpty()) {
				title += " - " + currentModuleName;
			}
			if(currentFile != null) {
				title += " (" + currentFile.getName() + ")";
			}
			title += "*";
			jframe.setTitle(title);
		}

		setDirty(true);
	}


	public ArrayList<ActionNode> getActionNodeClipboard() {
		return actionNodeClipboard;
	}
	
	/**
	 * Spreads a module into the editor: the info panel, the on-start actions, the five list
	 * components, and the named-action, reaction, state and input-list panels. The field lists are
	 * cleared and refilled, not replaced, because the list components already hold them. This does
	 * not change the dirty flag; callers set it afterwards.
	 */
	public void setRMLModule(RMLModule rmlModule) {
		infoPanel.setRMLModuleInfo(rmlModule.moduleInfo);

		onStartPanel.setRMLAction(rmlModule.onStartActions);
		StringBuilder sbErr = new StringBuilder();
		StringBuilder sbWarn = new StringBuilder();
		parameters.clear();
		parameters.addAll(rmlModule.parameterDeclarations.values());
		// Problems found while setting the lists are collected in sbErr and sbWarn.
		listComponents.get("Parameters").setCurrentValue(parameters, sbErr, sbWarn);

		variables.clear();
		variables.addAll(rmlModule.variables.values());
		listComponents.get("Variables").setCurrentValue(variables, sbErr, sbWarn);

		objects.clear();
		objects.addAll(rmlModule.objects.values());
		listComponents.get("Objects").setCurrentValue(objects, sbErr, sbWarn);

		modulators.clear();
		modulators.addAll(rmlModule.modulators.values());
		listComponents.get("Modulators").setCurrentValue(modulators, sbErr, sbWarn);

		events.clear();
		events.addAll(rmlModule.events.values());
		listComponents.get("Events").setCurrentValue(events, sbErr, sbWarn);

		namedActions.clear();
		namedActions.addAll(rmlModule.actions.values());
		namedActionsPanel.setAction(namedActions);

		globalReactions.clear();
		globalReactions.addAll(rmlModule.globalReactions);
		reactionsPanel.setReactions(globalReactions);

		states.clear();
		states.addAll(rmlModule.states.values());
		statesPanel.setStates(states);

		inputLists.clear();
		inputLists.addAll(rmlModule.inputLists.values());
		inputListsPanel.setInputLists(inputLists);

		// All module scripts are joined without a separator into the single script panel text.
		// getRMLModule writes that text back as one script.
		StringBuilder sb = new StringBuilder();
		for(String script : rmlModule.scripts) {
			sb.append(script);
		}
		scriptPanel.setScript(sb.toString());
		// The editor has no panel for reset scripts; they are kept as read and written back.
		resetScripts = rmlModule.resetScripts;
	}

	/**
	 * Serialises the current module to XML and parses it again with the editor's reader. The
	 * returned module is read from text rather than built directly from the editor's lists.
	 */
	public RMLModule getReadyRMLModule() throws Exception {
		return RMLModule.getFromString(getRMLModule().toXML(), getReader());
	}

	/**
	 * Builds a new module from the editor's current lists and panels. Entries are keyed by id, so
	 * two entries with the same id leave only the last one. The casts require the parameter and
	 * variable lists to hold Parameters, the modulator list RealtimeModulators and the event list
	 * RMLEvents.
	 */
	public RMLModule getRMLModule() {
		RMLModule rmlModule = new RMLModule();

		RMLAction onStart = onStartPanel.getRMLAction();
		if(onStart != null) {
			rmlModule.onStartActions.add(onStart);
		}
		for(ReadableObject object : parameters) {
			rmlModule.parameterDeclarations.put(object.getId(), (Parameter)object);
		}
		for(ReadableObject object : variables) {
			rmlModule.variables.put(object.getId(), (Parameter)object);
		}
		for(ReadableObject object : objects) {
			rmlModule.objects.put(object.getId(), object);
		}
		for(ReadableObject object : modulators) {
			rmlModule.modulators.put(object.getId(), (RealtimeModulator)object);
		}

		for(ReadableObject object : events) {
			rmlModule.events.put(object.getId(), (RMLEvent)object);
		}
		
		for(RMLAction action: namedActionsPanel.getActions()) {
			rmlModule.actions.put(action.id, action);
		}

		for(RMLReaction reaction: reactionsPanel.getReactions()) {
			rmlModule.globalReactions.add(reaction);
		}

		for(RMLState state: statesPanel.getStates()) {
			rmlModule.states.put(state.getId(), state);
		}
		for(RMLParameterInputList list: inputListsPanel.getParameterInputLists()) {
			rmlModule.inputLists.put(list.getId(), list);
		}
		String script = scriptPanel.getScript();
		// A script that is blank or only whitespace is left out, so an empty script panel adds no
		// script to the module.
		if(!script.trim().isEmpty()) {
			rmlModule.scripts.add(script);
		}
		rmlModule.resetScripts.addAll(resetScripts);

		rmlModule.moduleInfo = infoPanel.getRMLModuleInfo();

		return rmlModule;
	}

	public List<RMLParameterInputList> getAllInputLists() {
		return inputListsPanel.getParameterInputLists();
	}

	public ObjectReaderImp getReader() {
		return reader;
	}

	/**
	 * Returns true when the file is new, or when the user confirms the overwrite. Cancelling or
	 * closing the dialog gives false.
	 */
	public boolean checkOverwrite(File file) {
		boolean writeFile = true;
		if(file.exists()) {
			int result = JOptionPane.showConfirmDialog(
				parent,
				"File exists. Overwrite?",
				"Overwrite File?",
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE
			);
			writeFile = result == JOptionPane.OK_OPTION;
		}
		return writeFile;
	}

	/**
	 * Used before anything replaces or discards the module. It returns true when that may go
	 * ahead: the module is clean, was saved, or the user chose Don't Save.
	 */
	public boolean askClear() {
		if(!dirty) {
			return true;
		}
		boolean success = false;
		int selection = 1;
		String[] optionNames = new String[]{"Save", "Save As", "Don't Save", "Cancel"};
		int result = JOptionPane.showOptionDialog(
			parent,
			"The current module will be removed." +
			" Has not been saved.",
			"Module will be removed",
			JOptionPane.YES_NO_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			optionNames,
			null
		);
		// The option dialog returns the index into optionNames. Closing the dialog returns
		// CLOSED_OPTION (-1), which falls to default, and the caller then does not proceed.
		switch(result) {
		case 0: success = saveOrShowSaveAsDialog(); break; // Save
		case 1: success = showSaveAsDialog(); break; // Save As
		case 2: success = true; break; // Don't Save
		case 3: success = false; break; // Cancel
		default: success = false;
		}
		return success;
	}

	/**
	 * Writes the current module as XML and makes the file current. If the formatting step throws,
	 * the unformatted XML is written instead.
	 */
	public boolean save(File file) {
		try {
			String xml = getRMLModule().toXML();
			try {
				xml = XMLUtils.formatXmlHomeMade(xml);
			} catch (Exception e) {
				e.printStackTrace();
			}

			FileUtils.writeToFile(file, xml);
			currentFile = file;

			// Setting dirty and then clean forces setDirty to rebuild the title with the new file
			// name and disables Save.
			setDirty(true);
			setDirty(false);
			logger.log(LogLevel.INFO, "Saved the module to " + file);
			return true;

		} catch (Exception e) {
			logger.log(LogLevel.ERROR, "Error during save to " + file + ": " + e);
			JOptionPane.showMessageDialog(parent, e.getMessage(), "Error during save", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns true only when a file was chosen, any overwrite was confirmed and save succeeded.
	 */
	public boolean showSaveAsDialog() {
		boolean saved = false;
		if(fileChooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
			File file = fileChooser.getSelectedFile();
			boolean writeFile = true;
			if(file.exists()) {
				int result = JOptionPane.showConfirmDialog(
					parent,
					"File exists. Overwrite?",
					"Overwrite File?",
					JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE
				);
				writeFile = result == JOptionPane.OK_OPTION;
			}
			if(writeFile) {
				saved = save(file);
			}
		}
		return saved;
	}

	/**
	 * Saves to the current file when there is one. Otherwise it asks for a file.
	 */
	public boolean saveOrShowSaveAsDialog() {
		if(currentFile != null) {
			return save(currentFile);
		}
		return showSaveAsDialog();
	}

	/**
	 * Each call asks the manager for a new engine for the name "js". The engines share no
	 * bindings.
	 */
	ScriptEngine getFreshScriptEngine() {
		return scriptManager.getEngineByName("js");
	}


	/**
	 * With a null module, a deep copy of the module built from the editor is used, so the reset
	 * calls below act on copies rather than on the editor's parameter objects. If the copy throws,
	 * the uncopied module is used.
	 */
	public ScriptEngine getScriptEngineWithParametersVariablesObjects(
			RMLModule rmlModule) {
		if(rmlModule == null) {
			rmlModule = getRMLModule();
			try {
				rmlModule = (RMLModule)CopyUtils.makeDeepCopy(rmlModule);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ScriptEngine engine = getFreshScriptEngine();


		// Each parameter is reset and bound under its id with its resulting value. Variables and
		// then objects follow, so a later binding with the same id replaces an earlier one.
		for(String name : rmlModule.parameterDeclarations.keySet()) {
			Parameter parameter = rmlModule.parameterDeclarations.get(name);
			parameter.reset();

			engine.put(parameter.id, parameter.getValue());

		}

		for(Parameter parameter : rmlModule.variables.values()) {
			parameter.reset();
			engine.put(parameter.id, parameter.getValue());
		}

		for(ReadableObject object : rmlModule.objects.values()) {
			engine.put(object.getId(), object);
		}

		return engine;
	}


	/**
	 * Builds an engine bound like the method above from a deep copy of the current module, then
	 * evaluates each module script in order. A failing script prints its stack trace, and the next
	 * script still runs.
	 */
	public ScriptEngine getScriptEngineWithParametersVariablesObjectsScripts() {
		
		RMLModule rmlModule = getRMLModule();

		try {
			rmlModule = (RMLModule)CopyUtils.makeDeepCopy(rmlModule);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The copy is non-null here, so the method above does not copy again.
		ScriptEngine r = getScriptEngineWithParametersVariablesObjects(rmlModule);


		for(String script : rmlModule.scripts) {
			try {
				r.eval(script);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return r;
	}

	public void checkModule(StringBuilder sbErr, StringBuilder sbWarn) {
		RMLModule rmlModule = getRMLModule();
	}

	/**
	 * Creates generators with indices 1 through each configured count, starting at 1 rather than
	 * 0.
	 */
	void createReferenceGenerator() {
		for(int ix = 1; ix <= harmonyGeneratorCount; ++ix) {
			referenceGenerator.getOrCreateHarmonyGenerator(ix);
		}
		for(int ix = 1; ix <= melodyGeneratorCount; ++ix) {
			referenceGenerator.getOrCreateMelodyGenerator(ix);
		}
		for(int ix = 1; ix <= percussionGeneratorCount; ++ix) {
			referenceGenerator.getOrCreatePercussionGenerator(ix);
		}
		
	}
	
	/**
	 * Exits the process only after askClear allows it. Choosing Cancel, or a failed save, keeps
	 * the editor open.
	 */
	void quit() {
		if(askClear()) {
			System.exit(0);
		}
	}

	RMLModule getInitialRMLModule() {
		// A template set in the settings replaces the module below; an unreadable one is logged.
		if(!settings.newModuleTemplateFile.isEmpty()) {
			try {
				return (RMLModule)reader.readAndCreateObject(XMLUtils.parseAndGetElement(new File(settings.newModuleTemplateFile)), new HashMap<String, ReadableObject>());
			} catch (Exception e) {
				logger.log(LogLevel.ERROR, "Could not read the new module template " + settings.newModuleTemplateFile + ": " + e);
			}
		}
		RMLModule r = new RMLModule();
		r.onStartActions.add(new SwitchStateAction("state_1"));
		RMLState state = new RMLState();
		state.id = "state_1";
		r.states.put(state.id, state);

		SetPropertiesAction act1 = new SetPropertiesAction();
		state.onEnterActions.add(act1);
		RepeatAction act2 = new RepeatAction();
		act2.addAction(new SetPropertiesAction());
		state.actionSequence.addAction(act2);

		return r;
	}

	/**
	 * Reads the editor settings from ".rml_editor_settings" in the working directory. If the file
	 * is absent, the current settings are kept without any message. A read failure is logged and
	 * the current settings are kept as well.
	 */
	void readSettings() {
		File f = new File(".rml_editor_settings");
		try {
			if(f.exists()) {
				Element element = XMLUtils.parseAndGetElement(f);
				RMLEditorSettings setting = (RMLEditorSettings)reader.readAndCreateObject(element, new HashMap<String, ReadableObject>());
				setSettings(setting);
				logger.log(LogLevel.INFO, "Read the settings from " + f);
			}
		} catch (Exception e) {
			logger.log(LogLevel.ERROR, "Could not read the settings from " + f + ": " + e);
			e.printStackTrace();
		}
	}

    /**
     * Creation order matters here. The logger comes first, because setSettings writes to it. The
     * reader and the global resource index come before createIcons and any module reading. The
     * settings come before the first module is chosen. The list panels need dirtyListener, and the
     * panels must all exist before the final setRMLModule call.
     */
    void initialize(Container c) throws Exception {
		logger = new RMLEditorLogger();

		reader = new ObjectReaderImp();
		addResourceIndexPackages(reader);
		InputStream resourceIndexInputStream = ResourceUtils.getResourceAsStream(resourceIndexFilename);
		ResourceIndex index = ResourceIndex.readFromInputStream(resourceIndexInputStream, reader);
		ResourceIndex.setDefaultGlobalResourceIndex(index);
		resourceIndex = index;

		scriptManager = new ScriptEngineManager();
		// The engine requested here is not kept. Each later engine comes from
		// getFreshScriptEngine.
		scriptManager.getEngineByName("js");

		createReferenceGenerator();

		// The default settings hold until a settings file is read, so their log levels apply.
		setSettings(new RMLEditorSettings());
		readSettings();

		// Applet parameter: a module file relative to the code base
		RMLModule paramModule = null;
		if(paramString != null && (!paramString.isEmpty())) {
			URL codeBase = applet.getCodeBase();
			// The module path is appended to the code base text as it stands, so it must be
			// relative to the code base, for example modules/a.xml.
			URL url = new URL(codeBase.toString() + paramString);
			StringBuilder sb = new StringBuilder();
			// This local reader hides the field of the same name, which is why the module is
			// parsed with this.reader below.
			try(BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
				String line = null;
				while((line = reader.readLine()) != null) {
					sb.append(line);
					sb.append("\n");
				}
			}
			Element element = XMLUtils.parseAndGetElement(sb.toString());
			paramModule = (RMLModule)this.reader.readAndCreateObject(element, new HashMap<String, ReadableObject>());
		}

		// The file chooser exists only outside an applet, matching the Open, Save and Save As
		// items that are added only in that case.
		if(applet == null) {
			try {
				File dir = new File(loadSaveDir);
				if(!dir.exists()) {
					System.out.println(getClass().getSimpleName() + " could not find the load save dir "+loadSaveDir);
					dir = new File(".");
				}
				fileChooser = new JFileChooser(dir);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// The anonymous listeners below call setDirty, setSettings and the dialogs through this
		// reference to the editor.
		final RMLEditorBuilder theEditor = this;

		createIcons();


		if(parent instanceof JFrame) {
			JFrame jframe = (JFrame)parent;

			jframe.setIconImage(rmlEditorIcon.getImage());

			jframe.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					quit();
				}
			});
		}

		dirtyListener = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				theEditor.setDirty(true);
			}
		};



		menuBar = new JMenuBar();
		JMenu filemenu = new JMenu("File");
		JMenu wizardsmenu = createWizardsMenu();
		JMenu runmenu = new JMenu("Run");
		JMenu rendermenu = new JMenu("Render");
		JMenu viewmenu = new JMenu("View");
		JMenu helpmenu = new JMenu("Help");
		menuBar.add(filemenu);
		menuBar.add(runmenu);
		menuBar.add(wizardsmenu);
		menuBar.add(rendermenu);
		menuBar.add(viewmenu);
		menuBar.add(helpmenu);

		JMenu presetsmenu = new JMenu("Presets");

		// Adds one menu item per preset, numbered from 1. A preset whose resource is missing gives
		// a null stream, and clicking its item does nothing.
		for(int ix = 0; ix< presetCount; ++ix) {
			final String presetName = presetFilenamePrefix + (ix+1) + ".xml";
			JMenuItem presetItem = new JMenuItem("Preset " + (ix+1));
			presetsmenu.add(presetItem);
			presetItem.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					InputStream in = ResourceUtils.getResourceAsStream(presetName);
					if(in != null) {
						try {
							if(askClear()) {
								RMLModule rmlModule = RMLModule.getFromStream(in, reader);
								setRMLModule(rmlModule);
	
								// A loaded preset has no file, so Save asks where to write. The
								// dirty-then-clean pair refreshes the title and Save enablement.
								currentFile = null;
								setDirty(true);
	
								setDirty(false);
								logger.log(LogLevel.INFO, "Loaded " + presetName);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
							logger.log(LogLevel.ERROR, "Error when reading " + presetName + ": " + ex);

							JOptionPane.showMessageDialog(presetItem, "Error when reading preset", "Preset Read Error", JOptionPane.ERROR_MESSAGE);
						} finally {
							try {
								in.close();
							} catch (Exception ex2) {
								ex2.printStackTrace();
							}
						}


					}

				}
			});
		}
		

		final JMenuItem renderSoundItem = new JMenuItem("Sound");
		renderSoundItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				RenderRMLModuleSoundDialog rmlRender = new RenderRMLModuleSoundDialog(theEditor);
				rmlRender.setVisible(true);
			}
		});
		rendermenu.add(renderSoundItem);
		
		final JMenuItem renderPianoRollImageItem = new JMenuItem("Piano Roll Image");
		renderPianoRollImageItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				RenderRMLModulePianoRollImageDialog rmlRender = new RenderRMLModulePianoRollImageDialog(theEditor);
				rmlRender.setVisible(true);
			}
		});
		rendermenu.add(renderPianoRollImageItem);
		
		
		final JMenuItem logItem = new JMenuItem("Log");
		logItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The log dialog is created on first use and reused afterwards.
				if(logDialog == null) {
					logDialog = new LogDialog(theEditor);
				}
				logDialog.setVisible(true);
			}
		});
		viewmenu.add(logItem);
		final JMenuItem settingsItem = new JMenuItem("Settings");
		settingsItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The settings are read again from the file each time the dialog opens. If the
				// file is absent, defaults are used.
				File f = new File(".rml_editor_settings");
				try {
					RMLEditorSettings setting = null;
					if(f.exists()) {
						Element element = XMLUtils.parseAndGetElement(f);
						setting = (RMLEditorSettings)reader.readAndCreateObject(element, new HashMap<String, ReadableObject>());

					}
					if(setting == null) {
						setting = new RMLEditorSettings();
					}

					// The dialog edits a deep copy of those settings. On Cancel nothing is written
					// or applied.
					RMLEditorSettings setting2 = (RMLEditorSettings)CopyUtils.makeDeepCopy(setting);

					PFAContainerValueComponent valueComponent = new PFAContainerValueComponent(
							"", "Settings", setting2,
							null, reader);
					PFAContainerValueComponentDialog dialog = new PFAContainerValueComponentDialog(
							valueComponent, "Save Settings", "Cancel");
					dialog.setVisible(true);
					// Button index 0 is "Save Settings". The edited settings are written to the
					// file and applied to the running editor.
					if(dialog.getButtonIndex() == 0) {
						FileUtils.writeToFile(f, PropertyFieldAssociation.toXML(setting2));
						theEditor.setSettings(setting2);
						logger.log(LogLevel.INFO, "Saved the settings to " + f);
					}
					dialog.dispose();
				} catch (Exception ex) {
					ex.printStackTrace();
					logger.log(LogLevel.ERROR, "Error in the settings: " + ex);
				}
			}
		});


		final JMenuItem aboutItem = new JMenuItem("About RML Editor");
		helpmenu.add(aboutItem);
		aboutItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JPanel panel = new JPanel();
				JLabel label = new JLabel("<html><h1>The Reactive Music Language Editor</h1><p>Created by Jane Doe<br/>Doe Software<br/>Sweden</p></html>");
				panel.add(label);
				JOptionPane.showMessageDialog(aboutItem, panel , "About RML Editor", JOptionPane.PLAIN_MESSAGE, rmlEditorIcon);
			}
		});


		// Shows the current module as formatted XML in an editable dialog. The edited text
		// replaces the module only after the user confirms.
		final JMenuItem showXmlItem = new JMenuItem("RML Module Source");
		viewmenu.add(showXmlItem);
		
		showXmlItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String xmlText = getRMLModule().toXML();
				try {
					xmlText = XMLUtils.formatXmlHomeMade(xmlText);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				EditTextDialog dialog = new EditTextDialog(theEditor, "Edit RML Module Source", xmlText, 800, 600);
				dialog.setTextFont(Font.decode("courier 12"));
				dialog.setVisible(true);
				if(dialog.hasResult()) {
					int r = JOptionPane.showConfirmDialog(parent, "Are you sure you want to change the current module?", "Confirm Change", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
					if(r == JOptionPane.OK_OPTION) {
						String resultText = dialog.getResultText();
						// If the edited text fails to parse, the current module is left as it was
						// and the error is logged and shown.
						try {
							RMLModule rmlModule = RMLModule.getFromString(resultText, reader);
							setRMLModule(rmlModule);
							// The module is marked dirty, because the edited source has not been
							// written to any file.
							theEditor.setDirty(true);
							logger.log(LogLevel.INFO, "Set the module from its edited source");
						} catch (Exception e2) {
							logger.log(LogLevel.ERROR, "Error when creating the module from its source: " + e2);
							JOptionPane.showMessageDialog(parent, e2.getMessage(), "Error when creating RML Module from text", JOptionPane.ERROR_MESSAGE);
							e2.printStackTrace();
						}
					}
				}
			}
		});


		final JMenuItem newItem = new JMenuItem("New", newIcon);
		final JMenuItem openItem = new JMenuItem("Open", openIcon);
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));

		saveItem = new JMenuItem("Save", saveIcon);
		saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		JMenuItem saveAsItem = new JMenuItem("Save As");
		saveAsItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.SHIFT_MASK + ActionEvent.CTRL_MASK));
		JMenuItem quitItem = new JMenuItem("Quit");
		quitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, ActionEvent.CTRL_MASK));



		String testString = "Run Current Module";

		final JMenuItem testItem = new JMenuItem(testString, playIcon);
		runmenu.add(testItem);
		testItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));

		final JMenuItem checkItem = new JMenuItem("Check Module");
		
		runmenu.addSeparator();
		runmenu.add(checkItem);
		checkItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Checks the module's XML and collects problems into the error and warning
				// builders. It reports a pass only when both builders are empty; otherwise both
				// are logged and shown in a report dialog.
				try {
					RMLModule rmlModule = getRMLModule();
					String xml = rmlModule.toXML();
					StringBuilder sbErr = new StringBuilder();
					StringBuilder sbWarn = new StringBuilder();
					RMLModule.check(xml, sbWarn, sbErr, reader);
					if(sbWarn.length() == 0 && sbErr.length() == 0) {
						logger.log(LogLevel.INFO, "All module checks passed");
						JOptionPane.showMessageDialog(checkItem, "All Module Checks Passed", "Module Check Result", JOptionPane.INFORMATION_MESSAGE);
					} else {
						if(sbErr.length() > 0) logger.log(LogLevel.ERROR, "Module check errors:\n" + sbErr);
						if(sbWarn.length() > 0) logger.log(LogLevel.WARN, "Module check warnings:\n" + sbWarn);
						new ErrorReportDialog(theEditor, sbErr.toString(), sbWarn.toString()).setVisible(true);
					}
					
					
				} catch (Exception e2) {
					e2.printStackTrace();
					logger.log(LogLevel.ERROR, "Error when checking the module: " + e2);
				}
			}
		});

		quitItem.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				quit();
			}
		});

		// Shared by the New menu item and the New toolbar button. The module becomes the template
		// or the built-in starting module, with no file.
		final ActionListener newActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(askClear()) {
					RMLModule rmlModule = getInitialRMLModule();
					currentFile = null;

					// Dirty before setRMLModule and clean after, so the last call always sees a
					// change, which refreshes the title and Save state.
					setDirty(true);
					setRMLModule(rmlModule);
					setDirty(false);
					logger.log(LogLevel.INFO, "New module");
				}
			}
		};

		newItem.addActionListener(newActionListener);

		filemenu.add(newItem);

		// Runs the module in its own dialog. It is read back from the current module's XML, so the
		// editor's objects are not run directly. The resource index file is passed as the initial
		// property "resource_index_filename".
		final ActionListener testActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String rmlModuleString = getRMLModule().toXML();
				try {
					RMLModule rmlModule = RMLModule.getFromString(rmlModuleString, reader);

					LinkedHashMap<String, Object> initialPropertyValues = new LinkedHashMap<>();
					initialPropertyValues.put("resource_index_filename", resourceIndexFilename);
					logger.log(LogLevel.INFO, "Running the module");
					RMLDialog dialog = new RMLDialog(null, "RML Module Test", rmlModule, initialPropertyValues);
					dialog.setVisible(true);
					
				} catch (Exception e2) {
					e2.printStackTrace();
					logger.log(LogLevel.ERROR, "Error when running the module: " + e2);
				}

			}
		};


		testItem.addActionListener(testActionListener);

		final ActionListener saveActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveOrShowSaveAsDialog();
			}
		};

		final ActionListener saveAsActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showSaveAsDialog();
			}
		};

		// askClear runs before the file chooser, so cancelling the save prompt, or a failed save,
		// opens nothing.
		final ActionListener openActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(!askClear()) {
					return;
				}
				if(fileChooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
					File file = fileChooser.getSelectedFile();
					// currentFile changes only after the file has been read and set. A read error
					// is logged and leaves the editor's module and file unchanged.
					try {
						Element element = XMLUtils.parseAndGetElement(file);
						RMLModule rmlModule = (RMLModule)reader.readAndCreateObject(element, new HashMap<String, ReadableObject>());
						setRMLModule(rmlModule);
						currentFile = file;
						setDirty(true);
						setDirty(false);
						logger.log(LogLevel.INFO, "Opened " + file);
					} catch (Exception e1) {
						e1.printStackTrace();
						logger.log(LogLevel.ERROR, "Error when opening " + file + ": " + e1);
					}
				}
			}
		};

		filemenu.addSeparator();

		filemenu.add(presetsmenu);
		
		// The file chooser is null in an applet, so these items and their listeners are only added
		// when there is no applet.
		if(applet == null) {

			filemenu.addSeparator();
			filemenu.add(openItem);
			filemenu.add(saveItem);
			filemenu.add(saveAsItem);

			filemenu.addSeparator();
			filemenu.add(settingsItem);
			filemenu.addSeparator();
			filemenu.add(quitItem);

			saveItem.addActionListener(saveActionListener);
			saveAsItem.addActionListener(saveAsActionListener);
			openItem.addActionListener(openActionListener);
		}


		JPanel panel = new JPanel();

		panel.setLayout(new BorderLayout());

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));

		// Maximum size caps each toolbar button at 30x30 within the horizontal box layout.
		Dimension buttonSize = new Dimension(30,30);
		JButton newButton = new JButton(newIcon);
		newButton.addActionListener(newActionListener);
		newButton.setMaximumSize(buttonSize);
		JButton openButton = new JButton(openIcon);
		openButton.addActionListener(openActionListener);
		openButton.setMaximumSize(buttonSize);
		saveButton = new JButton(saveIcon);
		saveButton.addActionListener(saveActionListener);
		saveButton.setMaximumSize(buttonSize);

		JButton playButton = new JButton(playIcon);
		playButton.addActionListener(testActionListener);
		playButton.setMaximumSize(buttonSize);

		buttonPanel.add(newButton);
		// The Open and Save buttons are left out in an applet for the same reason as the file menu
		// items.
		if(applet == null) {
			buttonPanel.add(Box.createHorizontalStrut(3));
			buttonPanel.add(openButton);
			buttonPanel.add(Box.createHorizontalStrut(3));
			buttonPanel.add(saveButton);
		}
		buttonPanel.add(Box.createHorizontalStrut(10));
		buttonPanel.add(playButton);
		

		panel.add(buttonPanel, BorderLayout.NORTH);
		infoLabel = new JLabel(" ");
		panel.add(infoLabel, BorderLayout.SOUTH);

		JTabbedPane tabbedPane = new JTabbedPane();

		// Parameters and variables offer the same parameter classes. The empty name set is the
		// last argument of createListPanel.
		LinkedHashSet<Class<?>> parameterClasses = new LinkedHashSet<Class<?>>(RMLModule.getAllParameterClasses());
		LinkedHashSet<String> empty = new LinkedHashSet<String>();
		LinkedHashSet<String> modulatorPropertyNames = new LinkedHashSet<String>();

		JPanel parameters = createListPanel("Parameters", this.parameters, parameterClasses, empty);
		JPanel variables = createListPanel("Variables", this.variables, parameterClasses, empty);

		LinkedHashSet<Class<?>> objectClasses = new LinkedHashSet<Class<?>>();
		for(Class<?> cls : new Class<?>[] {
				DiatonicHarmonicRythm.class,
				HarmonicRythm.class,
				SplitZoneCollection.class,
		}) { objectClasses.add(cls); }
		JPanel objects = createListPanel("Objects", this.objects, objectClasses, empty);

		LinkedHashSet<Class<?>> eventClasses = new LinkedHashSet<Class<?>>();
		for(Class<?> cls : new Class<?>[] {
				ParameterSetEvent.class,
				HarmonicRythmDoneEvent.class,
		}) { eventClasses.add(cls); }
		JPanel events = createListPanel("Events", this.events, eventClasses, new LinkedHashSet<String>());

		LinkedHashSet<Class<?>> modulatorClasses = new LinkedHashSet<Class<?>>();
		for(Class<?> cls : new Class<?>[] {
				RealtimeModulator.class,
		}) { modulatorClasses.add(cls); }
		JPanel modulators = createListPanel("Modulators", this.modulators, modulatorClasses, modulatorPropertyNames);
		// The tab order here sets the order the user sees. The panels are created just before they
		// are added, so none exists before this point.
		infoPanel = new RMLModuleInfoPanel(this);
		tabbedPane.addTab("Info", infoPanel);
		tabbedPane.addTab("Parameters", parameters);
		tabbedPane.addTab("Variables", variables);
		tabbedPane.addTab("Objects", objects);
		tabbedPane.addTab("Events", events);
		tabbedPane.addTab("Modulators", modulators);
		namedActionsPanel = new NamedActionsPanel(this);
		tabbedPane.addTab("Named Actions", namedActionsPanel);
		scriptPanel = new ScriptPanel(this);
		tabbedPane.addTab("Script", scriptPanel);
		reactionsPanel = new ReactionsPanel(this);
		tabbedPane.addTab("Global Reactions", reactionsPanel);
		onStartPanel = new ActionEditorPanel(this);
		tabbedPane.addTab("On Start", onStartPanel);

		inputListsPanel = new ParameterInputListsPanel(this);
		tabbedPane.addTab("Parameter Inputs", inputListsPanel);

		statesPanel = new StatesPanel(this);
		tabbedPane.addTab("States", statesPanel);

		panel.add(tabbedPane);

		parent.add(panel);

		// The editor starts with the module given by the applet parameter, if any, and otherwise
		// with the same module that New creates: one state, state_1, switched to on start.
		setRMLModule(paramModule != null ? paramModule : getInitialRMLModule());
		

	}

	/**
	 * Loads the five toolbar, menu and window icons by name from the resource index. resourceIndex
	 * must already be set.
	 */
	private void createIcons() throws Exception {
		newIcon = new ImageIcon(ImageFileResource.getImage(resourceIndex, "new_icon"));
		openIcon = new ImageIcon(ImageFileResource.getImage(resourceIndex, "open_icon"));
		saveIcon = new ImageIcon(ImageFileResource.getImage(resourceIndex, "save_icon"));
		playIcon = new ImageIcon(ImageFileResource.getImage(resourceIndex, "play_icon"));
		rmlEditorIcon = new ImageIcon(ImageFileResource.getImage(resourceIndex, "rml_editor_icon"));
	}

	/**
	 * Wraps a list component for one tab: the list sits on the west side, and an empty panel in
	 * the centre takes the remaining width. The list is sized 300 by 500. The component is
	 * registered in listComponents under the tab name, and changes to it mark the module dirty
	 * through dirtyListener.
	 */
	@SuppressWarnings("unchecked")
	private JPanel createListPanel(String name,
			List<ReadableObject> parameters,
			LinkedHashSet<Class<?>> classes,
			LinkedHashSet<String> list) {

		JPanel r = new JPanel(new BorderLayout());
		JPanel dummy = new JPanel();
		LinkedHashMap<String, Object> props = new LinkedHashMap<>();

		props.put("editable_list_value_component_list_dimension", new Dimension(300, 500));

		EditableListValueComponent values = new EditableListValueComponent(
				name, name, parameters, classes,
				reader, new HashMap<String, ReadableObject>(), props, true, list
		);
		values.addValueChangeListener(dirtyListener);
		values.setAskBeforeRemove(true);

		values.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		listComponents.put(name, values);
		r.add(values, BorderLayout.WEST);
		r.add(dummy, BorderLayout.CENTER);
		return r;
	}

	/**
	 * Applet hosting: the applet is also the parent. The module path is read during initialize.
	 */
	public RMLEditorBuilder(JApplet applet, String paramString) throws Exception {
		this.applet = applet;
		parent = applet;
		this.paramString = paramString;
	}
	/**
	 * Frame hosting leaves applet null, which enables the file chooser and the file menu items.
	 */
	public RMLEditorBuilder(JFrame jframe) throws Exception {
		parent = jframe;
	}

	/**
	 * Builds the whole editor, then attaches the menu bar, which initialize(Container) creates, to
	 * the frame or applet.
	 */
	public void initialize() throws Exception {
		initialize(parent);
		if(parent instanceof JFrame) {
			JFrame jframe = (JFrame)parent;
			jframe.setJMenuBar(menuBar);
		} else if(parent instanceof JApplet) {
			((JApplet)parent).setJMenuBar(menuBar);
		}
	}


	/**
	 * Returns null when the editor is hosted in an applet.
	 */
	public JFrame getMainFrame() {
		if(parent instanceof JFrame) {
			return (JFrame)parent;
		} else {
			return null;
		}
	}

	/**
	 * Scans the events tab in list order and returns the first event whose id matches. Events
	 * without an id are skipped. A null id argument matches nothing, so the result is null.
	 */
	public RMLEvent getEventWithId(String id) {
		for(ReadableObject o : events) {
			RMLEvent event = (RMLEvent)o;
			if(event.id != null) {
				if(event.id.equals(id)) {
					return event;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the event ids in list order. An event without an id leaves a null entry at its
	 * position.
	 */
	public String[] getEventNames() {
		String[] r = new String[events.size()];
		int ix = 0;
		for(ReadableObject o : events) {
			RMLEvent e = (RMLEvent)o;
			r[ix] = e.id;
			++ix;
		}
		return r;
	}


	public String[] getAllStateNames() {
		return statesPanel.getAllStateNames();
	}
	public void setInfoLabelText(String text) {
		infoLabel.setText(text);
	}

	/**
	 * Returns a new list with the declared parameters cast to Parameter. Variables are not
	 * included.
	 */
	public ArrayList<Parameter> getAllParameters() {
		ArrayList<Parameter> params = new ArrayList<>();
		for(ReadableObject p : parameters) {
			Parameter pp = (Parameter)p;
			params.add(pp);
		}
		return params;
	}

	public String getSoundRenderPath() {
		return ".";
	}

	/**
	 * Uses the soundfont file named in the settings when one is set. Otherwise it uses the default
	 * DLS soundbank from the resource index.
	 */
	public Soundbank getSoundBank() throws Exception {
		if(!settings.soundfontFile.isEmpty()) {
			return MidiSystem.getSoundbank(new File(settings.soundfontFile));
		}
		return DLSSoundbankResource.getDefaultSoundBank(resourceIndex);
	}
}
