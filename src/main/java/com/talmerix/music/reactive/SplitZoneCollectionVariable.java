/*
 * Acts as a variable whose value is a freshly built SplitZoneCollection describing up to five
 * split zones. The shared settings copy straight across. Each slot from 1 to 5 comes either from a
 * linked SplitZoneContainer or, when there is none, from that slot's own note type, strategies,
 * likelihood, location and keep pattern fields. Slots with neither a container nor a note type are
 * skipped. The value cannot be set, and reset does nothing because every read rebuilds the
 * collection.
 */
package com.talmerix.music.reactive;

import com.talmerix.music.DottedNoteSplitStrategy;
import com.talmerix.music.FourOverFourTSSplitStrategy;
import com.talmerix.music.NoteLengthSemantics;
import com.talmerix.music.NoteSplitStrategy;
import com.talmerix.nodesystem.nodes.music.SplitZone;

import java.util.ArrayList;

public class SplitZoneCollectionVariable extends Variable {


	public NoteLengthSemantics min_length = NoteLengthSemantics.SIXTEENTH;
	public FourOverFourTSSplitStrategy fof_split_strategy = FourOverFourTSSplitStrategy.HALVE;
	public int seed = 10;
	public boolean same_seed_every_measure = false;
    /**
     * Optional links to other split zone holders; a non-null link takes precedence over all of
     * that slot's inline fields.
     */
    public SplitZoneContainer zone_1;
    public SplitZoneContainer zone_2;
    public SplitZoneContainer zone_3;
    public SplitZoneContainer zone_4;
    public SplitZoneContainer zone_5;

    /**
     * Only slot 1 has a default note type, so by default only slot 1 yields a zone and slots 2 to
     * 5 stay off unless they are configured.
     */
    public NoteLengthSemantics note_type_1 = NoteLengthSemantics.QUARTER;
    public NoteLengthSemantics note_type_2 ;
    public NoteLengthSemantics note_type_3 ;
    public NoteLengthSemantics note_type_4 ;
    public NoteLengthSemantics note_type_5 ;
    public NoteSplitStrategy split_strategy_1 = NoteSplitStrategy.HALVE;
    public NoteSplitStrategy split_strategy_2 = NoteSplitStrategy.HALVE;
    public NoteSplitStrategy split_strategy_3 = NoteSplitStrategy.HALVE;
    public NoteSplitStrategy split_strategy_4 = NoteSplitStrategy.HALVE;
    public NoteSplitStrategy split_strategy_5 = NoteSplitStrategy.HALVE;

    public DottedNoteSplitStrategy dotted_split_strategy_1 = DottedNoteSplitStrategy.LONGEST_FIRST;
    public DottedNoteSplitStrategy dotted_split_strategy_2 = DottedNoteSplitStrategy.LONGEST_FIRST;
    public DottedNoteSplitStrategy dotted_split_strategy_3 = DottedNoteSplitStrategy.LONGEST_FIRST;
    public DottedNoteSplitStrategy dotted_split_strategy_4 = DottedNoteSplitStrategy.LONGEST_FIRST;
    public DottedNoteSplitStrategy dotted_split_strategy_5 = DottedNoteSplitStrategy.LONGEST_FIRST;

    public double likelihood_1 = 1.0;
    public double likelihood_2 = 1.0;
    public double likelihood_3 = 1.0;
    public double likelihood_4 = 1.0;
    public double likelihood_5 = 1.0;

    /**
     * Each range is a pair of start and end values read in that slot's measure_location_unit; the
     * default is 0.0 to 1.0.
     */
    public double[] measure_location_1 = {0.0,1.0};
    public double[] measure_location_2 = {0.0,1.0};
    public double[] measure_location_3 = {0.0,1.0};
    public double[] measure_location_4 = {0.0,1.0};
    public double[] measure_location_5 = {0.0,1.0};

    public NoteLengthSemantics measure_location_unit_1 = NoteLengthSemantics.WHOLE;
    public NoteLengthSemantics measure_location_unit_2 = NoteLengthSemantics.WHOLE;
    public NoteLengthSemantics measure_location_unit_3 = NoteLengthSemantics.WHOLE;
    public NoteLengthSemantics measure_location_unit_4 = NoteLengthSemantics.WHOLE;
    public NoteLengthSemantics measure_location_unit_5 = NoteLengthSemantics.WHOLE;

    public int[] keep_pattern_1 = {};
    public int[] keep_pattern_2 = {};
    public int[] keep_pattern_3 = {};
    public int[] keep_pattern_4 = {};
    public int[] keep_pattern_5 = {};

    /**
     * Builds a new collection on every call, so field changes show up on the next read and each
     * caller gets its own collection.
     */
    public SplitZoneCollection getSplitZones()
    {
        SplitZoneCollection splitZones = new SplitZoneCollection();
        splitZones.minLength = min_length;
        splitZones.fofSplitStrategy = fof_split_strategy;
        splitZones.seed = seed;
        splitZones.sameSeedEveryMeasure = same_seed_every_measure;

        // Zones are added in slot order, 1 to 5, skipping empty slots; keep times are always
        // passed as an empty array.
        addIfNoteTypeNotNull(splitZones, zone_1, note_type_1, split_strategy_1, dotted_split_strategy_1, likelihood_1, measure_location_1, measure_location_unit_1, new double[]{}, keep_pattern_1);
        addIfNoteTypeNotNull(splitZones, zone_2, note_type_2, split_strategy_2, dotted_split_strategy_2, likelihood_2, measure_location_2,measure_location_unit_2, new double[]{}, keep_pattern_2);
        addIfNoteTypeNotNull(splitZones, zone_3, note_type_3, split_strategy_3, dotted_split_strategy_3, likelihood_3, measure_location_3,measure_location_unit_3, new double[]{}, keep_pattern_3);
        addIfNoteTypeNotNull(splitZones, zone_4, note_type_4, split_strategy_4, dotted_split_strategy_4, likelihood_4, measure_location_4,measure_location_unit_4, new double[]{}, keep_pattern_4);
        addIfNoteTypeNotNull(splitZones, zone_5, note_type_5, split_strategy_5, dotted_split_strategy_5, likelihood_5, measure_location_5,measure_location_unit_5, new double[]{}, keep_pattern_5);

        return splitZones;
    }

    /**
     * Example: with zone_2 null and note_type_2 set to QUARTER, a zone is built inline from slot
     * 2's fields. With zone_2 set, its getSplitZone() result is added and note_type_2 is ignored.
     */
    private void addIfNoteTypeNotNull(SplitZoneCollection splitZones, SplitZoneContainer variableZone, NoteLengthSemantics split_type, NoteSplitStrategy split_strategy, DottedNoteSplitStrategy dotted_split_strategy, double likelihood, double[] measure_location, NoteLengthSemantics measure_location_unit, double[] keep_times,int[] keep_pattern) {
        if (variableZone != null) {
            splitZones.add(variableZone.getSplitZone());
        } else if (split_type != null){
            splitZones.add(new SplitZone(split_type,split_strategy,dotted_split_strategy,likelihood,measure_location,measure_location_unit,keep_times, keep_pattern));
        }
    }

    @Override
    public Object getValue() {
        return getSplitZones();
    }

    @Override
    public void reset() {

    }

    /**
     * Only logs the attempt and leaves the fields unchanged. o must be non-null, since its class
     * is read for the message.
     */
    @Override
    public void setValue(Object o) {
        System.out.println(this + " someone is trying to set a " + getClass() + " with value " + o.getClass());
        if (o instanceof ArrayList) {
        }
    }
}
