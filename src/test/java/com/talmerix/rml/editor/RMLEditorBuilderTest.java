/*
 * Each test drives a fresh editor through EditorDriver, the way a user would. open builds a new
 * frame before each test, and close disposes every window afterwards, so no frame or dialog
 * carries over into the next test. A test starts an action with menu or click, answers the modal
 * dialogs it opens from the test thread, and then calls done, which waits for the click to return
 * before anything is asserted. A click whose dialogs are left unanswered never returns, so done
 * fails after its 20-second wait. module() reads the module back from its XML, so assertions see
 * what a save would keep.
 */
package com.talmerix.rml.editor;

import static com.talmerix.rml.editor.EditorDriver.button;
import static com.talmerix.rml.editor.EditorDriver.edt;
import static com.talmerix.rml.editor.EditorDriver.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.rml.DiatonicHarmonicRythmParameter;
import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLState;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.SwitchStateAction;
import com.talmerix.rml.editor.RMLEditorLogger.LogLevel;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.sound.midi.MidiSystem;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The editor's jobs, each driven through RMLEditorBuilder on a frame as a user would.
 */
class RMLEditorBuilderTest
{
	/**
	 * The driver for the current test. open replaces it before each test, and close disposes its
	 * windows after it.
	 */
	EditorDriver d;

	@BeforeEach
	void open() throws Exception
	{
		d = new EditorDriver();
	}

	@AfterEach
	void close() throws Exception
	{
		d.dispose();
	}

	/**
	 * Writes the module to XML and reads it back with the editor's own reader, on the event
	 * thread. Checks then see the serialized form, not the live objects. The one-element array
	 * carries the result out of the lambda.
	 */
	RMLModule module() throws Exception
	{
		RMLModule[] m = new RMLModule[1];
		edt(() -> m[0] = RMLModule.getFromString(d.editor.getRMLModule().toXML(), d.editor.getReader()));
		return m[0];
	}

	/**
	 * Uses the File, Presets submenu. The driver builds the editor with presetCount 4, which gives
	 * Preset 1 to Preset 4.
	 */
	void preset(int n) throws Exception
	{
		d.menu("File", "Presets", "Preset " + n);
		d.done();
	}

	@Test
	void startsWithItsMenusTabsAndModuleAndAsksBeforeClosing() throws Exception
	{
		StringBuilder menus = new StringBuilder();
		for (JMenu m : find(d.frame.getJMenuBar(), JMenu.class))
			menus.append(m.getText()).append(' ');
		// find walks depth first and also enters each JMenu's popup, so the Presets submenu of
		// File comes before Run. Only these leading names are checked, so menus after Wizards,
		// such as Render, View and Help, do not affect the result.
		assertTrue(menus.toString().startsWith("File Presets Run Wizards"), menus.toString());
		assertEquals(12, find(d.frame, JTabbedPane.class).get(0).getTabCount());
		RMLModule m = module();
		// A new module's first start action switches to state_1.
		assertEquals("state_1", ((SwitchStateAction) m.onStartActions.get(0)).state);

		// The module name is the window title; the change makes closing ask first.
		JTextComponent name = find(d.editor.infoPanel, JTextField.class).get(0);
		edt(() -> name.setText("Song"));
		assertEquals("RML Module Editor - Song*", d.frame.getTitle());
		// The close is sent with invokeLater, not edt, because it opens a modal confirmation. That
		// dialog would block invokeAndWait before the test thread could answer it.
		javax.swing.SwingUtilities.invokeLater(() -> d.frame.dispatchEvent(new WindowEvent(d.frame, WindowEvent.WINDOW_CLOSING)));
		d.press(d.dialog("Module will be removed"), "Cancel");
		// The empty step flushes the event queue, so Cancel has been handled before the frame is
		// checked.
		edt(() -> {});
		assertTrue(d.frame.isShowing());
	}

	@Test
	void savesOpensAndLoadsPresets(@TempDir Path dir) throws Exception
	{
		// Loads each of the four presets. Each one must put its name in the title and give a
		// module with at least one state.
		for (int n = 1; n <= 4; n++)
		{
			preset(n);
			assertTrue(d.frame.getTitle().contains("Preset " + n), d.frame.getTitle());
			assertFalse(module().states.isEmpty());
		}
		// This XML is what Open must reproduce. New first replaces the module, so the equality
		// check further down is meaningful.
		String saved = d.editor.getRMLModule().toXML();
		File file = dir.resolve("module.xml").toFile();
		// Save As opens a file chooser. chooseFile fills it and approves it, and only then can
		// done's wait end.
		d.menu("File", "Save As");
		d.chooseFile(file);
		d.done();
		// the title names the file of an unedited module that is saved, opened or replaced
		assertTrue(d.frame.getTitle().endsWith("(module.xml)"), d.frame.getTitle());
		d.menu("File", "New");
		d.done();
		assertFalse(saved.equals(d.editor.getRMLModule().toXML()));
		d.menu("File", "Open");
		d.chooseFile(file);
		d.done();
		assertTrue(d.frame.getTitle().endsWith("(module.xml)"), d.frame.getTitle());
		assertEquals(saved, d.editor.getRMLModule().toXML());
		preset(1);
		// Loading a preset replaces the module, so the title stops naming the saved file.
		assertFalse(d.frame.getTitle().contains("module.xml"), d.frame.getTitle());
		assertTrue(d.editor.getLogger().getText().contains("Opened " + file), d.editor.getLogger().getText());
	}

