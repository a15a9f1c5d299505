/*
 * Produces music one measure at a time by merging the scores of keyed harmony, melody and
 * percussion generators, then post-processing the merged score. Global settings live in one map,
 * each with a set handler chosen from the type of its default value. Property names such as
 * "melody_2_x" are routed to a generator that is created on demand, and all other names go to the
 * global handlers. generateMeasure builds a measure from the current state: it sets tempo, alters
 * chosen pitch classes inside a region, and adds SysEx effect messages. stepGenerator then
 * advances the generators, the harmonic-rythm measure index, the continue-note IDs and the tempo.
 * Static helpers build an XML schema fragment and Java constant classes from the property names of
 * a throwaway instance.
 */
package com.talmerix.musicgenerator;

import com.talmerix.math.bounds.Interval2D;
import com.talmerix.math.convert.DoubleToIntConvertMethod;
import com.talmerix.multimap.LinkedHashSetMultiMap;
import com.talmerix.music.ChannelSemantics;
import com.talmerix.nodesystem.nodes.function1dto1d.ConstantMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.GradientNoiseMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.LinearMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.MapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.SawWaveMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.SineMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.SmoothStepMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.SquareWaveMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.StepMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.TriangleWaveMapDouble1DTo1D;
import com.talmerix.nodesystem.nodes.function1dto1d.WhiteNoiseMapDouble1DTo1D;
import com.talmerix.objectreader.ReadableObject;
import com.talmerix.objectreader.common.ValidatedProperties;
import com.talmerix.utils.ArrayUtils;
import com.talmerix.utils.FileUtils;
import com.talmerix.utils.MathUtils;
import com.talmerix.utils.StringUtils;
import com.talmerix.utils.UniversalSysExBuilder;
import com.talmerix.utils.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.script.ScriptEngine;
import javax.script.ScriptException;
import javax.sound.midi.InvalidMidiDataException;

/**
 * Holds all mutable generation state in its fields, so one instance stands for one running piece.
 */
