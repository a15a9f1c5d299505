package com.talmerix.rml.editor.cgmusicsongwizard;

import com.talmerix.objectreader.ReadableObject;
import com.talmerix.rml.RMLState;
import com.talmerix.rml.editor.RMLEditorBuilder;
import com.talmerix.rml.editor.Wizard;
import com.talmerix.swing.valuecomponents.EditableListValueComponent;
import com.talmerix.swing.valuecomponents.EnumerableComboboxWithLabel;
import com.talmerix.swing.valuecomponents.IntegerTextfieldWithLabel;
import com.talmerix.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Wizard with three pages (structure, parts, arrangement); createComponent builds each page from
 * its index.
 */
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
	 * These defaults are repeated as literals in the page builders (MODERN, 123, 3, 5, DANCE), so
	 * a change here must be made there too.
	 */
	SongStructure songStructure = SongStructure.MODERN;
	int structureSeed = 123;
	int uniquePartCount = 3;
	int partCount = 5;
	

	ArrayList<ReadableObject> uniqueParts = new ArrayList<ReadableObject>();
	ArrayList<ReadableObject> parts = new ArrayList<ReadableObject>();

	Arrangement arrangement = Arrangement.DANCE;
	ArrayList<ReadableObject> tracks = new ArrayList<ReadableObject>();
	ArrayList<ReadableObject> renderEvents = new ArrayList<ReadableObject>();
	ArrayList<ReadableObject> renderZones = new ArrayList<ReadableObject>();

	
	@Override
	public int getComponentCount()
	{
		// Must equal the number of cases in createComponent; any index outside 0..2 yields a null
		// page there.
		return 3;
	}

	@Override
	public String getName()
	{
		return "cgMusic Style Song";
	}

	@Override
	public Object getResult()
	{
		return new RMLState();
	}

	@Override
	protected JComponent createComponent(int index)
	{
		// Stays null for an index with no matching case.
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
		// The default shown (DANCE) and the seed 123 below mirror the field defaults.
		panel.add(new EnumerableComboboxWithLabel("", "Arrangement", Arrangement.DANCE, Arrangement.values(), ArrayUtils.getToStringArray(Arrangement.values())));
		panel.add(new IntegerTextfieldWithLabel("", "Arrangement Seed", 123));
		JButton generateTracksAndEventsButton = new JButton("Generate Tracks and Events");
		generateTracksAndEventsButton.setToolTipText("Generate all tracks and events for the current arrangement style and seed. All tracks, events and zones are removed.");
		panel.add(generateTracksAndEventsButton);

		// Each list component gets a set holding only its own element class; for tracks the
		// extra-classes set is passed empty.
		LinkedHashSet<Class<?>> editorClassesTracks = new LinkedHashSet<Class<?>>();
		editorClassesTracks.add(Track.class);
		LinkedHashSet<Class<?>> editorClassesIncludeExtraClassesTracks = new LinkedHashSet<Class<?>>();
		panel.add(new EditableListValueComponent("", "Tracks", tracks, editorClassesTracks, null, null, null, true, editorClassesIncludeExtraClassesTracks));

		LinkedHashSet<Class<?>> editorClassesRenderEvents = new LinkedHashSet<Class<?>>();
		editorClassesRenderEvents.add(RenderEvent.class);
		panel.add(new EditableListValueComponent("", "Render Events", renderEvents, editorClassesRenderEvents, null, null, null, false, null));

		LinkedHashSet<Class<?>> editorClassesRenderZones = new LinkedHashSet<Class<?>>();
		editorClassesRenderZones.add(RenderZone.class);
		panel.add(new EditableListValueComponent("", "Render Zones", renderZones, editorClassesRenderZones, null, null, null, false, null));
		return panel;
	}

	private JComponent createPartsComponent()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		// Unique parts and parts are separate lists, each tied to its own element class.
		LinkedHashSet<Class<?>> editorClassesUniqueParts = new LinkedHashSet<Class<?>>();
		editorClassesUniqueParts.add(UniquePart.class);
		LinkedHashSet<Class<?>> editorClassesIncludeExtraClassesUniqueParts = new LinkedHashSet<Class<?>>();
		panel.add(new EditableListValueComponent("", "Unique Parts", uniqueParts, editorClassesUniqueParts, null, null, null, true, editorClassesIncludeExtraClassesUniqueParts));

		LinkedHashSet<Class<?>> editorClassesParts = new LinkedHashSet<Class<?>>();
		editorClassesParts.add(Part.class);
		panel.add(new EditableListValueComponent("", "Parts", parts, editorClassesParts, null, null, null, false, null));

		return panel;
	}

	private JComponent createStructureComponent()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		// MODERN, 123, 3 and 5 mirror the field defaults for structure type, seed, unique part
		// count and part count.
		panel.add(new EnumerableComboboxWithLabel("", "Structure Type", SongStructure.MODERN, SongStructure.values(), ArrayUtils.getToStringArray(SongStructure.values())));
		panel.add(new IntegerTextfieldWithLabel("", "Structure Seed", 123));
		panel.add(new IntegerTextfieldWithLabel("Unique Parts", "Unique Parts", 3));
		panel.add(new IntegerTextfieldWithLabel("Parts", "Parts", 5));
		return panel;
	}

	@Override
	public void placeResult(RMLEditorBuilder col, Object unplacedResult)
	{
	}
}
