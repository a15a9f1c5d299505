/*
 * Exercises the Swing tester that MusicGeneratorTesterBuilder builds: its tabs, property editing,
 * the File and Property Sequence menus, rendering to WAV, PNG and MIDI, live playback and the
 * applet form. The helpers act the way a user would. start lays out a frame, and edit sets a value
 * component as an edit would. click fires a menu item found by its text, and choose installs a
 * file chooser that approves at once with a fixed file, so no dialog blocks a test. Results are
 * read back through the builder's scorePanel and its map of differing properties, and each test
 * that opens a frame disposes of it at the end.
 */
package com.talmerix.musicgenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talmerix.applethost.AppletHost;
import com.talmerix.gameengine.execution.TickInfo;
import com.talmerix.music.DLSSoundbankResource;
import com.talmerix.resourcemanager.ResourceIndex;
import com.talmerix.swing.valuecomponents.ValueComponent;
import com.talmerix.utils.FileUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tester's jobs through its builder, its menus and its renderers (needs a display: xvfb-run).
 */
public class MusicGeneratorTesterBuilderTest
{
	/**
	 * Files that the tests save and render go to a per-test temporary directory.
	 */
	@TempDir
	Path dir;

	static MusicGeneratorTesterBuilder start(JFrame frame) throws Exception
	{
		MusicGeneratorTesterBuilder builder = new MusicGeneratorTesterBuilder(frame);
		frame.setSize(1024, 768);
		// Sizing the frame and validating its content pane lays the components out before the
		// tests paint or search them.
		frame.getContentPane().validate();
		return builder;
	}

	/** Sets a property as its value component would after an edit. */
	static void edit(MusicGeneratorTesterBuilder builder, String property, Object value)
	{
		builder.propertyValueComponentMap.get(property).setCurrentValue(value);
	}

	static TreeSet<Integer> notesOn(MusicalScore score, int channel)
	{
		TreeSet<Integer> notes = new TreeSet<Integer>();
		for (AbsoluteNoteInfo info : score.getAllAbsoluteNoteInfos(channel))
			notes.add(info.note);
		return notes;
	}