	@Test
	void openedModuleKeepsItsResetScripts() throws Exception
	{
		d.menu("File", "Open");
		// The path is relative to the working directory, so the test expects to run from the
		// project root.
		d.chooseFile(new File("Resources/RMLModules/song_1.xml"));
		d.done();
		// Checks that the reset script survives opening and rewriting as CDATA, including its
		// leading newline.
		assertTrue(d.editor.getRMLModule().toXML().contains("<on_reset_script>\n<![CDATA[\nsections = 0;"));
	}

	@Test
	void settingsAreSavedAndApplied() throws Exception
	{
		// The settings file lives in the working directory. Its bytes are saved here and restored
		// in finally, or the file is deleted if it did not exist, so the test leaves the file as
		// it found it.
		File file = new File(".rml_editor_settings");
		byte[] before = file.exists() ? Files.readAllBytes(file.toPath()) : null;
		try
		{
			d.menu("File", "Settings");
			Window w = d.dialog("Settings");
			// doClick toggles the box, so the test clicks only when DEBUG is still off.
			for (JCheckBox box : find(w, JCheckBox.class))
				if (box.getText().equals("DEBUG") && !box.isSelected())
					edt(box::doClick);
			d.press(w, "Save Settings");
			d.done();
			assertTrue(new String(Files.readAllBytes(file.toPath())).contains("DEBUG"));
			// Once the settings are saved, the DEBUG level applies, so a DEBUG message reaches the
			// log text.
			d.editor.getLogger().log(LogLevel.DEBUG, "debug line");
			assertTrue(d.editor.getLogger().getText().contains("debug line"));
		}
		finally
		{
			if (before == null)
				file.delete();
			else
				Files.write(file.toPath(), before);
		}
	}

	@Test
	void declarationsAreAddedAndRemoved() throws Exception
	{
		d.click(button(d.editor.listComponents.get("Parameters"), "Add"));
		// The type chooser is an untitled option pane, so it is found by title null. The combo box
		// lists the declaration types by class name.
		Window w = d.dialog(null);
		JComboBox<?> types = find(w, JComboBox.class).get(0);
		edt(() -> types.setSelectedItem("DiatonicHarmonicRythmParameter"));
		d.press(w, "OK");
		d.done();
		assertInstanceOf(DiatonicHarmonicRythmParameter.class, module().parameterDeclarations.values().iterator().next());
		d.click(button(d.editor.listComponents.get("Parameters"), "Remove"));
		// Remove asks for confirmation in an option pane before the declaration goes.
		d.press(d.dialog(null), "OK");
		d.done();
		assertTrue(module().parameterDeclarations.isEmpty());
	}

	@Test
	void renamingAStateRenamesEverySwitchToItAndEmptyGraphsSave() throws Exception
	{
		preset(2);
		javax.swing.JList<?> states = find(d.editor.statesPanel, javax.swing.JList.class).get(0);
		// Index 0 is preset 2's first state: the one the start action and chorus's second action
		// switch to. After the rename the keys read intro, chorus.
		edt(() -> states.setSelectedIndex(0));
		d.click(button(d.editor.statesPanel, "Rename"));
		d.answerInput("intro");
		d.done();
		RMLModule m = module();
		assertEquals("[intro, chorus]", m.states.keySet().toString());
		assertEquals("intro", ((SwitchStateAction) m.onStartActions.get(0)).state);
		assertEquals("intro", ((SwitchStateAction) m.states.get("chorus").actionSequence.actions.get(1)).state);

		// A new state, named action and reaction whose graphs are empty do not stop a save.
		d.click(button(d.editor.statesPanel, "New"));
		d.answerInput("bridge");
		d.done();
		d.click(button(d.editor.namedActionsPanel, "New"));
		d.answerInput("later");
		d.done();
		// module() round-trips the module through XML, so finding bridge here shows that a save
		// with empty graphs still succeeds.
		assertTrue(module().states.containsKey("bridge"));
	}

