/*
 * Builds an RML state that plays a generated song, through a three-page wizard. The structure
 * page's widgets set the seed and count fields and call generateStructure, which fills uniqueParts
 * and parts. The arrangement page's button calls generateArrangement, which fills tracks,
 * renderEvents and renderZones. After each generation the registered list components are told to
 * show the lists again. getResult turns the lists into a state of alternating SetPropertiesAction
 * and WaitAction steps, and placeResult stores that state in the module. The arrangement reads the
 * part count only when it is generated, so a later change to the structure leaves its events and
 * zones as they were.
 */
package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.rml.RMLModule;
import com.talmerix.rml.RMLState;
import com.talmerix.rml.SetPropertiesAction;
import com.talmerix.rml.WaitAction;
import com.talmerix.rml.editor.RMLEditorBuilder;
import com.talmerix.rml.editor.Wizard;
import com.talmerix.swing.valuecomponents.EditableListValueComponent;
import com.talmerix.swing.valuecomponents.EnumerableComboboxWithLabel;
import com.talmerix.swing.valuecomponents.IntegerTextfieldWithLabel;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.RandomUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Random;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CgMusicSongWizard extends Wizard
{
	enum SongStructure
	{
		MANUAL,
		MODERN
	}
	
	enum Arrangement
	{
		MANUAL,
		DANCE
	}
	
	/**
	 * Inputs read by generateStructure; the structure page's listener overwrites all four of them
	 * together from its widgets.
	 */
	SongStructure songStructure = SongStructure.MODERN;
	int structureSeed = 123;
	int uniquePartCount = 3;
	int partCount = 5;
	/**
	 * Read only by generateArrangement, and only for the DANCE arrangement.
	 */
	int arrangementSeed = 123;
	

	/**
	 * Generation clears and refills these same list objects, which are also the lists handed to
	 * the parts page's list components.
	 */
	ArrayList<ReadableObject> uniqueParts = new ArrayList<ReadableObject>();
	ArrayList<ReadableObject> parts = new ArrayList<ReadableObject>();

	Arrangement arrangement = Arrangement.DANCE;
	/**
	 * Like the structure lists, these are refilled in place and shared with the arrangement page's
	 * list components.
	 */
	ArrayList<ReadableObject> tracks = new ArrayList<ReadableObject>();
	ArrayList<ReadableObject> renderEvents = new ArrayList<ReadableObject>();
	ArrayList<ReadableObject> renderZones = new ArrayList<ReadableObject>();

	/**
	 * The list components of the pages built so far, refreshed when their lists are generated.
	 */
	ArrayList<EditableListValueComponent> listComponents = new ArrayList<EditableListValueComponent>();

	/**
	 * Structure comes first because generateArrangement sizes its events and zones from
	 * parts.size().
	 */
	public CgMusicSongWizard()
	{
		generateStructure();
		generateArrangement();
	}

	
	@Override
	public int getComponentCount()
	{
		// One page for each case handled in createComponent, indices 0 to 2.
		return 3;
	}

	@Override
	public String getName()
	{
		return "cgMusic Style Song";
	}

	/**
	 * A state that plays the parts in order: for each part, a SetPropertiesAction switches every
	 * track on or off, then a WaitAction lasts the measures of its unique part.
	 */
	@Override
	public Object getResult()
	{
		RMLState state = new RMLState();
		// i counts from 1 to match the part numbers stored in render events and zones.
		for (int i = 1; i <= parts.size(); i++)
		{
			Part part = (Part)parts.get(i - 1);
			SetPropertiesAction setTracks = new SetPropertiesAction();
			setTracks.id = part.id + "_tracks";
			for (ReadableObject o : tracks)
			{
				Track track = (Track)o;
				// Every track gets an explicit value in every part, so a track left on by an
				// earlier part is switched off again here when isTrackOn returns false.
				setTracks.setValueProperty(track.on_property, isTrackOn(track.id, i));
			}
			state.actionSequence.addAction(setTracks);
			// Steps stay at the WaitAction default when no unique part has the named id; with
			// duplicate ids the last match in the list wins.
			WaitAction wait = new WaitAction(part.id);
			for (ReadableObject u : uniqueParts)
			{
				if (u.getId().equals(part.unique_part))
					wait.steps = ((UniquePart)u).measures;
			}
			state.actionSequence.addAction(wait);
		}
		return state;
	}

	/**
	 * A track is off until a render event switches it; the last event at or before the part
	 * counts. A render zone holding the part switches it on.
	 */
	boolean isTrackOn(String trackId, int partIndex)
	{
		boolean on = false;
		// eventPart is the part of the event chosen so far; because the test uses >=, a later
		// event in the list at the same part replaces an earlier one.
		int eventPart = 0;
		for (ReadableObject o : renderEvents)
		{
			RenderEvent event = (RenderEvent)o;
			// Example: chords events at part 1 (on) and part 3 (off) give on for parts 1 and 2 and
			// off from part 3 onward.
			if (event.track.equals(trackId) && event.part <= partIndex && event.part >= eventPart)
			{
				on = event.on;
				eventPart = event.part;
			}
		}
		// Zones can only switch a track on, so they override an off event but never an on one.
		for (ReadableObject o : renderZones)
		{
			RenderZone zone = (RenderZone)o;
			if (zone.track.equals(trackId) && zone.first_part <= partIndex && partIndex <= zone.last_part)
				on = true;
		}
		return on;
	}

	/**
	 * MODERN: unique parts A, B, ... of 4 or 8 measures, and parts that start with A and never
	 * play the same unique part twice in a row when there is more than one. MANUAL leaves the
	 * lists to the user.
	 */
	void generateStructure()
	{
		// MANUAL returns before clearing anything, so the user's lists and the list components
		// stay untouched.
		if (songStructure != SongStructure.MODERN)
			return;
		// A fresh Random from the seed makes the same seed and counts give the same structure
		// every time.
		Random random = new Random(structureSeed);
		uniqueParts.clear();
		for (int i = 0; i < uniquePartCount; i++)
		{
			UniquePart uniquePart = new UniquePart();
			// Ids wrap after Z with a numeric suffix: i = 0 gives A, 25 gives Z, 26 gives A1, 27
			// gives B1, 52 gives A2.
			uniquePart.id = String.valueOf((char)('A' + i % 26)) + (i < 26 ? "" : String.valueOf(i / 26));
			uniquePart.measures = RandomUtils.getRandomInt(1, 2, random) * 4;
			uniqueParts.add(uniquePart);
		}
		parts.clear();
		int previous = -1;
		// With zero or negative uniquePartCount, no unique parts exist to index, so parts stays
		// empty.
		for (int i = 0; i < partCount && uniquePartCount > 0; i++)
		{
			int index = 0;
			if (i > 0)
			{
				index = RandomUtils.getRandomInt(0, uniquePartCount - 1, random);
				// A repeat moves to the next unique part, wrapping around: with 3 unique parts,
				// previous 2 and a drawn 2, the index becomes 0.
				if (index == previous && uniquePartCount > 1)
					index = (index + 1) % uniquePartCount;
			}
			previous = index;
			Part part = new Part();
			part.id = "part_" + (i + 1);
			part.unique_part = uniqueParts.get(index).getId();
			parts.add(part);
		}
		refreshListComponents();
	}

	/**
	 * Removes all tracks, events and zones. DANCE then adds drums, chords and lead: the chords
	 * play from the first part, the drums come in at the second, and the lead plays in a zone of
	 * parts chosen with the arrangement seed.
	 */
	void generateArrangement()
	{
		tracks.clear();
		renderEvents.clear();
		renderZones.clear();
		if (arrangement == Arrangement.DANCE)
		{
			Random random = new Random(arrangementSeed);
			// count is at least 1 so that the ranges below stay valid with no parts; then the
			// drums start at part 1 and the lead zone covers only part 1.
			int count = Math.max(1, parts.size());
			// Each pair is a track id and the generator property that switches it; the ids are the
			// ones the events and the zone refer to.
			String[][] trackProperties = {{"drums", "percussion_1_on_1"}, {"chords", "harmony_1_arpeggio_indices_on"}, {"lead", "melody_1_on"}};
			for (String[] trackProperty : trackProperties)
			{
				Track track = new Track();
				track.id = trackProperty[0];
				track.on_property = trackProperty[1];
				tracks.add(track);
			}
			RenderEvent chords = new RenderEvent();
			chords.id = "event_1";
			chords.track = "chords";
			// on is left at the RenderEvent default of true, so both events switch their track on.
			chords.part = 1;
			renderEvents.add(chords);
			RenderEvent drums = new RenderEvent();
			drums.id = "event_2";
			drums.track = "drums";
			drums.part = Math.min(2, count);
			renderEvents.add(drums);
			RenderZone lead = new RenderZone();
			lead.id = "zone_1";
			lead.track = "lead";
			// With 5 parts, first_part is drawn from 2 to 5 and last_part from first_part to 5, so
			// the zone is never empty or reversed.
			lead.first_part = RandomUtils.getRandomInt(Math.min(2, count), count, random);
			lead.last_part = RandomUtils.getRandomInt(lead.first_part, count, random);
			renderZones.add(lead);
		}
		refreshListComponents();
	}

	void refreshListComponents()
	{
		for (EditableListValueComponent component : listComponents)
		{
			// Each component gets back the value it already holds, which is the same list object
			// that generation just refilled.
			component.setCurrentValue(component.getCurrentValue());
		}
	}

	private EditableListValueComponent register(EditableListValueComponent component)
	{
		// Components are only appended, never removed, so every page built adds to the refresh
		// list.
		listComponents.add(component);
		return component;
	}

	@Override
	protected JComponent createComponent(int index)
	{
		// Any index outside 0 to 2 returns null.
		JComponent c = null;
		switch (index)
		{
		case 0:
			c = createStructureComponent();
			break;
		case 1:
			c = createPartsComponent();
			break;
		case 2:
			c = createArrangementComponent();
			break;
		}
		return c;
	}

	private JComponent createArrangementComponent()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		EnumerableComboboxWithLabel arrangementCombobox = new EnumerableComboboxWithLabel("", "Arrangement", Arrangement.DANCE, Arrangement.values(), ArrayUtils.getToStringArray(Arrangement.values()));
		// Unlike the structure page, this listener only stores the choice; nothing is regenerated
		// until the button is pressed.
		arrangementCombobox.addValueChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				arrangement = (Arrangement)evt.getNewValue();
			}
		});
		panel.add(arrangementCombobox);
		IntegerTextfieldWithLabel arrangementSeedTextfield = new IntegerTextfieldWithLabel("", "Arrangement Seed", 123);
		arrangementSeedTextfield.addValueChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				// Stored only; it takes effect on the next button press.
				arrangementSeed = (Integer)evt.getNewValue();
			}
		});
		panel.add(arrangementSeedTextfield);
		JButton generateTracksAndEventsButton = new JButton("Generate Tracks and Events");
		generateTracksAndEventsButton.setToolTipText("Generate all tracks and events for the current arrangement style and seed. All tracks, events and zones are removed.");
		generateTracksAndEventsButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				generateArrangement();
			}
		});
		panel.add(generateTracksAndEventsButton);

		LinkedHashSet<Class<?>> editorClassesTracks = new LinkedHashSet<Class<?>>();
		editorClassesTracks.add(Track.class);
		LinkedHashSet<Class<?>> editorClassesIncludeExtraClassesTracks = new LinkedHashSet<Class<?>>();
		// register adds the component to listComponents, so generateArrangement can refresh it.
		panel.add(register(new EditableListValueComponent("", "Tracks", tracks, editorClassesTracks, null, null, null, true, editorClassesIncludeExtraClassesTracks)));

		LinkedHashSet<Class<?>> editorClassesRenderEvents = new LinkedHashSet<Class<?>>();
		editorClassesRenderEvents.add(RenderEvent.class);
		panel.add(register(new EditableListValueComponent("", "Render Events", renderEvents, editorClassesRenderEvents, null, null, null, false, null)));

		LinkedHashSet<Class<?>> editorClassesRenderZones = new LinkedHashSet<Class<?>>();
		editorClassesRenderZones.add(RenderZone.class);
		panel.add(register(new EditableListValueComponent("", "Render Zones", renderZones, editorClassesRenderZones, null, null, null, false, null)));
		return panel;
	}

	private JComponent createPartsComponent()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		LinkedHashSet<Class<?>> editorClassesUniqueParts = new LinkedHashSet<Class<?>>();
		editorClassesUniqueParts.add(UniquePart.class);
		LinkedHashSet<Class<?>> editorClassesIncludeExtraClassesUniqueParts = new LinkedHashSet<Class<?>>();
		panel.add(register(new EditableListValueComponent("", "Unique Parts", uniqueParts, editorClassesUniqueParts, null, null, null, true, editorClassesIncludeExtraClassesUniqueParts)));

		LinkedHashSet<Class<?>> editorClassesParts = new LinkedHashSet<Class<?>>();
		editorClassesParts.add(Part.class);
		panel.add(register(new EditableListValueComponent("", "Parts", parts, editorClassesParts, null, null, null, false, null)));

		return panel;
	}

	private JComponent createStructureComponent()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// MODERN, 123, 3 and 5 mirror the field defaults for structure type, seed, unique part
		// count and part count.
		// A MODERN structure is generated again on every change; MANUAL keeps the lists.
		final EnumerableComboboxWithLabel structureTypeCombobox = new EnumerableComboboxWithLabel("", "Structure Type", SongStructure.MODERN, SongStructure.values(), ArrayUtils.getToStringArray(SongStructure.values()));
		final IntegerTextfieldWithLabel structureSeedTextfield = new IntegerTextfieldWithLabel("", "Structure Seed", 123);
		final IntegerTextfieldWithLabel uniquePartsTextfield = new IntegerTextfieldWithLabel("Unique Parts", "Unique Parts", 3);
		final IntegerTextfieldWithLabel partsTextfield = new IntegerTextfieldWithLabel("Parts", "Parts", 5);
		PropertyChangeListener structureListener = new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				// All four widgets are read on any single change, so the fields always match the
				// whole page and not only the widget that fired.
				songStructure = (SongStructure)structureTypeCombobox.getCurrentValue();
				structureSeed = (Integer)structureSeedTextfield.getCurrentValue();
				uniquePartCount = (Integer)uniquePartsTextfield.getCurrentValue();
				partCount = (Integer)partsTextfield.getCurrentValue();
				// Only the structure is regenerated; the arrangement keeps the part numbers it was
				// built with.
				generateStructure();
			}
		};
		structureTypeCombobox.addValueChangeListener(structureListener);
		structureSeedTextfield.addValueChangeListener(structureListener);
		uniquePartsTextfield.addValueChangeListener(structureListener);
		partsTextfield.addValueChangeListener(structureListener);
		panel.add(structureTypeCombobox);
		panel.add(structureSeedTextfield);
		panel.add(uniquePartsTextfield);
		panel.add(partsTextfield);
		return panel;
	}

	/**
	 * The state is added to the module as a new state, under a name the user enters.
	 */
	@Override
	public void placeResult(RMLEditorBuilder editor, Object unplacedResult)
	{
		RMLModule module = editor.getRMLModule();
		// The first free song_N is offered as the default name: with song_1 and song_2 taken, the
		// prompt offers song_3.
		int index = 1;
		while (module.states.containsKey("song_" + index))
			index++;
		Object name = JOptionPane.showInputDialog(editor.getMainFrame(), "Enter Unique State Name", "Enter Unique State Name", JOptionPane.PLAIN_MESSAGE, null, null, "song_" + index);
		// A cancelled prompt or a name already taken places nothing.
		if (name == null || module.states.containsKey(name))
			return;
		// unplacedResult is expected to be the RMLState returned by getResult.
		RMLState state = (RMLState)unplacedResult;
		state.id = name.toString();
		module.states.put(state.id, state);
		// The module is handed back to the editor and marked dirty so the new state counts as an
		// unsaved change.
		editor.setRMLModule(module);
		editor.setDirty(true);
	}
}