	/**
	 * Searches only menus whose text equals menu, since the inner loop's condition fails at once
	 * for any other menu. Separators come back from getItem as null, hence the null check. If
	 * nothing matches, it throws an AssertionError naming the menu path.
	 */
	static void click(JFrame frame, String menu, String item)
	{
		JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++)
		{
			JMenu m = bar.getMenu(i);
			for (int k = 0; m.getText().equals(menu) && k < m.getItemCount(); k++)
			{
				JMenuItem it = m.getItem(k);
				if (it != null && it.getText().equals(item))
				{
					it.doClick();
					return;
				}
			}
		}
		throw new AssertionError(menu + " > " + item);
	}

	static void choose(MusicGeneratorTesterBuilder builder, final File file)
	{
		// Anonymous chooser that approves both the open and the save dialog without showing them
		// and always returns the given file.
		builder.fileChooser = new JFileChooser()
		{
			public int showOpenDialog(Component parent) { return APPROVE_OPTION; }
			public int showSaveDialog(Component parent) { return APPROVE_OPTION; }
			public File getSelectedFile() { return file; }
		};
	}

	/**
	 * Depth-first search for the first JTabbedPane under c; returns null when there is none.
	 */
	static JTabbedPane tabs(Container c)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JTabbedPane) return (JTabbedPane) child;
			JTabbedPane found = child instanceof Container ? tabs((Container) child) : null;
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Depth-first search that returns a container c when c is a ValueComponent and one of its
	 * direct children is a JLabel with the given text; returns null otherwise.
	 */
	static ValueComponent find(Container c, String name)
	{
		for (Component child : c.getComponents())
		{
			if (child instanceof JLabel && ((JLabel) child).getText().equals(name) && c instanceof ValueComponent) return (ValueComponent) c;
			ValueComponent found = child instanceof Container ? find((Container) child, name) : null;
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Serialises the properties that differ from the defaults as a single properties tag, which
	 * the tests compare before and after save, reset and load.
	 */
	static String diffXML(MusicGeneratorTesterBuilder builder)
	{
		StringBuilder xml = new StringBuilder();
		com.talmerix.utils.XMLUtils.getPropertiesTagString(xml, "properties", builder.getDifferingProperties());
		return xml.toString();
	}

	@Test
	void startsWithAllTabsAndEditsRegenerateTheMeasure() throws Exception
	{
		JFrame frame = new JFrame();
		MusicGeneratorTesterBuilder builder = start(frame);
		JTabbedPane tabs = tabs(frame.getContentPane());
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i));
		// The Global tab comes first, then one tab per generator layer in a fixed order.
		assertEquals("[Global, Harmony 1, Harmony 2, Harmony 3, Melody 1, Melody 2, Percussion 1, Percussion 2]", titles.toString());
		MusicalScorePanel panel = builder.scorePanel;
		panel.setSize(600, 500);
		// Painting into an offscreen image must leave the panel with a current score even before
		// any edit.
		panel.paint(new BufferedImage(600, 500, BufferedImage.TYPE_INT_ARGB).getGraphics());
		assertTrue(panel.currentScore != null);

		int harmony = builder.musicGenerator.getOrCreateHarmonyGenerator(1).channel.getMidiChannel();
		edit(builder, "harmony_1_block_chords_on", true);
		// Pattern {1} on all three layers gives the three-note chord checked next.
		for (int layer = 1; layer <= 3; layer++) edit(builder, "harmony_1_block_chords_pattern_" + layer, new int[] {1});
		assertEquals("[40, 44, 47]", notesOn(panel.currentScore, harmony).toString());
		// An enum: the minor scale lowers the chord's third.
		edit(builder, "scale_type", ScaleType.NATURAL_MINOR);
		// Only the middle pitch moves, from 44 to 43.
		assertEquals("[40, 43, 47]", notesOn(panel.currentScore, harmony).toString());
		// A number and a function: twelve chords, denser where the density function is higher.
		edit(builder, "harmony_1_beat_intensity", 12);
		assertTrue(onsetsInFirstHalf(panel.currentScore, harmony) > 6);
		edit(builder, "harmony_1_beat_density_function", "linear");
		assertTrue(onsetsInFirstHalf(panel.currentScore, harmony) < 6);
		frame.dispose();
	}

	/**
	 * Counts the distinct onset ticks below 48, the first half of a 96-tick 4/4 measure, after
	 * checking that there are exactly twelve onsets; twelve evenly spaced chords would put six in
	 * each half.
	 */
	static int onsetsInFirstHalf(MusicalScore score, int channel)
	{
		TreeSet<Double> first = new TreeSet<Double>(), all = new TreeSet<Double>();
		for (AbsoluteNoteInfo info : score.getAllAbsoluteNoteInfos(channel))
		{
			all.add(info.onTick);
			if (info.onTick < 48) first.add(info.onTick);
		}
		assertEquals(12, all.size());
		return first.size();
	}

	@Test
	void fileMenuSavesLoadsAndResets() throws Exception
	{
		JFrame frame = new JFrame();
		MusicGeneratorTesterBuilder builder = start(frame);
		edit(builder, "bpm", 100.0);
		edit(builder, "melody_1_on", true);
		String changed = diffXML(builder);
		// Only the two edited properties differ, and they appear in this order.
		assertEquals("<properties melody_1_on=\"true\" bpm=\"100.0\" />", changed.trim());

		File properties = dir.resolve("p.xml").toFile();
		choose(builder, properties);
		click(frame, "File", "Save Properties");
		// The saved file contains exactly the diff string.
		assertEquals(changed, FileUtils.readFromTextFile(properties));

		click(frame, "File", "Reset");
		assertEquals(0, builder.getDifferingProperties().size());
		// After Reset no property differs, and melody_1_on is back to false.
		assertEquals(false, builder.propertyValueComponentMap.get("melody_1_on").getCurrentValue());

		// The chooser still returns p.xml, so this load reads back the properties saved above.
		click(frame, "File", "Load Sequence/Properties");
		assertEquals(changed, diffXML(builder));
		assertEquals(true, builder.propertyValueComponentMap.get("melody_1_on").getCurrentValue());

		// A sequence: two steps, each the change since the last one, saved and loaded back.
		click(frame, "Property Sequence", "Add To");
		edit(builder, "scale_type", ScaleType.NATURAL_MINOR);
		click(frame, "Property Sequence", "Add To");
		File sequence = dir.resolve("s.xml").toFile();
		choose(builder, sequence);
		click(frame, "File", "Save Sequence");
		// The sequence is copied before it is cleared, so the loaded steps can be compared with
		// what was saved.
		ArrayList<LinkedHashMap<String, Object>> saved = new ArrayList<LinkedHashMap<String, Object>>(builder.currentSequence);
		builder.currentSequence.clear();
		click(frame, "File", "Load Sequence/Properties");
		assertEquals(2, builder.currentSequence.size());
		assertEquals(saved.get(0).keySet(), builder.currentSequence.get(0).keySet());
		// The loaded value is the constant's name as a string, not the enum constant itself.
		assertEquals("NATURAL_MINOR", builder.currentSequence.get(1).get("scale_type"));
		frame.dispose();
	}

	@Test
	void anEditedObjectValueIsInTheDiffAnUneditedOneIsNot() throws Exception
	{
		JFrame frame = new JFrame();
		MusicGeneratorTesterBuilder builder = start(frame);
		DiatonicHarmonicRythm rythm = new DiatonicHarmonicRythm();
		rythm.baseNoteIndices = new int[] {0, 3, 4, 0};
		edit(builder, "diatonic_harmonic_rythm", rythm);
		edit(builder, "melody_1_random_sequential_beat", new RandomSequentialBeat());
		// The rythm with edited baseNoteIndices is the only differing property; a newly made
		// RandomSequentialBeat counts as unchanged.
		assertEquals("[diatonic_harmonic_rythm]", builder.getDifferingProperties().keySet().toString());
		frame.dispose();
	}

	@Test
	void rendersTheSequenceAsSoundImageAndMidi() throws Exception
	{
		JFrame frame = new JFrame();
		MusicGeneratorTesterBuilder builder = start(frame);
		edit(builder, "harmony_1_block_chords_on", true);
		edit(builder, "harmony_1_block_chords_pattern_1", new int[] {1});
		edit(builder, "percussion_1_on_1", true);
		click(frame, "Property Sequence", "Add To");
		frame.dispose();

		ArrayList<MeasureInfo> infos = new ArrayList<MeasureInfo>();
		ArrayList<MusicalScore> scores = new ArrayList<MusicalScore>();
		// A new generator replays the recorded sequence, so the rendered measures do not depend on
		// the builder's own generator state.
		MusicGeneratorUtils.generateMeasures(new MusicGeneratorImpl(), builder.currentSequence, infos, scores, 2);

		File wav = dir.resolve("r.wav").toFile();
		MusicGeneratorUtils.createSoundFromMeasures(wav, DLSSoundbankResource.getDefaultSoundBank(ResourceIndex.getDefaultGlobalResourceIndex()), infos, scores);
		AudioInputStream in = AudioSystem.getAudioInputStream(wav);
		// Two measures of 4/4 at 60 bpm last 8 seconds.
		assertEquals(8 * 44100, in.getFrameLength());
		byte[] second = new byte[44100 * 4];
		in.readNBytes(second, 0, second.length);
		long energy = 0;
		// The buffer is read as 16-bit little-endian samples, and their mean absolute value must
		// exceed 100, so the start of the render is not silent.
		for (int i = 0; i < second.length; i += 2) energy += Math.abs((short) ((second[i] & 0xff) | (second[i + 1] << 8)));
		assertTrue(energy / (second.length / 2) > 100);

		BufferedImage image = MusicalScorePaintUtils.generateImage(new MusicGeneratorResultPaintInfo(), infos, scores);
		File png = dir.resolve("r.png").toFile();
		// The image is written and then read back as PNG, so the width checked below is the
		// file's: 40 plus four columns of 200 makes 840.
		ImageIO.write(image, "png", png);
		// One column per channel and measure beside the piano.
		assertEquals(40 + 2 * 2 * 200, ImageIO.read(png).getWidth());

		File midi = dir.resolve("r.mid").toFile();
		MusicGeneratorUtils.createMidiFileFromMeasures(midi, infos, scores);
		int noteOns = 0;
		// Counts NOTE_ON messages with a velocity above zero across all tracks, because a NOTE_ON
		// with velocity 0 acts as a note off under the MIDI standard.
		for (Track track : MidiSystem.getSequence(midi).getTracks())
			for (int i = 0; i < track.size(); i++)
			{
				MidiEvent event = track.get(i);
				if (event.getMessage() instanceof ShortMessage && ((ShortMessage) event.getMessage()).getCommand() == ShortMessage.NOTE_ON && ((ShortMessage) event.getMessage()).getData2() > 0) noteOns++;
			}
		assertEquals(4, noteOns);
	}

	@Test
	void playSendsTheMeasuresToTheSynthesizerUntilStop() throws Exception
	{
		JFrame frame = new JFrame();
		MusicGeneratorTesterBuilder builder = start(frame);
		edit(builder, "melody_1_on", true);
		MusicGeneratorPlayer player = MusicGeneratorPlayerResource.getDefaultMusicGeneratorPlayer();
		// The shared default player is pointed at this builder's generator before it is opened.
		player.setMusicGenerator(builder.musicGenerator);
		player.open();
		player.play();
		TickInfo tick = new TickInfo();
		tick.tick();
		player.tick(tick);
		int sounding = 0;
		// Polls the synthesizer's voices every 50 ms, up to 40 times (two seconds), and stops as
		// soon as any voice is active.
		for (int i = 0; i < 40 && sounding == 0; i++)
		{
			Thread.sleep(50);
			for (javax.sound.midi.VoiceStatus voice : player.state.softSynth.getVoiceStatus())
				if (voice.active) sounding++;
		}
		assertTrue(sounding > 0);
		// a second player finds the synthesizer open and sends to it too
		MusicGeneratorPlayer second = new MusicGeneratorPlayer();
		second.open();
		assertTrue(second.getReceiver() != null);
		player.stop();
		// Stopping also leaves the player closed.
		assertTrue(!player.isOpen());
		frame.dispose();
	}

	@Test
	void appletAppliesTheParamStringProperties() throws Exception
	{
		MusicGeneratorTesterApplet applet = new MusicGeneratorTesterApplet();
		// The stub serves the working directory as the base and the example properties file as the
		// parameter, and init applies that file, so bpm reads 100.0.
		applet.setStub(new AppletHost(new File(".").getCanonicalFile().toURI().toURL(), "Resources/MusicGeneratorProperties/example.xml"));
		applet.init();
		assertEquals(100.0, find(applet.getContentPane(), "bpm").getCurrentValue());
		JMenu file = applet.getJMenuBar().getMenu(0);
		// In applet form the menu bar has a single menu, and its only item is Show Changed.
		assertEquals(1, applet.getJMenuBar().getMenuCount());
		assertEquals("Show Changed", file.getItem(0).getText());
		assertEquals(1, file.getItemCount());
	}
}