	@Test
	void scriptIsCheckedAndBeautified() throws Exception
	{
		JTextArea script = find(d.editor.scriptPanel, JTextArea.class).get(0);
		// The script is all on one line. Beautify is expected to indent the if inside the function
		// by four spaces.
		edt(() -> script.setText("function f(a){if(a){return 1;}return 2;}"));
		d.click(button(d.editor.scriptPanel, "Beautify"));
		d.done();
		assertTrue(script.getText().contains("    if (a) {\n"), script.getText());
		d.click(button(d.editor.scriptPanel, "Check Script"));
		// A valid script is reported in Script eval result, and a broken one in Script error. Each
		// dialog must be pressed before done, since the click does not return while it is open.
		d.press(d.dialog("Script eval result"), "OK");
		d.done();
		edt(() -> script.setText("var = ;"));
		d.click(button(d.editor.scriptPanel, "Check Script"));
		d.press(d.dialog("Script error"), "OK");
		d.done();
	}

	@Test
	void runOpensTheTesterAndCheckReportsErrors() throws Exception
	{
		preset(2);
		d.menu("Run", "Check Module");
		d.press(d.dialog("Module Check Result"), "OK");
		d.done();
		d.menu("Run", "Run Current Module");
		Window tester = d.dialog("RML Module Test");
		d.press(tester, "Play");
		// Play runs for half a second before Close; the test does not wait on any event.
		Thread.sleep(500);
		d.press(tester, "Close");
		d.done();
		// The cast assumes every node of preset 2's start graph is a SwitchStateAction. Pointing
		// them all at a missing state makes the next check fail.
		edt(() -> {
			for (ActionNode n : d.editor.onStartPanel.actionGraphPanel.graph.getNodes())
				((SwitchStateAction) n.getAction()).state = "nowhere";
		});
		d.menu("Run", "Check Module");
		// With errors present, the check shows a report window instead of the plain result dialog.
		// The missing state's name appears both there and in the log.
		Window report = d.dialog("Errors and Warnings");
		assertTrue(find(report, JTextArea.class).get(0).getText().contains("nowhere"));
		d.press(report, "Close");
		d.done();
		assertTrue(d.editor.getLogger().getText().contains("nowhere"));

	}

	/** Opens the Chord Map wizard and finishes it with the result type chosen on its second page. */
	void chordMap(String resultType) throws Exception
	{
		// The result-type radio buttons sit on the wizard's second page, which Next opens.
		d.menu("Wizards", "Diatonic Harmonic Rythm", "Chord Map");
		Window w = d.dialog("Diatonic Harmonic Rythm");
		d.press(w, "Next");
		for (JRadioButton b : find(w, JRadioButton.class))
			if (b.getText().equals(resultType))
				edt(b::doClick);
		// Exactly one button must end up selected, so clicking one deselects the others.
		assertEquals(1, find(w, JRadioButton.class).stream().filter(JRadioButton::isSelected).count());
		d.press(w, "Finish");
	}

	@Test
	void wizardsPlaceTheirResults() throws Exception
	{
		// Randomize All gives the wizard a new seed, and the page shows it; Default gives back 0.
		d.menu("Wizards", "Diatonic Harmonic Rythm", "Chord Map");
		Window w = d.dialog("Diatonic Harmonic Rythm");
		// The cast reaches the wizard itself, so its seed can be read directly and not only
		// through the page.
		Wizard wizard = ((WizardDialog) w).wizard;
		d.press(w, "Randomize All");
		assertTrue(wizard.seed != 0 && find(w, JTextField.class).stream().anyMatch(f -> f.getText().equals("" + wizard.seed)));
		d.press(w, "Default");
		assertEquals(0, wizard.seed);
		d.press(w, "Cancel");
		d.done();

		chordMap("Parameter");
		d.answerInput("chords");
		d.done();
		// The Parameter result asks for a name, and the declaration stored under it must carry a
		// value.
		assertNotNull(module().parameterDeclarations.get("chords").getValue());

		// A state picked, or a new one, sets the generator's diatonic_harmonic_rythm on enter.
		chordMap("Existing State (set property on enter)");
		// The existing-state result asks for a state through an untitled combo-box pane.
		Window pick = d.dialog(null);
		JComboBox<?> states = find(pick, JComboBox.class).get(0);
		edt(() -> states.setSelectedItem("state_1"));
		d.press(pick, "OK");
		d.done();
		chordMap("New State (set property on enter)");
		d.answerInput("chords_state");
		d.done();
		// The trailing asterisk marks unsaved changes.
		assertTrue(d.frame.getTitle().endsWith("*"));
		for (String id : new String[] { "state_1", "chords_state" })
			assertTrue(module().states.get(id).onEnterActions.get(0).toXML().contains("<diatonic_harmonic_rythm>\n<DiatonicHarmonicRythm"), id);

		d.menu("Wizards", "Song", "cgMusic Style Song");
		// Finish on the song wizard is followed by a name prompt for the new state.
		d.press(d.dialog("Song"), "Finish");
		d.answerInput("song");
		d.done();
		RMLState song = module().states.get("song");
		// Five parts, each a setting of the tracks and a wait; the drums come in with the second.
		assertEquals(10, song.actionSequence.actions.size());
		SetPropertiesAction first = (SetPropertiesAction) song.actionSequence.actions.get(0);
		assertEquals("true", first.getProperties().get("harmony_1_arpeggio_indices_on").toString());
		assertEquals("false", first.getProperties().get("percussion_1_on_1").toString());
	}