public class MusicGeneratorImpl
        implements
        MusicGenerator {


    /**
     * Returns the live map rather than a copy, so a put through it skips the set handlers that
     * setGeneratorProperty would invoke.
     */
    public
        LinkedHashMap<String, Object> getGlobalProperties() {
        return globalProperties;
    }

    /**
     * Keys are "harmony_N", "melody_N" or "percussion_N"; insertion order sets the order in which
     * generateMeasure merges scores and stepGenerator steps generators.
     */
    LinkedHashMap<String, AbstractGenerator> generators;

    /**
     * Global property name to handler; setGeneratorProperty consults this before falling back to a
     * raw map put.
     */
    LinkedHashMap<String, PropertySetHandler> handlers;

    /**
     * Only "global_volume" is registered here, by the constructor.
     */
    LinkedHashMap<String, FunctionPropertiesInfo> functionInfos;

    /**
     * The stored value's runtime type must match what the typed getters cast to; a value of
     * another type makes the getter throw ClassCastException, and a missing one makes the unboxing
     * getters throw NullPointerException.
     */
    LinkedHashMap<String, Object> globalProperties;

    /**
     * The constructor gives bpm and bpm_target the range 20.0 to 200.0; the same object is handed
     * to the function-info helpers.
     */
    ValidatedProperties validatedProperties;

    LinkedHashMap<String, MapDouble1DTo1D> namedFunctions;

    /**
     * First continue-note ID of the current measure; generateMeasure rewinds the next ID to this,
     * so generating the same measure again hands out the same IDs until stepGenerator commits
     * them.
     */
    int continueNotesFirstID;

    /**
     * Next ID to hand out, advanced by getNextContinueNoteID and copied into continueNotesFirstID
     * on each step.
     */
    int continueNotesNextID;

    /**
     * All maps must exist before addProperty and the function-info helpers run, because those
     * calls write into them.
     */
    public
            MusicGeneratorImpl() {
        continueNotesFirstID = 1;
        continueNotesNextID = 1;
        generators =
                new LinkedHashMap<String, AbstractGenerator>();
        handlers =
                new LinkedHashMap<String, PropertySetHandler>();
        functionInfos =
                new LinkedHashMap<String, FunctionPropertiesInfo>();
        globalProperties =
                new LinkedHashMap<String, Object>();
        validatedProperties =
                new ValidatedProperties();
        namedFunctions =
                new LinkedHashMap<String, MapDouble1DTo1D>();
        // Each row is a name and a default value; the default's runtime type picks the handler in
        // addProperty, e.g. 96.0 gets a double handler, 40 an integer handler, and new int[] {0,
        // 2, 4, 5, 7, 9, 11} an integer-array handler.
        Object[][] defaultValues =
                new Object[][] {
                        {"time_signature", TimeSignature.TS_4_4},
                        {"harmonic_rythm_mode", HarmonicRythmMode.DIATONIC},
                        {"diatonic_harmonic_rythm", new DiatonicHarmonicRythm()},
                        {"absolute_harmonic_rythm", new HarmonicRythm()},
                        {"ticks_per_measure", 96.0},
                        {"bpm", 60.0},
                        {"bpm_target", 60.0},
                        {"copy_bpm_target_to_bpm_on_step", true},
                        {"scale_type", ScaleType.MAJOR},
                        {"scale_mode", ScaleMode.PREDEFINED},
                        {"scale_base_note", 40},
                        {"custom_scale_offsets", new int[] {0, 2, 4, 5, 7, 9, 11}},
                        {"altered_notes_region_unit", PositionUnit.MEASURE_FRACTIONS},
                        {"altered_notes_start", 0.0},
                        {"altered_notes_end", 1.0},
                        {"altered_notes_mode", AlteredNotesMode.SCALE_INDICES},
                        {"altered_notes_region_cross_mode", AlteredNotesRegionCrossMode.CUT_AND_ALTER},
                        {"altered_notes_pitch_classes", new int[] {}},
                        {"altered_notes_scale_indices", new int[] {}}, // indices into the current scale
                        {"altered_notes_semisteps", new int[] {}}, // semisteps to raise altered notes by
                        {"altered_notes_cut_min_length", 1.0},
                        {"altered_notes_cut_min_length_unit", PositionUnit.SIXTEENTH_NOTES},
                        {"change_global_volume", false},
                        {"hr_measure_index", 0},
                        {"reset_hr_measure_index_when_hr_set", true},
                        {"auto_step_hr_measure_index", true},
                        {"set_reverb_type", false},
                        {"reverb_type", ReverbType.MEDIUM_ROOM},
                        {"set_reverb_time", false},
                        {"reverb_time", 0.5},

                        {"set_chorus_type", false},
                        {"chorus_type", ChorusType.CHORUS_1},

                        {"set_chorus_mod_rate", false},
                        {"chorus_mod_rate", 0.5},

                        {"set_chorus_mod_depth", false},
                        {"chorus_mod_depth", 0.5},

                        {"set_chorus_feedback", false},
                        {"chorus_feedback", 0.5},

                        {"set_chorus_send_to_reverb", false},
                        {"chorus_send_to_reverb", 0.5},

                };
        // Limits are registered before the defaults are added, so they are already present when
        // the handlers are built.
        validatedProperties.setDoublePropertyMinMax("bpm", 20.0, 200.0);
        validatedProperties.setDoublePropertyMinMax("bpm_target", 20.0, 200.0);
        // Row order here becomes the key order of globalProperties and of handlers, which
        // getAllPropertyValues and the generated schema and constants follow.
        for (Object[] defaultVals : defaultValues) {
            addProperty(
                    (String) defaultVals[0],
                    defaultVals[1],
                    handlers,
                    globalProperties,
                    this
            );
        }

        // These keys are the names returned by getNamedFunction and getAllNamedFunctionNames.
        namedFunctions.put(
                "constant_0",
                new ConstantMapDouble1DTo1D(0.0)
        );
        namedFunctions.put(
                "constant_1",
                new ConstantMapDouble1DTo1D(1.0)
        );
        namedFunctions.put(
                "linear",
                new LinearMapDouble1DTo1D(
                        1.0,
                        0.0,
                        false,
                        1.0,
                        -1.0
                )
        );
        namedFunctions.put(
                "sine",
                new SineMapDouble1DTo1D(
                        1.0,
                        1.0,
                        0.0,
                        false,
                        1.0,
                        -1.0
                )
        );
        namedFunctions.put(
                "white_noise",
                new WhiteNoiseMapDouble1DTo1D(
                        1.0,
                        0.0,
                        12
                )
        );
        namedFunctions.put(
                "gradient_noise",
                new GradientNoiseMapDouble1DTo1D()
        );
        namedFunctions.put(
                "square",
                new SquareWaveMapDouble1DTo1D()
        );
        namedFunctions.put(
                "saw",
                new SawWaveMapDouble1DTo1D()
        );
        namedFunctions.put(
                "triangle",
                new TriangleWaveMapDouble1DTo1D()
        );
        namedFunctions.put(
                "step",
                new StepMapDouble1DTo1D()
        );
        namedFunctions.put(
                "smooth_step",
                new SmoothStepMapDouble1DTo1D()
        );
        // Registers the properties and handlers of the "linear_interp" info in the same maps as
        // the globals, and also hands it namedFunctions; unlike the global_volume info it is not
        // stored in functionInfos.
        NamedLinearInterpolationFunctionInfo linearInterpInfo =
                new NamedLinearInterpolationFunctionInfo(
                        "linear_interp",
                        5
                );
        // The fresh multimap and the "dummy" argument are created for this call only and are not
        // kept by this class.
        linearInterpInfo.addFunctionPropertiesAndHandlers(
                this,
                globalProperties,
                validatedProperties,
                handlers,
                new LinkedHashSetMultiMap<>(),
                "dummy",
                namedFunctions
        );
        // One name per row; each becomes a FunctionPropertiesInfo whose properties join the global
        // ones.
        String[][] infosToAdd = new String[][] {
                {"global_volume"},
        };
        for (String[] infoToAdd : infosToAdd) {
            FunctionPropertiesInfo functionPropInfo =
                    new FunctionPropertiesInfo(infoToAdd[0]);
            // Properties and handlers are added before the info is stored, so functionInfos holds
            // only infos whose properties already exist.
            functionPropInfo.addFunctionPropertiesAndHandlers(
                    this,
                    globalProperties,
                    validatedProperties,
                    handlers,
                    new LinkedHashSetMultiMap<>(),
                    "dummy"
            );
            functionInfos.put(
                    infoToAdd[0],
                    functionPropInfo
            );

        }
    }

    /**
     * Writes the default into properties, then picks the handler from the default's runtime type;
     * the first matching branch wins. A repeated name replaces the earlier value and handler,
     * while LinkedHashMap keeps the key's original position. A null default fails every instanceof
     * test and then throws NullPointerException at getClass().
     */
    public
            static
            void
            addProperty(
                    final String propertyName,
                    final Object defaultVal,
                    LinkedHashMap<String, PropertySetHandler> handlers,
                    final LinkedHashMap<String, Object> properties,
                    final MusicGeneratorImpl gen,
                    final PropertySetHandler... furtherHandlers
            ) {
        properties.put(
                propertyName,
                defaultVal
        );
        // Each handler is given the property name, the shared map, the generator and the extra
        // handlers to run after it.
        if (defaultVal instanceof Double) {
            handlers.put(
                    propertyName,
                    new DoublePropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );
        } else if (defaultVal instanceof Integer) {
            handlers.put(
                    propertyName,
                    new IntegerPropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );
        } else if (defaultVal instanceof Boolean) {
            handlers.put(
                    propertyName,
                    new BooleanPropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );
        } else if (defaultVal instanceof int[]) {
            handlers.put(
                    propertyName,
                    new IntegerArrayPropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );
        } else if (defaultVal instanceof int[][]) {
            handlers.put(
                    propertyName,
                    new IntegerIntegerArrayPropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );
        } else if (defaultVal instanceof double[][]) {
            handlers.put(
                    propertyName,
                    new DoubleDoubleArrayPropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );
        } else if (defaultVal instanceof double[]) {
            handlers.put(
                    propertyName,
                    new DoubleArrayPropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );
        } else if (defaultVal.getClass().isEnum()) {
            handlers.put(
                    propertyName,
                    new EnumPropertySetHandler(propertyName, defaultVal.getClass(), properties, gen, furtherHandlers)
            );
        } else if (defaultVal instanceof ReadableObject) {
            properties.put(
                    propertyName,
                    defaultVal
            );
            handlers.put(
                    propertyName,
                    new ReadableObjectPropertySetHandler(propertyName, properties, gen, furtherHandlers)
            );

        } else {
            // Any other type falls back to a handler that stores the new value without conversion.
            properties.put(
                    propertyName,
                    defaultVal
            );
            handlers.put(
                    propertyName,
                    new PropertySetHandler() {

                        // Stores first and only then forwards to each extra handler in order, so
                        // those handlers see the new value in the map.
                        @Override
                        public void propertySet(Object newVal, ScriptEngine scriptEngine) {
                            properties.put(propertyName, newVal);
                            for (PropertySetHandler handler : furtherHandlers) {
                                handler.propertySet(newVal, scriptEngine);
                            }
                        }

                    }
            );
        }
    }


    /**
     * CUSTOM uses the custom_scale_offsets array; any other mode uses the offsets of the selected
     * scale type.
     */
    public
            int[] getScaleOffsets() {
        ScaleMode scaleMode =
                getScaleMode();
        switch (scaleMode) {
            case CUSTOM:
                return
                        getCustomScaleOffsets();
            case PREDEFINED:
                return
                        getPredefinedScaleOffsets();
            default:
                return
                        getPredefinedScaleOffsets();

        }
    }

    public
            ScaleType getScaleType() {
        return
                (ScaleType) globalProperties.get("scale_type");
    }

    public
    int[] getCustomScaleOffsets() {
        return
        (int[]) globalProperties.get("custom_scale_offsets");
    }

    /**
     * Reads the offsets from the ScaleType stored under scale_type, so a change of scale type
     * changes the result without touching custom_scale_offsets.
     */
    public
            int[] getPredefinedScaleOffsets() {
        return
                getScaleType().getAbsSteps();
    }

    /**
     * Used only in SCALE_INDICES mode; each entry is resolved against the scale of every
     * harmonic-rythm segment that overlaps the region.
     */
    public
    int[] getAlteredNotesScaleIndices() {
        return
        (int[]) globalProperties.get("altered_notes_scale_indices");
    }

    public
    int[] getAlteredNotesPitchClasses() {
        return
        (int[]) globalProperties.get("altered_notes_pitch_classes");
    }

    /**
     * Entry j shifts the notes of entry j of the pitch-class list, wrapping with j % length; an
     * empty array disables alteration entirely.
     */
    public
    int[] getAlteredNotesSemisteps() {
        return
        (int[]) globalProperties.get("altered_notes_semisteps");
    }

    /**
     * Start of the alteration region, in the unit from getAlteredNotesRegionUnit;
     * raiseAndLowerNotes converts it to ticks.
     */
    public
    double getAlteredNotesStart() {
        return
        (Double) globalProperties.get("altered_notes_start");
    }

    public
    double getAlteredNotesEnd() {
        return
        (Double) globalProperties.get("altered_notes_end");
    }

    public
    PositionUnit getAlteredNotesRegionUnit() {
        return
        (PositionUnit) globalProperties.get("altered_notes_region_unit");
    }

    /**
     * Shortest piece, in getAlteredNotesCutMinLengthUnit, that survives when a note is split at
     * the region border.
     */
    public double getAlteredNotesCutMinLength() {
        return
        (Double) globalProperties.get("altered_notes_cut_min_length");
    }

    public PositionUnit getAlteredNotesCutMinLengthUnit() {
        return
        (PositionUnit) globalProperties.get("altered_notes_cut_min_length_unit");
    }

    public
            AlteredNotesMode getAlteredNotesMode() {
        return
        (AlteredNotesMode) globalProperties.get("altered_notes_mode");
    }

    /**
     * Reads the altered_notes_region_cross_mode key; the method name differs from the key.
     */
    public AlteredNotesRegionCrossMode getAlteredNotesRegionMode() {
        return
                (AlteredNotesRegionCrossMode) globalProperties.get("altered_notes_region_cross_mode");
    }

    public
            ScaleMode getScaleMode() {
        return
                (ScaleMode) globalProperties.get("scale_mode");
    }

    public
    int getScaleBaseNote() {
        return
                (Integer) globalProperties.get("scale_base_note");
    }

    /**
     * ABSOLUTE returns the stored rythm, DIATONIC builds one from the diatonic description with
     * the current base note and scale offsets, and any other mode returns null.
     */
    public
    HarmonicRythm getHarmonicRythm() {
        HarmonicRythmMode harmonicRythmMode =
                getHarmonicRythmMode();
        if (harmonicRythmMode == HarmonicRythmMode.ABSOLUTE) {
            return
                    getAbsoluteHarmonicRythm();
        } else if (harmonicRythmMode == HarmonicRythmMode.DIATONIC) {
            return
                    getDiatonicHarmonicRythm().getHarmonicRythm(getScaleBaseNote(), getScaleOffsets());
        } else {
            return
                    null;
        }
    }

    /**
     * Counts measures within the harmonic rythm; stepGenerator keeps it wrapped to the rythm's
     * length in measures.
     */
    public int getHRMeasureIndex() {
        return
        (Integer) globalProperties.get("hr_measure_index");
    }

    /**
     * Writes the map directly, so no handler runs for this key.
     */
    public void setHRMeasureIndex(int i) {
        globalProperties.put(
                "hr_measure_index",
                i
        );
    }


     public
     boolean getAutoStepHRMeasureIndex() {
        return
        (Boolean) globalProperties.get("auto_step_hr_measure_index");
    }

    public boolean getResetHRMeasureIndexWhenHRSet() {
        return
        (Boolean) globalProperties.get("reset_hr_measure_index_when_hr_set");
    }

    /**
     * Clips the current rythm to the window from index to index + 1 measures, e.g. index 2 gives
     * the part from measure 2 to 3.
     */
    public
    HarmonicRythm getMeasureClippedHarmonicRythm(MeasureInfo mInfo) {
        HarmonicRythm hr =
                getHarmonicRythm();
        int index =
                getHRMeasureIndex();
        return
                hr.clipCopy(mInfo, index, index+1, PositionUnit.MEASURE_FRACTIONS);
    }

    public DiatonicHarmonicRythm getDiatonicHarmonicRythm() {
        return
        (DiatonicHarmonicRythm) globalProperties.get("diatonic_harmonic_rythm");
    }

    public HarmonicRythm getAbsoluteHarmonicRythm() {
        return
        (HarmonicRythm) globalProperties.get("absolute_harmonic_rythm");
    }

    public
    HarmonicRythmMode getHarmonicRythmMode() {
        return
        (HarmonicRythmMode) globalProperties.get("harmonic_rythm_mode");
    }

    /**
     * Returns null for a name that was never registered.
     */
    public
            MapDouble1DTo1D getNamedFunction(String name) {
        return
                namedFunctions.get(name);
    }

    public
            TimeSignature getTimeSignature() {
        return
        (TimeSignature) globalProperties.get("time_signature");
    }

    public
            double getBPM() {
        return
        (Double) globalProperties.get("bpm");
    }

    public
            double getBPMTarget() {
        return
        (Double) globalProperties.get("bpm_target");
    }


    public
    boolean getCopyBPMTargetToBPM() {
        return
        (Boolean) globalProperties.get("copy_bpm_target_to_bpm_on_step");
    }

    public
        double getTicksPerMeasure() {
        return
        (Double) globalProperties.get("ticks_per_measure");
    }

    /**
     * Returns the set_reverb_type flag; addSysExMessages sends the reverb type message only when
     * it is true. The other set-prefixed methods below read their flags the same way.
     */
    public boolean setReverbType() {
        return
                (Boolean) globalProperties.get("set_reverb_type");
    }

    public ReverbType getReverbType() {
        return
                (ReverbType) globalProperties.get("reverb_type");
    }

    public boolean setReverbTime() {
        return
                (Boolean) globalProperties.get("set_reverb_time");
    }

    public double getReverbTime() {
        return
                (Double) globalProperties.get("reverb_time");
    }

    public boolean setChorusType() {
        return
                (Boolean) globalProperties.get("set_chorus_type");
    }

    public ChorusType getChorusType() {
        return
                (ChorusType) globalProperties.get("chorus_type");
    }

    public boolean setChorusFeedback() {
        return
                (Boolean) globalProperties.get("set_chorus_feedback");
    }

    public double getChorusFeedback() {
        return
                (Double) globalProperties.get("chorus_feedback");
    }

    public boolean setChorusModDepth() {
        return
                (Boolean) globalProperties.get("set_chorus_mod_depth");
    }

    public double getChorusModDepth() {
        return
                (Double) globalProperties.get("chorus_mod_depth");
    }

    public boolean setChorusModRate() {
        return
                (Boolean) globalProperties.get("set_chorus_mod_rate");
    }

    public double getChorusModRate() {
        return
                (Double) globalProperties.get("chorus_mod_rate");
    }

    public boolean setChorusSendToReverb() {
        return
                (Boolean) globalProperties.get("set_chorus_send_to_reverb");
    }

    public double getChorusSendToReverb() {
        return
                (Double) globalProperties.get("chorus_send_to_reverb");
    }



    /**
     * Builds a new MeasureInfo from the current properties on each call, using the harmonic-rythm
     * measure index as the measure index.
     */
    @Override
    public
    MeasureInfo getMeasureInfo() {
        int measureIndex =
                getHRMeasureIndex();
        return
                new MeasureInfo(
                        getTimeSignature(),
                        getBPM(),
                        getBPMTarget(),
                        getTicksPerMeasure(),
                        measureIndex
                );
    }


    /**
     * Works on a copy so that replacing bpm does not change the caller's MeasureInfo, then asks
     * the copy for the tick count of one second.
     */
    double getTicksPerSecond(double bpm, MeasureInfo mInfo) {
        MeasureInfo mInfoCopy =
                mInfo.copy();
        mInfoCopy.bpm = bpm;
        return
                mInfoCopy.toTicks(1.0, PositionUnit.SECONDS);
    }

    /**
     * Rewinding the next ID first makes the IDs handed out during this measure start at the
     * committed value each time the measure is generated.
     */
    @Override
    public MusicalScore generateMeasure() {
        continueNotesNextID =
                continueNotesFirstID;
        MeasureInfo mInfo =
                getMeasureInfo();
        double bpm =
                mInfo.bpm;
        double bpmTarget =
                mInfo.bpmTarget;
        MusicalScore score =
                null;
        // The first generator's score object becomes the result, and each later score is merged
        // into it.
        for (AbstractGenerator gen : generators.values()) {
            MusicalScore generatorScore =
                    gen.generateMeasure(
                            mInfo
                    );
            if (score == null) {
                score =
                        generatorScore;
            } else {
                score.merge(generatorScore);
            }
        }
        if (score != null) {
            // With a ramp, the start rate comes from bpm and the end rate from bpm_target;
            // otherwise both come from bpm.
            if (bpmTarget != bpm) {
                score.startTicksPerSecond =
                        getTicksPerSecond(bpm, mInfo);
                score.endTicksPerSecond =
                        getTicksPerSecond(bpmTarget, mInfo);
            } else {
                score.startTicksPerSecond =
                        getTicksPerSecond(bpm, mInfo);
                score.endTicksPerSecond =
                        getTicksPerSecond(bpm, mInfo);
            }
            // Alteration runs after all generators are merged so that it sees every channel, and
            // before SysEx messages are added.
            raiseAndLowerNotes(
                    score,
                    mInfo
            );
            addSysExMessages(score, mInfo);
        }
        if (score == null) {
            // no generators: a single near-silent placeholder note
            score =
                    new MusicalScore();
            // The third argument is 0.75 of ticksPerMeasure, e.g. 72 with the default of 96; this
            // score gets no tempo, alteration or SysEx messages.
            AbsoluteNoteInfo noteInfo =
                    new AbsoluteNoteInfo(
                            1,
                            0.0,
                            mInfo.ticksPerMeasure*0.75
                    );
            noteInfo.onVelocity =
                    0.01;
            noteInfo.offVelocity =
                    1.0;
            score.addNoteOnOffInfo(
                    0,
                    noteInfo
            );
        }
        return
                score;
    }

    /**
     * Each flag is checked on its own, so any subset of messages may be sent. All messages share
     * one try block, so an exception from one builder skips the messages after it.
     */
    private void addSysExMessages(MusicalScore score, MeasureInfo mInfo) {
        try {
            if (setReverbType()) {
                score.setSysExMessage(0, UniversalSysExBuilder.DeviceControl.ReverbEffect.setReverbType(127, getReverbType().getTypeValue()).getMessage());
            }
            // Maps 0..1 onto 0..127, e.g. 0.5 gives 127 × 0.5 = 63.5, which rounds to 64; 1.2
            // gives 152.4, which is clamped to 127.
            if (setReverbTime()) {
                score.setSysExMessage(0, UniversalSysExBuilder.DeviceControl.ReverbEffect.setReverbTime(127, MathUtils.clampInt(Math.round(127.0 * getReverbTime()), 0, 127)).getMessage());
            }
            if (setChorusType()) {
                score.setSysExMessage(0, UniversalSysExBuilder.DeviceControl.ChorusEffect.setChorusType(127, getChorusType().getTypeValue()).getMessage());
            }
            if (setChorusFeedback()) {
                score.setSysExMessage(0, UniversalSysExBuilder.DeviceControl.ChorusEffect.setChorusFeedback(127, MathUtils.clampInt(Math.round(127.0 * getChorusFeedback()), 0, 127)).getMessage());
            }
            if (setChorusModDepth()) {
                score.setSysExMessage(0, UniversalSysExBuilder.DeviceControl.ChorusEffect.setChorusModDepth(127, MathUtils.clampInt(Math.round(127.0 * getChorusModDepth()), 0, 127)).getMessage());
            }
            if (setChorusModRate()) {
                score.setSysExMessage(0, UniversalSysExBuilder.DeviceControl.ChorusEffect.setChorusModRate(127, MathUtils.clampInt(Math.round(127.0 * getChorusModRate()), 0, 127)).getMessage());
            }
            if (setChorusSendToReverb()) {
                score.setSysExMessage(0, UniversalSysExBuilder.DeviceControl.ChorusEffect.setChorusSendToReverb(127, MathUtils.clampInt(Math.round(127.0 * getChorusSendToReverb()), 0, 127)).getMessage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidMidiDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns early with no semisteps, with an empty list for the active mode, or with no channels
     * left after the exclusions.
     */
    private void raiseAndLowerNotes(MusicalScore score, MeasureInfo mInfo) {
        int[] semisteps =
                getAlteredNotesSemisteps();
        if (semisteps.length == 0) {
            return;
        }
        AlteredNotesMode mode =
                getAlteredNotesMode();
        int[] pitchClasses =
                getAlteredNotesPitchClasses();
        int[] scaleIndices =
                getAlteredNotesScaleIndices();
        if (mode == AlteredNotesMode.PITCH_CLASSES && pitchClasses.length == 0) {
            return;
        }
        if (mode == AlteredNotesMode.SCALE_INDICES && scaleIndices.length == 0) {
            return;
        }
        ArrayList<Integer> channels =
                score.getActiveChannels();
        // Integer.valueOf makes these calls remove(Object), which drops channels 9 and 10 by
        // value; a plain int would call remove(int) and delete by list position.
        channels.remove(Integer.valueOf(9));
        channels.remove(Integer.valueOf(10));
        if (channels.size() == 0) {
            return;
        }
        AlteredNotesRegionCrossMode crossMode =
                getAlteredNotesRegionMode();
        PositionUnit regionUnit =
                getAlteredNotesRegionUnit();
        // The region bounds and minimum length are converted to ticks with the current
        // MeasureInfo, so every comparison below is in ticks.
        double low =
                mInfo.toTicks(getAlteredNotesStart(), regionUnit);
        double high =
                mInfo.toTicks(getAlteredNotesEnd(), regionUnit);
        Interval2D interval =
                new Interval2D(low, high);
        double minLength =
                mInfo.toTicks(getAlteredNotesCutMinLength(), getAlteredNotesCutMinLengthUnit());
        HarmonicRythm hRythm =
                getMeasureClippedHarmonicRythm(
                        mInfo
                );
        // Walks the segments of the clipped harmonic rythm, adding up their lengths to find each
        // segment's start tick.
        if (mode == AlteredNotesMode.SCALE_INDICES) { // generating affected pitch classes is a bit laborous
            double runningTick =
                    0;
            for (int i = 0; i < hRythm.size(); i++) {
                double start =
                        runningTick;
                double length =
                        mInfo.toTicks(hRythm.lengths[i], hRythm.lengthUnit);
                Interval2D defaultInterval =
                        new Interval2D(start, start + length);
                Interval2D pitchClassInterval =
                        defaultInterval.intersectCopy(interval);
                // A segment that overlaps the region by less than 0.0001 ticks is skipped, but its
                // length still advances the running tick.
                if (pitchClassInterval.getLength() < 0.0001) {
                    runningTick +=
                            length;
                    continue;
                }
                int[] pitchClasses2 =
                        new int[scaleIndices.length];
                int scaleBaseNote =
                        hRythm.getScaleBaseNote(i);
                int[] scaleOffsets =
                        hRythm.getScaleNoteOffsets(i);
                // Each scale index is resolved against this segment's base note and offsets, so
                // the same index can give different pitch classes in different segments.
                for (int j = 0; j < scaleIndices.length; j++) {
                    int absKey =
                            ChordIndexMode.RESTART_INDEX.getAbsoluteNote(
                                    scaleBaseNote,
                                    scaleOffsets,
                                    scaleIndices[j]
                            );
                    // Reduces the absolute note to a pitch class, e.g. note 44 gives 44 % 12 = 8.
                    pitchClasses2[j] =
                                    absKey % 12;
                }
                // Each call rewrites the channel lists, so a later segment works on notes that
                // earlier segments already shifted or split.
                modifyPitchClasses(
                        score,
                        crossMode,
                        pitchClassInterval,
                        pitchClasses2,
                        semisteps,
                        channels,
                        minLength
                );
                runningTick +=
                        length;
            }
        } else {
            // PITCH_CLASSES mode uses the configured pitch classes over the whole region in one
            // pass.
            modifyPitchClasses(
                    score,
                    crossMode,
                    interval,
                    pitchClasses,
                    semisteps,
                    channels,
                    minLength
            );
        }
    }

    /**
     * Rebuilds each channel as a new list of copies and replaces it in the score. A note that lies
     * wholly in the region is shifted by its semistep. One that crosses a border is split into
     * pieces, keeping only pieces of at least minLength. Any other note is copied unchanged.
     */
    private void modifyPitchClasses(MusicalScore score, AlteredNotesRegionCrossMode crossMode, Interval2D interval, int[] pitchClasses, int[] semisteps, ArrayList<Integer> channels, double minLength) {
        for (int c : channels) {
            AbsoluteNoteInfoList channelInfo =
                    score.get(c);
            AbsoluteNoteInfoList newInfo =
                    new AbsoluteNoteInfoList();
            for (AbsoluteNoteInfo info : channelInfo) {
                int pitchClass =
                        info.getPitchClass();
                AbsoluteNoteInfo copyMod =
                        info.copy();
                boolean addCopyMod =
                        true;
                // Only the first entry whose pitch class matches and whose note touches the region
                // acts on a note; the loop then breaks, so the note is never shifted twice in one
                // call.
                findPC:
                for (int j = 0; j < pitchClasses.length; j++) {
                    int pc = pitchClasses[j];
                    // Pairs pitch class j with semistep j modulo the semistep count, e.g. three
                    // pitch classes and semisteps {1, -1} shift by 1, -1, 1.
                    int step = semisteps[j % semisteps.length];
                    if (pitchClass != pc) {
                        continue findPC;
                    }
                    // pitch class matches
                    if (interval.within(copyMod.getInterval())) {
                        copyMod.note += step;
                        newInfo.add(copyMod);
                        addCopyMod =
                                false; // done the copy task
                        // then break the "find pc, note options" loop
                        break findPC;
                    }
                    // A note from 10 to 40 against a region from 24 to 96 has the pieces 10 to 24
                    // before, 24 to 40 clipped and none after; each piece shorter than minLength
                    // is dropped.
                    if (copyMod.intersectsInterval(interval)) {
                        // now we must create parts to cut and alter
                        addCopyMod =
                                false; // done the copy task
                        Interval2D noteInterval = copyMod.getInterval();
                        Interval2D clipInterval =
                                        noteInterval.intersectCopy(interval);
                        Interval2D infoBefore =
                                noteInterval.getIntervalBefore(clipInterval.lower);
                        Interval2D infoAfter =
                                noteInterval.getIntervalAfter(clipInterval.upper);
                        if (infoBefore.getLength() >= minLength) {
                            AbsoluteNoteInfo beforePart =
                                    copyMod.copy();
                            beforePart.onTick = infoBefore.lower;
                            beforePart.offTick = infoBefore.upper;
                            newInfo.add(beforePart);
                        }
                        // generate copy infos for each sub interval
                        // if the clipped part is long enough, make an info for it with the changed pitch
                        if (clipInterval.getLength() >= minLength) {
                            // Only CUT_AND_ALTER emits the shifted middle piece; any other mode
                            // drops it and keeps only the outer pieces.
                            switch (crossMode) {
                                case CUT_AND_ALTER:
                                    AbsoluteNoteInfo copyModClip =
                                            copyMod.copy();
                                    copyModClip.note += step;
                                    copyModClip.onTick = clipInterval.lower;
                                    copyModClip.offTick = clipInterval.upper;
                                    newInfo.add(copyModClip);
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (infoAfter.getLength() >= minLength) {
                            AbsoluteNoteInfo afterPart =
                                    copyMod.copy();
                            afterPart.onTick = infoAfter.lower;
                            afterPart.offTick = infoAfter.upper;
                            newInfo.add(afterPart);
                        }
                        // then break the "find pc, note options" loop
                        break findPC;
                    }
                }
                // Reached when no pitch-class entry matched, or when one matched but the note lay
                // outside the region.
                if (addCopyMod) {
                    newInfo.add(copyMod);
                }
                }
                score.put(c, newInfo);
            }
        }


    /**
     * Splits on underscores, e.g. "melody_2_note_length" reads sub-property "note_length" of the
     * generator "melody_2", creating it first if needed. A non-numeric second token throws
     * NumberFormatException, and any other first token reads the full name from the global map.
     */
    @Override
    public
            Object getGeneratorProperty(String propertyName) {
        String[] split =
                propertyName.split("_");
        String[] subProps =
                getSubProperties(split);
        String subProp =
                StringUtils.mergeWithSeparator(subProps, "_");
        String property1 =
                split[0];
        if (property1.equals("harmony")) {
            return
                getOrCreateHarmonyGenerator(Integer.parseInt(split[1])).getPropertyWithCheck(subProp);
        }
        if (property1.equals("melody")) {
            return
                getOrCreateMelodyGenerator(Integer.parseInt(split[1])).getPropertyWithCheck(subProp);
        }
        if (property1.equals("percussion")) {
            return
                getOrCreatePercussionGenerator(Integer.parseInt(split[1])).getPropertyWithCheck(subProp);
        }
        return
                globalProperties.get(propertyName);
    }

    /**
     * The key doubles as the generator's property prefix with an underscore added; a new generator
     * is appended to generators and so joins every later measure.
     */
    public
    HarmonyGenerator getOrCreateHarmonyGenerator(int order) {
        String key =
                "harmony_" + order;
        HarmonyGenerator gen =
                (HarmonyGenerator) generators.get(key);
        if (gen == null) {
            ChannelSemantics semantics =
                    ChannelSemantics.getHarmonyChannelWithOrder(order);
            gen =
                    new HarmonyGenerator(this, semantics, key + "_");
            generators.put(key, gen);
        }
        return
                gen;
    }

    public
    MelodyGenerator getOrCreateMelodyGenerator(int order) {
        String key =
                "melody_" + order;
        MelodyGenerator gen =
                (MelodyGenerator) generators.get(key);
        if (gen == null) {
            ChannelSemantics semantics =
                    ChannelSemantics.getMelodyChannelWithOrder(order);
            gen =
                    new MelodyGenerator(this, semantics, key + "_");
            generators.put(key, gen);
        }
        return
                gen;
    }

    public
    PercussionGenerator getOrCreatePercussionGenerator(int order) {
        String key =
                "percussion_" + order;
        PercussionGenerator gen =
                (PercussionGenerator) generators.get(key);
        if (gen == null) {
            ChannelSemantics semantics =
                    ChannelSemantics.getPercussionChannelWithOrder(order);
            gen =
                    new PercussionGenerator(this, semantics, key + "_");
            generators.put(key, gen);
        }
        return
                gen;
    }

    /**
     * Generator names are routed as in getGeneratorProperty. A global name goes to its handler, is
     * stored directly if it already has a non-null value, and is otherwise reported and dropped.
     */
    @Override
    public
            void setGeneratorProperty(String propertyName, Object newVal, ScriptEngine se) {
        String[] split =
                propertyName.split("_");
        String[] subProps =
                getSubProperties(split);
        String subProp =
                StringUtils.mergeWithSeparator(subProps, "_");
        String property1 =
                split[0];
        if (property1.equals("harmony")) {
            HarmonyGenerator harmGen =
                    getOrCreateHarmonyGenerator(Integer.parseInt(split[1]));
            harmGen.setSubProperties(subProps, subProp, newVal, se);
        } else if (property1.equals("melody")) {
            MelodyGenerator melGen =
                    getOrCreateMelodyGenerator(Integer.parseInt(split[1]));
            melGen.setSubProperties(subProps, subProp, newVal, se);
        } else if (property1.equals("percussion")) {
            PercussionGenerator percGen =
                    getOrCreatePercussionGenerator(Integer.parseInt(split[1]));
            percGen.setSubProperties(subProps, subProp, newVal, se);
        } else {
            PropertySetHandler handler =
                    handlers.get(propertyName);
            if (handler != null) {
                handler.propertySet(
                        newVal,
                        se
                );
            } else if (globalProperties.get(propertyName) == null) {
                System.out.println(this + " could not find the property: " + propertyName + " which was supposed to be set to: " + newVal);
            } else {
                globalProperties.put(
                        propertyName,
                        newVal
                );
            }
            // Runs after the value has been set, even if the name had no handler, and resets the
            // index only while reset_hr_measure_index_when_hr_set is true.
            if (propertyName.equals("diatonic_harmonic_rythm") || propertyName.equals("absolute_harmonic_rythm")) {
                if (getResetHRMeasureIndexWhenHRSet()) {
                    setHRMeasureIndex(0);
                }
            }
        }
    }

    /**
     * Order matters: generators step first, then the measure index advances and wraps, then the
     * continue-note IDs are committed, and bpm is replaced last, so the MeasureInfo used for
     * wrapping still carries the old bpm.
     */
    @Override
    public
            void stepGenerator() {
        for (AbstractGenerator gen : generators.values()) {
            gen.stepGenerator();
        }
        int hrIndex =
                getHRMeasureIndex();
        // advance to the next measure of the harmonic rythm
        if (getAutoStepHRMeasureIndex()) {
            hrIndex++;
        }
        // modulo as many measures as the hr tick length
        HarmonicRythm hRyth =
                getHarmonicRythm();
        MeasureInfo mInfo =
                getMeasureInfo();
        double ticksPerMeasure =
                mInfo.ticksPerMeasure;
        // The wrap divides the rythm's tick length by ticks per measure and rounds, e.g. 384 / 96
        // = 4 measures sends index 4 back to 0. It applies even without auto-stepping, so an
        // out-of-range index set by hand is wrapped as well.
        hrIndex %=
                (int)
                        Math
                                .round(
                                        hRyth
                                                .getTickLength(mInfo)/ticksPerMeasure
                                );
        setHRMeasureIndex(
                hrIndex
        );

        // Commits the IDs handed out this measure, so the next generateMeasure continues numbering
        // from here.
        continueNotesFirstID =
                continueNotesNextID;
        // When enabled, the next measure starts at the tempo this one ramped towards.
        if (getCopyBPMTargetToBPM()) {
            globalProperties.put(
                    "bpm",
                    getBPMTarget()
            );
        }
    }

    /**
     * Drops the category and order tokens, e.g. ["harmony", "1", "chord", "mode"] gives ["chord",
     * "mode"]; fewer than three tokens give an empty array.
     */
    String[] getSubProperties(String[] propertyRef) {
        String[] ret =
                new String[Math.max(propertyRef.length - 2, 0)];
        for (int i = 0; i < ret.length; i++) {
            ret[i] =
                    propertyRef[i + 2];
        }
        return
                ret;
    }

    /**
     * Accepts only Double, Boolean (as 1.0 or 0.0) and Integer; anything else, including Long,
     * Float or null, is reported and yields 0.
     */
    double convertToDouble(Object obj) {
        if (obj instanceof Double) {
            return
                    (Double) obj;
        } else if (obj instanceof Boolean) {
            return
                    (Boolean) obj ? 1.0 : 0.0;
        } else if (obj instanceof Integer) {
            return
                    (Integer) obj;
        }
        System.out.println(this + " can not convert " + obj + " to double " + (obj == null ? null : obj.getClass()));
        return
                0;
    }

    /**
     * Set once the convertArray helper has been evaluated through this generator; the helper is
     * not evaluated again afterwards.
     */
    private boolean haveAddedConvertArray;

    /**
     * Java double[] and int[] results are returned directly or widened. Any other result goes
     * through a script helper that copies it into a Java array made with
     * java.lang.reflect.Array.newInstance and Double.TYPE, which is why the cast to double[] can
     * succeed. A ScriptException yields an empty array.
     */
    public double[] parseDoubleArrayExpression(String expr, ScriptEngine se) {
        try {
            Object obj =
                    se.eval(expr);
            if (obj instanceof double[]) {
                return
                        (double[]) obj;
            } else if (obj instanceof int[]) {
                double[] doubleVals =
                        ArrayUtils.toDoubleArr((int[]) obj);
                return
                        doubleVals;
            }
            if (!haveAddedConvertArray) {
                String script =
                        "function convertArray(type, arr) {" +
                                "  var jArr = java.lang.reflect.Array.newInstance(type, arr.length);" +
                                "  for (var i = 0; i < arr.length; i++) {" +
                                "     jArr[i] = arr[i];" +
                                "  }" +
                                "  return jArr;" +
                                "};";
                se.eval(script);
                haveAddedConvertArray =
                        true;
            }
            // The value reaches the script through the engine binding named etwasRandom, which
            // stays set afterwards.
            se.put("etwasRandom", obj);
            obj =
                    se.eval("convertArray(java.lang.Double.TYPE, etwasRandom);");
            return
                    (double[]) obj;
        } catch (ScriptException e) {
            e.printStackTrace();
            System.out
                    .println(
                            this + " error when parsing " + expr
                    );
        }
        return
                new double[0];
    }

    /**
     * Tries a plain number parse first, so a literal like "0.5" needs no engine; any parse failure
     * falls through to script evaluation, and a script error yields 0.
     */
    public
            double parseDoubleExpression(String expr, ScriptEngine se) {
        try {
            double val =
                    Double.parseDouble(expr);
            return
                    val;
        } catch (Exception e) {
            try {
                Object result =
                        se.eval(expr);
                return
                        convertToDouble(result);
            } catch (ScriptException e1) {
                e1.printStackTrace();
                return
                        0;
            }
        }
    }

    /**
     * Each element is converted with the ROUND method, and an evaluation error gives an empty
     * array.
     */
    public
    int[] parseIntArrayExpression(String expr, ScriptEngine se) {
        double[] dubs =
                parseDoubleArrayExpression(expr, se);
        int[] ints =
                ArrayUtils
                        .convertAllToInt(
                                dubs,
                                DoubleToIntConvertMethod.ROUND
                        );
        return
                ints;
    }

    /**
     * Math.round rounds halves upward, e.g. 2.5 gives 3 and -2.5 gives -2.
     */
    public
            int parseIntExpression(String expr, ScriptEngine se) {
        double val =
                parseDoubleExpression(expr, se);
        return
                (int) Math.round(val);
    }

    /**
     * Any non-zero result is true, so a script returning true (converted to 1.0) or NaN is true,
     * while 0 or false is false.
     */
    public
            boolean parseBooleanExpression(String expr, ScriptEngine se) {
        double val =
                parseDoubleExpression(expr, se);
        if (val != 0) {
            return
                    true;
        }
        return
                false;
    }

    /**
     * A new list in registration order, so changes to it do not touch the named functions.
     */
    public
            ArrayList<String> getAllNamedFunctionNames() {
        return
                new ArrayList<String>(namedFunctions.keySet());
    }

    /**
     * Post-increment hands out the current ID and then advances, e.g. after a rewind to 5 the
     * calls return 5, then 6.
     */
    public
    int getNextContinueNoteID() {
        return
                continueNotesNextID++;
    }


    /**
     * Prefixes each generator property name, e.g. "harmony_1_" plus a sub-property name, matching
     * the names setGeneratorProperty accepts.
     */
    private void addPropertyValues(LinkedHashMap<String, Object> pValues, AbstractGenerator gen, String idPrefix) {
        LinkedHashMap<String, Object> properties =
                gen.getProperties();
        for (String property : properties.keySet()) {
            pValues.put(idPrefix + property, properties.get(property));
        }
    }

    /**
     * Creates generators 1..max of each kind as a side effect, so they remain in generators and
     * produce music afterwards. The result order is harmony, percussion, melody, then the global
     * properties.
     */
    public
    LinkedHashMap<String, Object> getAllPropertyValues(int maxMelodyGenerators, int maxHarmonyGenerators, int maxPercGen) {
        LinkedHashMap<String, Object> result =
                new LinkedHashMap<String, Object>();
        for (int i = 1; i <= maxHarmonyGenerators; i++) {
            HarmonyGenerator harmGen =
                    getOrCreateHarmonyGenerator(i);
            addPropertyValues(
                    result,
                    harmGen,
                    "harmony_" + i + "_"
            );
        }
        for (int i = 1; i <= maxPercGen; i++) {
            PercussionGenerator percGen =
                    getOrCreatePercussionGenerator(i);
            addPropertyValues(
                    result,
                    percGen,
                    "percussion_" + i + "_"
            );
        }
        for (int i = 1; i <= maxMelodyGenerators; i++) {
            MelodyGenerator melodyGen =
                    getOrCreateMelodyGenerator(i);
            addPropertyValues(
                    result,
                    melodyGen,
                    "melody_" + i + "_"
            );
        }
        result.putAll(
                globalProperties
        );
        return
                result;
    }

    /**
     * Goes through the three-argument version, so it also creates the listed generators on this
     * instance.
     */
    public
    LinkedHashMap<String, Object> getAllPropertyValues() {
        return
                getAllPropertyValues(
                        2, // maxMelodyGen
                        3, // harmony
                        2  // perc
                );
    }

    /**
     * Each name goes through getGeneratorProperty, so generator names may create generators, and
     * an unknown global name maps to null.
     */
    public
    LinkedHashMap<String, Object> getAllPropertyValuesFor(Set<String> properties) {
        LinkedHashMap<String, Object> result =
                new LinkedHashMap<String, Object>();
        for (String property : properties) {
            result.put(
                    property,
                    getGeneratorProperty(property)
            );
        }
        return
                result;
    }

    /**
     * Reads property names and defaults from a throwaway instance. Elements sit inside one
     * xs:choice with no order and any count. XMLUtils decides for each property whether it adds an
     * element body to typeRep or an attribute to attrRep, and the enum and complex type maps are
     * passed through to it.
     */
    public
    static
    String getXMLSchemaTypesForProperties(int maxMelodyGenerators, int maxHarmonyGenerators, int maxPercGen, String namePropertiesT, LinkedHashMap<Class<?>, String> enumTypesSet, LinkedHashMap<Class<?>, String> complexTypesSet, boolean addNamespaceInPropertyName) {
        MusicGeneratorImpl gen =
                new MusicGeneratorImpl();
        LinkedHashMap<String, Object> properties =
                gen.getAllPropertyValues(maxMelodyGenerators, maxHarmonyGenerators, maxPercGen);
        StringBuilder elemRep =
                new StringBuilder();
        StringBuilder attrRep =
                new StringBuilder();
        StringBuilder result =
                new StringBuilder();
        elemRep
                .append("  <xs:choice minOccurs=\"0\" maxOccurs=\"unbounded\">\n");
        // use a choice element to allow the input to be shuffled a bit, no order is required.
        for (String propertyName : properties.keySet()) {
            Object val =
                    properties.get(propertyName);
            String elemName =
                    propertyName;
            StringBuilder typeRep =
                    new StringBuilder();
            boolean isElemLevelThere =
                    XMLUtils
                            .getXMLSchemaAttributeOrElement(
                                    null,
                                    elemName,
                                    propertyName,
                                    val,
                                    typeRep,
                                    attrRep,
                                    enumTypesSet,
                                    complexTypesSet,
                                    true,
                                    addNamespaceInPropertyName
                            );
            // Only properties reported as element-level become elements; the attributes collected
            // in attrRep follow the choice inside the same complexType.
            if (isElemLevelThere) {
                elemRep.append("    <xs:element name=\"" + elemName + "\" >\n");
                elemRep.append("     <xs:complexType>\n");
                elemRep.append("      <xs:sequence>\n");
                elemRep.append(typeRep.toString());
                elemRep.append("      </xs:sequence>\n");
                elemRep.append("     </xs:complexType>\n");
                elemRep.append("    </xs:element>\n");
            }
        }
        elemRep
                .append("  </xs:choice>\n");
        result.append(
                "<xs:complexType name=\"" + namePropertiesT + "\" >\n"
        );
        result.append(
                elemRep.toString()
        );
        result.append(
                attrRep.toString()
        );
        result.append(
                "</xs:complexType>\n"
        );
        return
                result.toString();
    }

    /**
     * Writes one constant per property, e.g. "scale_type" becomes SCALE_TYPE = "scale_type".
     */
    public
    static
    String generateConstantsString(int maxMelodyGenerators, int maxHarmonyGenerators, int maxPercGen) {
        StringBuilder result = new StringBuilder();
        MusicGeneratorImpl gen = new MusicGeneratorImpl();
        LinkedHashMap<String, Object> properties = gen.getAllPropertyValues(maxMelodyGenerators, maxHarmonyGenerators, maxPercGen);
        for (String property : properties.keySet()) {
            result.append("    public static final String ");
            result.append(property.toUpperCase() + " = ");
            result.append("\"" + property + "\";\n");
        }
        return
                result.toString();
    }

    /**
     * The prefix is matched case-insensitively and then cut off by length, e.g. "harmony_1_" turns
     * "harmony_1_chord_mode" into CHORD_MODE = "chord_mode"; properties of other generators and
     * the globals are skipped.
     */
    public
    static
    String generateConstantsWithPrefixString(String prefix, int maxMelodyGenerators, int maxHarmonyGenerators, int maxPercGen) {
        StringBuilder result =
                new StringBuilder();
        MusicGeneratorImpl gen =
                new MusicGeneratorImpl();
        LinkedHashMap<String, Object> properties =
                gen.getAllPropertyValues(maxMelodyGenerators, maxHarmonyGenerators, maxPercGen);
        String lowerPrefix = prefix.toLowerCase();
        for (String property : properties.keySet()) {
            if (property.toLowerCase().startsWith(lowerPrefix)) {
                String constantFullLength = property.substring(prefix.length());
                result.append("    public static final String ");
                result.append(constantFullLength.toUpperCase() + " = ");
                result.append("\"" + constantFullLength + "\";\n");
            }
        }
        return
                result.toString();
    }

    /**
     * Writes only the package line and the opening of the class; the caller appends the closing
     * brace.
     */
    public
    static
    void getClassPrefix(String outDir, String className, StringBuilder prefix) {
        prefix.append(
                "package " + outDir + ";\n\n"
        );
        prefix.append(
                "public class " + className + " {\n\n"
        );
    }

    /**
     * Writes four class files under "src/" plus the package path, relative to the working
     * directory, each built from instances with 3 melody, 5 harmony and 3 percussion generators.
     * An IOException or other failure propagates to the caller.
     */
    public
            static
            void generateMusicGeneratorConstantsClass() throws Exception {
        String outDir = "com.talmerix.musicgenerator";
        StringBuilder musicGeneratorConstants =
                new StringBuilder();
        getClassPrefix(
                outDir,
                "MusicGeneratorConstants",
                musicGeneratorConstants
        );
        musicGeneratorConstants.append(
                generateConstantsString(
                        3,
                        5,
                        3
                )
        );
        musicGeneratorConstants
                .append("}\n");
        FileUtils
                .writeToFile(
                        new File(
                                "src/" + outDir.replace(".", "/") + "/MusicGeneratorConstants.java"
                        ),
                        musicGeneratorConstants.toString()
                );

        StringBuilder harmonyGeneratorConstants =
                new StringBuilder();
        getClassPrefix(
                outDir,
                "HarmonyGeneratorConstants",
                harmonyGeneratorConstants
        );
        harmonyGeneratorConstants.append(
                generateConstantsWithPrefixString(
                        "harmony_1_",
                        3,
                        5,
                        3
                )
        );
        harmonyGeneratorConstants
                .append("}\n");
        FileUtils
                .writeToFile(
                        new File(
                                "src/" + outDir.replace(".", "/") + "/HarmonyGeneratorConstants.java"
                        ),
                        harmonyGeneratorConstants.toString()
                );

        StringBuilder percussionGeneratorConstants =
                new StringBuilder();
        getClassPrefix(
                outDir,
                "PercussionGeneratorConstants",
                percussionGeneratorConstants
        );
        percussionGeneratorConstants.append(
                generateConstantsWithPrefixString(
                        "percussion_1_",
                        3,
                        5,
                        3
                )
        );
        percussionGeneratorConstants
                .append("}\n");
        FileUtils
                .writeToFile(
                        new File(
                                "src/" + outDir.replace(".", "/") + "/PercussionGeneratorConstants.java"
                        ),
                        percussionGeneratorConstants.toString()
                );

        StringBuilder melodyGeneratorConstants =
                new StringBuilder();
        getClassPrefix(
                outDir,
                "MelodyGeneratorConstants",
                melodyGeneratorConstants
        );
        melodyGeneratorConstants.append(
                generateConstantsWithPrefixString(
                        "melody_1_",
                        3,
                        5,
                        3
                )
        );
        melodyGeneratorConstants
                .append("}\n");
        FileUtils
                .writeToFile(
                        new File(
                                "src/" + outDir.replace(".", "/") + "/MelodyGeneratorConstants.java"
                        ),
                        melodyGeneratorConstants.toString()
                );
    }

    /**
     * Returns the live object rather than a copy.
     */
    public
    ValidatedProperties getValidatedProperties() {
        return
                validatedProperties;
    }

}