	@Test
	void rendersSoundAndPianoRoll(@TempDir Path dir) throws Exception
	{
		preset(1);
		File midi = dir.resolve("out.mid").toFile(), wav = dir.resolve("out.wav").toFile(), png = dir.resolve("out.png").toFile();
		d.menu("Render", "Sound");
		Window w = d.dialog("Render Sound");
		// The output type is the second combo box, index 1. postActionEvent commits the measures
		// text as Enter would.
		JComboBox<?> type = find(w, JComboBox.class).get(1);
		JTextField measures = find(w, JTextField.class).get(0);
		edt(() -> {
			type.setSelectedItem("Midi");
			measures.setText("2");
			measures.postActionEvent();
		});
		// Render opens a chooser. Rendering runs after approval, and the fixed sleeps leave time
		// for it before the next step.
		d.press(w, "Render");
		d.chooseFile(midi);
		Thread.sleep(1000);
		edt(() -> type.setSelectedItem("Wav"));
		d.press(w, "Render");
		d.chooseFile(wav);
		Thread.sleep(2000);
		d.press(w, "Close");
		d.done();
		// A measure is taken as 4,000,000 microseconds here. Two measures give about 8,000,000,
		// and rounding absorbs a short tail.
		assertEquals(2, (int) Math.round(MidiSystem.getSequence(midi).getMicrosecondLength() / 4e6));
		// A canonical WAV header is 44 bytes, so a larger file holds sample data.
		assertTrue(wav.length() > 44);

		d.menu("Render", "Piano Roll Image");
		w = d.dialog("Render Piano Roll Image");
		d.press(w, "Render");
		d.chooseFile(png);
		Thread.sleep(1000);
		d.press(w, "Close");
		d.done();
		// ImageIO.read returns null when no reader recognizes the file, so a non-null result means
		// a readable image was written.
		assertNotNull(ImageIO.read(png));
	}

	@Test
	void sourceIsEditedAndAppliedAndTheLogShowsTheWork() throws Exception
	{
		d.menu("View", "RML Module Source");
		Window w = d.dialog("Edit RML Module Source");
		JTextArea source = find(w, JTextArea.class).get(0);
		// Renaming state_1 to only in the source text must rename the module's single state once
		// OK applies it.
		edt(() -> source.setText(source.getText().replace("state_1", "only")));
		d.press(w, "OK");
		// Applying the source shows a further untitled message, which is answered here.
		d.press(d.dialog(null), "OK");
		d.done();
		assertEquals("[only]", module().states.keySet().toString());

		d.menu("View", "Log");
		Window log = d.dialog("Logs");
		assertTrue(find(log, JTextArea.class).get(0).getText().contains("Set the module from its edited source"));
		d.press(log, "Close");
		d.done();
		d.menu("Help", "About RML Editor");
		d.press(d.dialog(null), "OK");
		d.done();
	}

	@Test
	void demoMainsShowTheSampleTreeAndAnEmptyWindow() throws Exception
	{
		// Both demo mains open their own frames. The loop below skips hidden frames and the
		// driver's frame, checks each remaining frame, and disposes it.
		ActionEditorPanel.main(new String[0]);
		RMLEditor.main(new String[0]);
		int shown = 0;
		for (Frame f : Frame.getFrames())
		{
			if (!f.isVisible() || f == d.frame)
				continue;
			if (f.getTitle().equals("Test"))
				assertEquals("<ParallelAction><WaitAction/><WaitAction/><SerialAction><SetPropertiesAction/><WaitAction/><ParallelAction><SerialAction>"
						+ "<SetPropertiesAction/><WaitAction/></SerialAction><WaitAction/></ParallelAction></SerialAction></ParallelAction>",
						find(f, ActionEditorPanel.class).get(0).getRMLAction().toXML().replaceAll("\\s", ""));
			else
			{
				assertEquals("RML Editor", f.getTitle());
				assertEquals(0, ((JFrame) f).getContentPane().getComponentCount());
			}
			shown++;
			f.dispose();
		}
		// Exactly the two demo frames must have been shown.
		assertEquals(2, shown);
	}
}
