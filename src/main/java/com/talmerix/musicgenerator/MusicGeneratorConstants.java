/*
 * Defines a flat set of public static final String constants and nothing else: no methods, no
 * instance fields and no mutable state, so nothing must be set up or called in any order before
 * reading them. The values fall into three runs by prefix. First come the harmony_5_ entries, then
 * the melody_3_ entries, then entries with neither prefix, such as time_signature, bpm, the scale
 * and altered_notes keys, the reverb and chorus pairs, the linear_interp pairs and the
 * global_volume keys. Within each run, related names sit together in fixed-shape groups, so a new
 * entry is easiest to check by copying the shape of its neighbours.
 */
package com.talmerix.musicgenerator;

/**
 * Holds the string keys for the harmony 5 settings. Each value is its constant's name in lower
 * case, and every value begins with "harmony_5_" but those of the melody 3 keys at the end, which
 * begin with "melody_3_". Each field is a static final String set from a
 * literal, so it is a compile-time constant. The Java compiler copies the text into every class
 * that reads it, so a changed value only reaches those classes once they are recompiled as well.
 * All values are distinct. If two ever matched, anything that looks settings up by these strings
 * could no longer tell the two apart.
 */
public class MusicGeneratorConstants
{
	/**
	 * Six ties entries open the harmony_5_ run. Only the literal on the right is ever compared.
	 * Renaming the Java field leaves the stored string as it was, while editing the literal
	 * changes the key every reader receives, even though the field name stays the same.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_END = "harmony_5_block_chords_ties_end";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_ITERATIONS = "harmony_5_block_chords_ties_iterations";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_REGION_UNIT = "harmony_5_block_chords_ties_region_unit";
	/**
	 * The plain max_distance value is a prefix of the max_distance_unit value on the next line, so
	 * startsWith("harmony_5_block_chords_ties_max_distance") accepts both strings; only an exact
	 * equals comparison keeps the value and its unit apart.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_MAX_DISTANCE = "harmony_5_block_chords_ties_max_distance";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_MAX_DISTANCE_UNIT = "harmony_5_block_chords_ties_max_distance_unit";
	/**
	 * Reading any of these fields from another class does not by itself cause this class to be
	 * initialized, because Java exempts access to a constant variable from that trigger.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_NOTE_MEASURE = "harmony_5_block_chords_ties_note_measure";

	/**
	 * The create and prolong continue-notes entries differ only in their fourth word and share
	 * both the prefix harmony_5_block_chords_ and the suffix _continue_notes, so each must be
	 * compared in full.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_CREATE_CONTINUE_NOTES = "harmony_5_block_chords_create_continue_notes";
	public final static String HARMONY_5_BLOCK_CHORDS_PROLONG_CONTINUE_NOTES = "harmony_5_block_chords_prolong_continue_notes";

	/**
	 * Six strum entries follow. Because each value is a constant expression, it can serve as a
	 * case label in a switch over a String. Such a switch throws NullPointerException when the
	 * string being switched on is null, so a lookup that may receive a missing key has to test for
	 * null first.
	 */
	public final static String HARMONY_5_STRUM_ON = "harmony_5_strum_on";
	public final static String HARMONY_5_STRUM_ABOVE_BELOW_PATTERN = "harmony_5_strum_above_below_pattern";
	/**
	 * harmony_5_strum_delays is a prefix of the three entries after it (_unit, _deviations and
	 * _deviations_unit), and _deviations is in turn a prefix of _deviations_unit, so prefix
	 * matching on any of these returns more than one key.
	 */
	public final static String HARMONY_5_STRUM_DELAYS = "harmony_5_strum_delays";
	public final static String HARMONY_5_STRUM_DELAYS_UNIT = "harmony_5_strum_delays_unit";
	public final static String HARMONY_5_STRUM_DELAYS_DEVIATIONS = "harmony_5_strum_delays_deviations";
	public final static String HARMONY_5_STRUM_DELAYS_DEVIATIONS_UNIT = "harmony_5_strum_delays_deviations_unit";

	/**
	 * The chord index, clip and backphrase entries form the largest block of
	 * harmony_5_block_chords_ names. Reordering these lines changes no value, because each field
	 * is set from its own literal and none refers to another.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_CHORD_INDEX_MODE = "harmony_5_block_chords_chord_index_mode";
	public final static String HARMONY_5_BLOCK_CHORDS_INDEX_OFFSET = "harmony_5_block_chords_index_offset";
	public final static String HARMONY_5_BLOCK_CHORDS_KEEP_INDEX_WITHIN_MEASURE = "harmony_5_block_chords_keep_index_within_measure";
	public final static String HARMONY_5_BLOCK_CHORDS_COPY_INDEX_WHEN_STEP = "harmony_5_block_chords_copy_index_when_step";
	/**
	 * Six clip entries follow. Start and end have no _unit twin of their own, while min_length
	 * does, and harmony_5_block_chords_clip_min_length is a prefix of
	 * harmony_5_block_chords_clip_min_length_unit.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_MODE = "harmony_5_block_chords_clip_mode";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_START = "harmony_5_block_chords_clip_start";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_END = "harmony_5_block_chords_clip_end";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_UNIT = "harmony_5_block_chords_clip_unit";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_MIN_LENGTH = "harmony_5_block_chords_clip_min_length";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_MIN_LENGTH_UNIT = "harmony_5_block_chords_clip_min_length_unit";
	/**
	 * This unnumbered octave_offsets value is a prefix of the seven numbered ones declared further
	 * down, _1 through _7. A loop that appends an index to this value builds those numbered
	 * strings, never this one.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS = "harmony_5_block_chords_octave_offsets";
	/**
	 * All five backphrase entries start with harmony_5_block_chords_backphrase, which is itself
	 * the value of the field two lines down. Only exact string equality separates that base entry
	 * from _method, _unit, _min_length and _min_length_unit.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_METHOD = "harmony_5_block_chords_backphrase_method";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_UNIT = "harmony_5_block_chords_backphrase_unit";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE = "harmony_5_block_chords_backphrase";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_MIN_LENGTH = "harmony_5_block_chords_backphrase_min_length";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_MIN_LENGTH_UNIT = "harmony_5_block_chords_backphrase_min_length_unit";

	/**
	 * A function group starts here. Each such group has five entries in the fixed order function,
	 * _multiplier, _bias, _frequency, _phase, formed by appending those suffixes to the group's
	 * function string. For example, "harmony_5_note_vel_transform_det_function" + "_bias" gives
	 * exactly the value of the bias field two lines below.
	 */
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION = "harmony_5_note_vel_transform_det_function";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_MULTIPLIER = "harmony_5_note_vel_transform_det_function_multiplier";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_BIAS = "harmony_5_note_vel_transform_det_function_bias";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_FREQUENCY = "harmony_5_note_vel_transform_det_function_frequency";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_PHASE = "harmony_5_note_vel_transform_det_function_phase";
	/**
	 * The beat density group repeats the same five-entry shape, so
	 * "harmony_5_beat_density_function" + "_phase" equals HARMONY_5_BEAT_DENSITY_FUNCTION_PHASE.
	 */
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION = "harmony_5_beat_density_function";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_MULTIPLIER = "harmony_5_beat_density_function_multiplier";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_BIAS = "harmony_5_beat_density_function_bias";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_FREQUENCY = "harmony_5_beat_density_function_frequency";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_PHASE = "harmony_5_beat_density_function_phase";
	/**
	 * The strum below group shares the prefix harmony_5_strum_ with the strum block near the top.
	 * A startsWith("harmony_5_strum_") test therefore picks up eleven keys in all: six from that
	 * earlier block and these five.
	 */
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION = "harmony_5_strum_below_function";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_MULTIPLIER = "harmony_5_strum_below_function_multiplier";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_BIAS = "harmony_5_strum_below_function_bias";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_FREQUENCY = "harmony_5_strum_below_function_frequency";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_PHASE = "harmony_5_strum_below_function_phase";

	/**
	 * The arpeggio group extends the five function entries with step_mode, use_target, target and
	 * current_value, giving nine entries that all start with harmony_5_arpeggio_.
	 */
	public final static String HARMONY_5_ARPEGGIO_FUNCTION = "harmony_5_arpeggio_function";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_MULTIPLIER = "harmony_5_arpeggio_function_multiplier";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_BIAS = "harmony_5_arpeggio_function_bias";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_FREQUENCY = "harmony_5_arpeggio_function_frequency";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_PHASE = "harmony_5_arpeggio_function_phase";
	public final static String HARMONY_5_ARPEGGIO_STEP_MODE = "harmony_5_arpeggio_step_mode";
	public final static String HARMONY_5_ARPEGGIO_USE_TARGET = "harmony_5_arpeggio_use_target";
	/**
	 * harmony_5_arpeggio_target is not a prefix of harmony_5_arpeggio_use_target, since use_ comes
	 * before target there, but a suffix test such as endsWith("_target") matches both.
	 */
	public final static String HARMONY_5_ARPEGGIO_TARGET = "harmony_5_arpeggio_target";
	public final static String HARMONY_5_ARPEGGIO_CURRENT_VALUE = "harmony_5_arpeggio_current_value";
	/**
	 * Seven numbered octave_offsets entries follow, suffixes _1 to _7. Building one at runtime, as
	 * "harmony_5_block_chords_octave_offsets_" + 3, yields a String equal to
	 * HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_3 under equals but, unless interned, a different
	 * object, so == between them is false. An index of 0 or 8 names a string with no field here.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_1 = "harmony_5_block_chords_octave_offsets_1";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_2 = "harmony_5_block_chords_octave_offsets_2";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_3 = "harmony_5_block_chords_octave_offsets_3";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_4 = "harmony_5_block_chords_octave_offsets_4";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_5 = "harmony_5_block_chords_octave_offsets_5";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_6 = "harmony_5_block_chords_octave_offsets_6";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_7 = "harmony_5_block_chords_octave_offsets_7";
	/**
	 * Seven numbered pattern entries follow, suffixes _1 to _7. This class has no unnumbered
	 * harmony_5_block_chords_pattern entry, so "harmony_5_block_chords_pattern_" + n matches a
	 * field only for n from 1 to 7.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_1 = "harmony_5_block_chords_pattern_1";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_2 = "harmony_5_block_chords_pattern_2";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_3 = "harmony_5_block_chords_pattern_3";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_4 = "harmony_5_block_chords_pattern_4";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_5 = "harmony_5_block_chords_pattern_5";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_6 = "harmony_5_block_chords_pattern_6";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_7 = "harmony_5_block_chords_pattern_7";
	/**
	 * Seven numbered octave doubling entries follow. They share the prefix
	 * harmony_5_block_chords_octave_ with the octave_offsets entries, so a test on that shorter
	 * prefix picks up fifteen keys: the unnumbered offsets entry, its seven numbered siblings and
	 * these seven.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_1 = "harmony_5_block_chords_octave_doubling_patterns_1";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_2 = "harmony_5_block_chords_octave_doubling_patterns_2";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_3 = "harmony_5_block_chords_octave_doubling_patterns_3";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_4 = "harmony_5_block_chords_octave_doubling_patterns_4";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_5 = "harmony_5_block_chords_octave_doubling_patterns_5";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_6 = "harmony_5_block_chords_octave_doubling_patterns_6";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_7 = "harmony_5_block_chords_octave_doubling_patterns_7";

	/**
	 * The volume group shows the ten-entry shape used by most groups from here down. It has the
	 * five function entries, then step_mode, use_target, target, current_value and change_mode, in
	 * that order.
	 */
	public final static String HARMONY_5_VOLUME_FUNCTION = "harmony_5_volume_function";
	public final static String HARMONY_5_VOLUME_FUNCTION_MULTIPLIER = "harmony_5_volume_function_multiplier";
	public final static String HARMONY_5_VOLUME_FUNCTION_BIAS = "harmony_5_volume_function_bias";
	public final static String HARMONY_5_VOLUME_FUNCTION_FREQUENCY = "harmony_5_volume_function_frequency";
	public final static String HARMONY_5_VOLUME_FUNCTION_PHASE = "harmony_5_volume_function_phase";
	/**
	 * The second half of each ten-entry group lacks _function, so harmony_5_volume_step_mode and
	 * the four entries after it are missed by a prefix test on harmony_5_volume_function. A test
	 * on harmony_5_volume_ reaches all ten.
	 */
	public final static String HARMONY_5_VOLUME_STEP_MODE = "harmony_5_volume_step_mode";
	public final static String HARMONY_5_VOLUME_USE_TARGET = "harmony_5_volume_use_target";
	public final static String HARMONY_5_VOLUME_TARGET = "harmony_5_volume_target";
	public final static String HARMONY_5_VOLUME_CURRENT_VALUE = "harmony_5_volume_current_value";
	public final static String HARMONY_5_VOLUME_CHANGE_MODE = "harmony_5_volume_change_mode";

	/**
	 * Pan uses the same ten suffixes as volume. Swapping volume for pan in any volume value gives
	 * the matching pan value; for example, harmony_5_volume_target becomes harmony_5_pan_target.
	 */
	public final static String HARMONY_5_PAN_FUNCTION = "harmony_5_pan_function";
	public final static String HARMONY_5_PAN_FUNCTION_MULTIPLIER = "harmony_5_pan_function_multiplier";
	public final static String HARMONY_5_PAN_FUNCTION_BIAS = "harmony_5_pan_function_bias";
	public final static String HARMONY_5_PAN_FUNCTION_FREQUENCY = "harmony_5_pan_function_frequency";
	public final static String HARMONY_5_PAN_FUNCTION_PHASE = "harmony_5_pan_function_phase";
	public final static String HARMONY_5_PAN_STEP_MODE = "harmony_5_pan_step_mode";
	public final static String HARMONY_5_PAN_USE_TARGET = "harmony_5_pan_use_target";
	public final static String HARMONY_5_PAN_TARGET = "harmony_5_pan_target";
	public final static String HARMONY_5_PAN_CURRENT_VALUE = "harmony_5_pan_current_value";
	public final static String HARMONY_5_PAN_CHANGE_MODE = "harmony_5_pan_change_mode";

	/**
	 * Resonance keeps the ten-entry shape, and every value in the group starts with
	 * harmony_5_resonance_.
	 */
	public final static String HARMONY_5_RESONANCE_FUNCTION = "harmony_5_resonance_function";
	public final static String HARMONY_5_RESONANCE_FUNCTION_MULTIPLIER = "harmony_5_resonance_function_multiplier";
	public final static String HARMONY_5_RESONANCE_FUNCTION_BIAS = "harmony_5_resonance_function_bias";
	public final static String HARMONY_5_RESONANCE_FUNCTION_FREQUENCY = "harmony_5_resonance_function_frequency";
	public final static String HARMONY_5_RESONANCE_FUNCTION_PHASE = "harmony_5_resonance_function_phase";
	public final static String HARMONY_5_RESONANCE_STEP_MODE = "harmony_5_resonance_step_mode";
	public final static String HARMONY_5_RESONANCE_USE_TARGET = "harmony_5_resonance_use_target";
	public final static String HARMONY_5_RESONANCE_TARGET = "harmony_5_resonance_target";
	public final static String HARMONY_5_RESONANCE_CURRENT_VALUE = "harmony_5_resonance_current_value";
	public final static String HARMONY_5_RESONANCE_CHANGE_MODE = "harmony_5_resonance_change_mode";

	/**
	 * In the cutoff frequency group, the word frequency appears twice in the _function_frequency
	 * entry. The first belongs to the group name and the second is the usual fourth suffix, so
	 * that entry still fits group name + _function + _frequency.
	 */
	public final static String HARMONY_5_CUTOFF_FREQUENCY_FUNCTION = "harmony_5_cutoff_frequency_function";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_FUNCTION_MULTIPLIER = "harmony_5_cutoff_frequency_function_multiplier";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_FUNCTION_BIAS = "harmony_5_cutoff_frequency_function_bias";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_FUNCTION_FREQUENCY = "harmony_5_cutoff_frequency_function_frequency";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_FUNCTION_PHASE = "harmony_5_cutoff_frequency_function_phase";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_STEP_MODE = "harmony_5_cutoff_frequency_step_mode";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_USE_TARGET = "harmony_5_cutoff_frequency_use_target";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_TARGET = "harmony_5_cutoff_frequency_target";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_CURRENT_VALUE = "harmony_5_cutoff_frequency_current_value";
	public final static String HARMONY_5_CUTOFF_FREQUENCY_CHANGE_MODE = "harmony_5_cutoff_frequency_change_mode";

	/**
	 * Reverb send and chorus send each keep the ten-entry shape. Both contain _send_, so a
	 * substring test on _send_ over the harmony_5_ run finds the twenty entries of these two
	 * groups.
	 */
	public final static String HARMONY_5_REVERB_SEND_FUNCTION = "harmony_5_reverb_send_function";
	public final static String HARMONY_5_REVERB_SEND_FUNCTION_MULTIPLIER = "harmony_5_reverb_send_function_multiplier";
	public final static String HARMONY_5_REVERB_SEND_FUNCTION_BIAS = "harmony_5_reverb_send_function_bias";
	public final static String HARMONY_5_REVERB_SEND_FUNCTION_FREQUENCY = "harmony_5_reverb_send_function_frequency";
	public final static String HARMONY_5_REVERB_SEND_FUNCTION_PHASE = "harmony_5_reverb_send_function_phase";
	public final static String HARMONY_5_REVERB_SEND_STEP_MODE = "harmony_5_reverb_send_step_mode";
	public final static String HARMONY_5_REVERB_SEND_USE_TARGET = "harmony_5_reverb_send_use_target";
	public final static String HARMONY_5_REVERB_SEND_TARGET = "harmony_5_reverb_send_target";
	public final static String HARMONY_5_REVERB_SEND_CURRENT_VALUE = "harmony_5_reverb_send_current_value";
	public final static String HARMONY_5_REVERB_SEND_CHANGE_MODE = "harmony_5_reverb_send_change_mode";

	/**
	 * A contains("chorus_send_") test matches these ten entries and also the unprefixed
	 * chorus_send_to_reverb pair near the end, while startsWith("chorus_send_") matches only the
	 * pair.
	 */
	public final static String HARMONY_5_CHORUS_SEND_FUNCTION = "harmony_5_chorus_send_function";
	public final static String HARMONY_5_CHORUS_SEND_FUNCTION_MULTIPLIER = "harmony_5_chorus_send_function_multiplier";
	public final static String HARMONY_5_CHORUS_SEND_FUNCTION_BIAS = "harmony_5_chorus_send_function_bias";
	public final static String HARMONY_5_CHORUS_SEND_FUNCTION_FREQUENCY = "harmony_5_chorus_send_function_frequency";
	public final static String HARMONY_5_CHORUS_SEND_FUNCTION_PHASE = "harmony_5_chorus_send_function_phase";
	public final static String HARMONY_5_CHORUS_SEND_STEP_MODE = "harmony_5_chorus_send_step_mode";
	public final static String HARMONY_5_CHORUS_SEND_USE_TARGET = "harmony_5_chorus_send_use_target";
	public final static String HARMONY_5_CHORUS_SEND_TARGET = "harmony_5_chorus_send_target";
	public final static String HARMONY_5_CHORUS_SEND_CURRENT_VALUE = "harmony_5_chorus_send_current_value";
	public final static String HARMONY_5_CHORUS_SEND_CHANGE_MODE = "harmony_5_chorus_send_change_mode";

	/**
	 * Tremolo depth keeps the ten-entry shape, and every value in the group starts with
	 * harmony_5_tremolo_depth_.
	 */
	public final static String HARMONY_5_TREMOLO_DEPTH_FUNCTION = "harmony_5_tremolo_depth_function";
	public final static String HARMONY_5_TREMOLO_DEPTH_FUNCTION_MULTIPLIER = "harmony_5_tremolo_depth_function_multiplier";
	public final static String HARMONY_5_TREMOLO_DEPTH_FUNCTION_BIAS = "harmony_5_tremolo_depth_function_bias";
	public final static String HARMONY_5_TREMOLO_DEPTH_FUNCTION_FREQUENCY = "harmony_5_tremolo_depth_function_frequency";
	public final static String HARMONY_5_TREMOLO_DEPTH_FUNCTION_PHASE = "harmony_5_tremolo_depth_function_phase";
	public final static String HARMONY_5_TREMOLO_DEPTH_STEP_MODE = "harmony_5_tremolo_depth_step_mode";
	public final static String HARMONY_5_TREMOLO_DEPTH_USE_TARGET = "harmony_5_tremolo_depth_use_target";
	public final static String HARMONY_5_TREMOLO_DEPTH_TARGET = "harmony_5_tremolo_depth_target";
	public final static String HARMONY_5_TREMOLO_DEPTH_CURRENT_VALUE = "harmony_5_tremolo_depth_current_value";
	public final static String HARMONY_5_TREMOLO_DEPTH_CHANGE_MODE = "harmony_5_tremolo_depth_change_mode";

	/**
	 * The release, attack and decay groups all end their group name in _time. So
	 * "harmony_5_release_time" + "_function_multiplier" equals the value on the next line.
	 */
	public final static String HARMONY_5_RELEASE_TIME_FUNCTION = "harmony_5_release_time_function";
	public final static String HARMONY_5_RELEASE_TIME_FUNCTION_MULTIPLIER = "harmony_5_release_time_function_multiplier";
	public final static String HARMONY_5_RELEASE_TIME_FUNCTION_BIAS = "harmony_5_release_time_function_bias";
	public final static String HARMONY_5_RELEASE_TIME_FUNCTION_FREQUENCY = "harmony_5_release_time_function_frequency";
	public final static String HARMONY_5_RELEASE_TIME_FUNCTION_PHASE = "harmony_5_release_time_function_phase";
	public final static String HARMONY_5_RELEASE_TIME_STEP_MODE = "harmony_5_release_time_step_mode";
	public final static String HARMONY_5_RELEASE_TIME_USE_TARGET = "harmony_5_release_time_use_target";
	public final static String HARMONY_5_RELEASE_TIME_TARGET = "harmony_5_release_time_target";
	public final static String HARMONY_5_RELEASE_TIME_CURRENT_VALUE = "harmony_5_release_time_current_value";
	public final static String HARMONY_5_RELEASE_TIME_CHANGE_MODE = "harmony_5_release_time_change_mode";

	/**
	 * Attack time uses the same ten suffixes as release time; the two groups differ only in the
	 * word before _time.
	 */
	public final static String HARMONY_5_ATTACK_TIME_FUNCTION = "harmony_5_attack_time_function";
	public final static String HARMONY_5_ATTACK_TIME_FUNCTION_MULTIPLIER = "harmony_5_attack_time_function_multiplier";
	public final static String HARMONY_5_ATTACK_TIME_FUNCTION_BIAS = "harmony_5_attack_time_function_bias";
	public final static String HARMONY_5_ATTACK_TIME_FUNCTION_FREQUENCY = "harmony_5_attack_time_function_frequency";
	public final static String HARMONY_5_ATTACK_TIME_FUNCTION_PHASE = "harmony_5_attack_time_function_phase";
	public final static String HARMONY_5_ATTACK_TIME_STEP_MODE = "harmony_5_attack_time_step_mode";
	public final static String HARMONY_5_ATTACK_TIME_USE_TARGET = "harmony_5_attack_time_use_target";
	public final static String HARMONY_5_ATTACK_TIME_TARGET = "harmony_5_attack_time_target";
	public final static String HARMONY_5_ATTACK_TIME_CURRENT_VALUE = "harmony_5_attack_time_current_value";
	public final static String HARMONY_5_ATTACK_TIME_CHANGE_MODE = "harmony_5_attack_time_change_mode";

	/**
	 * Decay time closes the harmony_5_ run. These five entries keep the function-group order:
	 * function, _multiplier, _bias, _frequency and _phase.
	 */
	public final static String HARMONY_5_DECAY_TIME_FUNCTION = "harmony_5_decay_time_function";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_MULTIPLIER = "harmony_5_decay_time_function_multiplier";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_BIAS = "harmony_5_decay_time_function_bias";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_FREQUENCY = "harmony_5_decay_time_function_frequency";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_PHASE = "harmony_5_decay_time_function_phase";
	/**
	 * The melody_3_ run starts here and reuses the suffixes of the harmony_5_ run. Replacing
	 * harmony_5_ with melody_3_ in harmony_5_volume_step_mode yields exactly this value.
	 */
	public final static String MELODY_3_VOLUME_STEP_MODE = "melody_3_volume_step_mode";
	public final static String MELODY_3_VOLUME_USE_TARGET = "melody_3_volume_use_target";
	public final static String MELODY_3_VOLUME_TARGET = "melody_3_volume_target";
	public final static String MELODY_3_VOLUME_CURRENT_VALUE = "melody_3_volume_current_value";
	public final static String MELODY_3_VOLUME_CHANGE_MODE = "melody_3_volume_change_mode";
	/**
	 * Melody 3 pan is a full ten-entry group. Since harmony_5_ and melody_3_ differ in their first
	 * letter, no value from one run is a prefix of a value from the other.
	 */
	public final static String MELODY_3_PAN_FUNCTION = "melody_3_pan_function";
	public final static String MELODY_3_PAN_FUNCTION_MULTIPLIER = "melody_3_pan_function_multiplier";
	public final static String MELODY_3_PAN_FUNCTION_BIAS = "melody_3_pan_function_bias";
	public final static String MELODY_3_PAN_FUNCTION_FREQUENCY = "melody_3_pan_function_frequency";
	public final static String MELODY_3_PAN_FUNCTION_PHASE = "melody_3_pan_function_phase";
	public final static String MELODY_3_PAN_STEP_MODE = "melody_3_pan_step_mode";
	public final static String MELODY_3_PAN_USE_TARGET = "melody_3_pan_use_target";
	public final static String MELODY_3_PAN_TARGET = "melody_3_pan_target";
	public final static String MELODY_3_PAN_CURRENT_VALUE = "melody_3_pan_current_value";
	public final static String MELODY_3_PAN_CHANGE_MODE = "melody_3_pan_change_mode";
	/**
	 * Resonance, cutoff frequency, reverb send, chorus send, tremolo depth, release time, attack
	 * time and decay time follow here in the same order as in the harmony_5_ run, each as a
	 * ten-entry group.
	 */
	public final static String MELODY_3_RESONANCE_FUNCTION = "melody_3_resonance_function";
	public final static String MELODY_3_RESONANCE_FUNCTION_MULTIPLIER = "melody_3_resonance_function_multiplier";
	public final static String MELODY_3_RESONANCE_FUNCTION_BIAS = "melody_3_resonance_function_bias";
	public final static String MELODY_3_RESONANCE_FUNCTION_FREQUENCY = "melody_3_resonance_function_frequency";
	public final static String MELODY_3_RESONANCE_FUNCTION_PHASE = "melody_3_resonance_function_phase";
	public final static String MELODY_3_RESONANCE_STEP_MODE = "melody_3_resonance_step_mode";
	public final static String MELODY_3_RESONANCE_USE_TARGET = "melody_3_resonance_use_target";
	public final static String MELODY_3_RESONANCE_TARGET = "melody_3_resonance_target";
	public final static String MELODY_3_RESONANCE_CURRENT_VALUE = "melody_3_resonance_current_value";
	public final static String MELODY_3_RESONANCE_CHANGE_MODE = "melody_3_resonance_change_mode";
	/**
	 * Like its harmony_5_ counterpart, this cutoff frequency group has the word frequency twice in
	 * its _function_frequency entry.
	 */
	public final static String MELODY_3_CUTOFF_FREQUENCY_FUNCTION = "melody_3_cutoff_frequency_function";
	public final static String MELODY_3_CUTOFF_FREQUENCY_FUNCTION_MULTIPLIER = "melody_3_cutoff_frequency_function_multiplier";
	public final static String MELODY_3_CUTOFF_FREQUENCY_FUNCTION_BIAS = "melody_3_cutoff_frequency_function_bias";
	public final static String MELODY_3_CUTOFF_FREQUENCY_FUNCTION_FREQUENCY = "melody_3_cutoff_frequency_function_frequency";
	public final static String MELODY_3_CUTOFF_FREQUENCY_FUNCTION_PHASE = "melody_3_cutoff_frequency_function_phase";
	public final static String MELODY_3_CUTOFF_FREQUENCY_STEP_MODE = "melody_3_cutoff_frequency_step_mode";
	public final static String MELODY_3_CUTOFF_FREQUENCY_USE_TARGET = "melody_3_cutoff_frequency_use_target";
	public final static String MELODY_3_CUTOFF_FREQUENCY_TARGET = "melody_3_cutoff_frequency_target";
	public final static String MELODY_3_CUTOFF_FREQUENCY_CURRENT_VALUE = "melody_3_cutoff_frequency_current_value";
	public final static String MELODY_3_CUTOFF_FREQUENCY_CHANGE_MODE = "melody_3_cutoff_frequency_change_mode";
	public final static String MELODY_3_REVERB_SEND_FUNCTION = "melody_3_reverb_send_function";
	public final static String MELODY_3_REVERB_SEND_FUNCTION_MULTIPLIER = "melody_3_reverb_send_function_multiplier";
	public final static String MELODY_3_REVERB_SEND_FUNCTION_BIAS = "melody_3_reverb_send_function_bias";
	public final static String MELODY_3_REVERB_SEND_FUNCTION_FREQUENCY = "melody_3_reverb_send_function_frequency";
	public final static String MELODY_3_REVERB_SEND_FUNCTION_PHASE = "melody_3_reverb_send_function_phase";
	public final static String MELODY_3_REVERB_SEND_STEP_MODE = "melody_3_reverb_send_step_mode";
	public final static String MELODY_3_REVERB_SEND_USE_TARGET = "melody_3_reverb_send_use_target";
	public final static String MELODY_3_REVERB_SEND_TARGET = "melody_3_reverb_send_target";
	public final static String MELODY_3_REVERB_SEND_CURRENT_VALUE = "melody_3_reverb_send_current_value";
	public final static String MELODY_3_REVERB_SEND_CHANGE_MODE = "melody_3_reverb_send_change_mode";
	/**
	 * Twenty melody_3_ entries contain _send_, ten for reverb and ten for chorus, matching the
	 * twenty in the harmony_5_ run.
	 */
	public final static String MELODY_3_CHORUS_SEND_FUNCTION = "melody_3_chorus_send_function";
	public final static String MELODY_3_CHORUS_SEND_FUNCTION_MULTIPLIER = "melody_3_chorus_send_function_multiplier";
	public final static String MELODY_3_CHORUS_SEND_FUNCTION_BIAS = "melody_3_chorus_send_function_bias";
	public final static String MELODY_3_CHORUS_SEND_FUNCTION_FREQUENCY = "melody_3_chorus_send_function_frequency";
	public final static String MELODY_3_CHORUS_SEND_FUNCTION_PHASE = "melody_3_chorus_send_function_phase";
	public final static String MELODY_3_CHORUS_SEND_STEP_MODE = "melody_3_chorus_send_step_mode";
	public final static String MELODY_3_CHORUS_SEND_USE_TARGET = "melody_3_chorus_send_use_target";
	public final static String MELODY_3_CHORUS_SEND_TARGET = "melody_3_chorus_send_target";
	public final static String MELODY_3_CHORUS_SEND_CURRENT_VALUE = "melody_3_chorus_send_current_value";
	public final static String MELODY_3_CHORUS_SEND_CHANGE_MODE = "melody_3_chorus_send_change_mode";
	/**
	 * Tremolo depth keeps the ten-entry shape, and every value in the group starts with
	 * melody_3_tremolo_depth_.
	 */
	public final static String MELODY_3_TREMOLO_DEPTH_FUNCTION = "melody_3_tremolo_depth_function";
	public final static String MELODY_3_TREMOLO_DEPTH_FUNCTION_MULTIPLIER = "melody_3_tremolo_depth_function_multiplier";
	public final static String MELODY_3_TREMOLO_DEPTH_FUNCTION_BIAS = "melody_3_tremolo_depth_function_bias";
	public final static String MELODY_3_TREMOLO_DEPTH_FUNCTION_FREQUENCY = "melody_3_tremolo_depth_function_frequency";
	public final static String MELODY_3_TREMOLO_DEPTH_FUNCTION_PHASE = "melody_3_tremolo_depth_function_phase";
	public final static String MELODY_3_TREMOLO_DEPTH_STEP_MODE = "melody_3_tremolo_depth_step_mode";
	public final static String MELODY_3_TREMOLO_DEPTH_USE_TARGET = "melody_3_tremolo_depth_use_target";
	public final static String MELODY_3_TREMOLO_DEPTH_TARGET = "melody_3_tremolo_depth_target";
	public final static String MELODY_3_TREMOLO_DEPTH_CURRENT_VALUE = "melody_3_tremolo_depth_current_value";
	public final static String MELODY_3_TREMOLO_DEPTH_CHANGE_MODE = "melody_3_tremolo_depth_change_mode";
	public final static String MELODY_3_RELEASE_TIME_FUNCTION = "melody_3_release_time_function";
	public final static String MELODY_3_RELEASE_TIME_FUNCTION_MULTIPLIER = "melody_3_release_time_function_multiplier";
	public final static String MELODY_3_RELEASE_TIME_FUNCTION_BIAS = "melody_3_release_time_function_bias";
	public final static String MELODY_3_RELEASE_TIME_FUNCTION_FREQUENCY = "melody_3_release_time_function_frequency";
	public final static String MELODY_3_RELEASE_TIME_FUNCTION_PHASE = "melody_3_release_time_function_phase";
	public final static String MELODY_3_RELEASE_TIME_STEP_MODE = "melody_3_release_time_step_mode";
	public final static String MELODY_3_RELEASE_TIME_USE_TARGET = "melody_3_release_time_use_target";
	public final static String MELODY_3_RELEASE_TIME_TARGET = "melody_3_release_time_target";
	public final static String MELODY_3_RELEASE_TIME_CURRENT_VALUE = "melody_3_release_time_current_value";
	public final static String MELODY_3_RELEASE_TIME_CHANGE_MODE = "melody_3_release_time_change_mode";
	public final static String MELODY_3_ATTACK_TIME_FUNCTION = "melody_3_attack_time_function";
	public final static String MELODY_3_ATTACK_TIME_FUNCTION_MULTIPLIER = "melody_3_attack_time_function_multiplier";
	public final static String MELODY_3_ATTACK_TIME_FUNCTION_BIAS = "melody_3_attack_time_function_bias";
	public final static String MELODY_3_ATTACK_TIME_FUNCTION_FREQUENCY = "melody_3_attack_time_function_frequency";
	public final static String MELODY_3_ATTACK_TIME_FUNCTION_PHASE = "melody_3_attack_time_function_phase";
	public final static String MELODY_3_ATTACK_TIME_STEP_MODE = "melody_3_attack_time_step_mode";
	public final static String MELODY_3_ATTACK_TIME_USE_TARGET = "melody_3_attack_time_use_target";
	public final static String MELODY_3_ATTACK_TIME_TARGET = "melody_3_attack_time_target";
	public final static String MELODY_3_ATTACK_TIME_CURRENT_VALUE = "melody_3_attack_time_current_value";
	public final static String MELODY_3_ATTACK_TIME_CHANGE_MODE = "melody_3_attack_time_change_mode";
	public final static String MELODY_3_DECAY_TIME_FUNCTION = "melody_3_decay_time_function";
	public final static String MELODY_3_DECAY_TIME_FUNCTION_MULTIPLIER = "melody_3_decay_time_function_multiplier";
	public final static String MELODY_3_DECAY_TIME_FUNCTION_BIAS = "melody_3_decay_time_function_bias";
	public final static String MELODY_3_DECAY_TIME_FUNCTION_FREQUENCY = "melody_3_decay_time_function_frequency";
	public final static String MELODY_3_DECAY_TIME_FUNCTION_PHASE = "melody_3_decay_time_function_phase";
	public final static String MELODY_3_DECAY_TIME_STEP_MODE = "melody_3_decay_time_step_mode";
	public final static String MELODY_3_DECAY_TIME_USE_TARGET = "melody_3_decay_time_use_target";
	public final static String MELODY_3_DECAY_TIME_TARGET = "melody_3_decay_time_target";
	public final static String MELODY_3_DECAY_TIME_CURRENT_VALUE = "melody_3_decay_time_current_value";
	public final static String MELODY_3_DECAY_TIME_CHANGE_MODE = "melody_3_decay_time_change_mode";
	/**
	 * The three vibrato groups (rate, depth and delay) have no harmony_5_ counterpart in this
	 * class. All thirty of their values start with melody_3_vibrato_, and each group adds its own
	 * word after vibrato_.
	 */
	public final static String MELODY_3_VIBRATO_RATE_FUNCTION = "melody_3_vibrato_rate_function";
	public final static String MELODY_3_VIBRATO_RATE_FUNCTION_MULTIPLIER = "melody_3_vibrato_rate_function_multiplier";
	public final static String MELODY_3_VIBRATO_RATE_FUNCTION_BIAS = "melody_3_vibrato_rate_function_bias";
	public final static String MELODY_3_VIBRATO_RATE_FUNCTION_FREQUENCY = "melody_3_vibrato_rate_function_frequency";
	public final static String MELODY_3_VIBRATO_RATE_FUNCTION_PHASE = "melody_3_vibrato_rate_function_phase";
	public final static String MELODY_3_VIBRATO_RATE_STEP_MODE = "melody_3_vibrato_rate_step_mode";
	public final static String MELODY_3_VIBRATO_RATE_USE_TARGET = "melody_3_vibrato_rate_use_target";
	public final static String MELODY_3_VIBRATO_RATE_TARGET = "melody_3_vibrato_rate_target";
	public final static String MELODY_3_VIBRATO_RATE_CURRENT_VALUE = "melody_3_vibrato_rate_current_value";
	public final static String MELODY_3_VIBRATO_RATE_CHANGE_MODE = "melody_3_vibrato_rate_change_mode";
	/**
	 * melody_3_vibrato_depth_ and melody_3_tremolo_depth_ both end in _depth_, so a test on depth
	 * alone does not tell vibrato from tremolo.
	 */
	public final static String MELODY_3_VIBRATO_DEPTH_FUNCTION = "melody_3_vibrato_depth_function";
	public final static String MELODY_3_VIBRATO_DEPTH_FUNCTION_MULTIPLIER = "melody_3_vibrato_depth_function_multiplier";
	public final static String MELODY_3_VIBRATO_DEPTH_FUNCTION_BIAS = "melody_3_vibrato_depth_function_bias";
	public final static String MELODY_3_VIBRATO_DEPTH_FUNCTION_FREQUENCY = "melody_3_vibrato_depth_function_frequency";
	public final static String MELODY_3_VIBRATO_DEPTH_FUNCTION_PHASE = "melody_3_vibrato_depth_function_phase";
	public final static String MELODY_3_VIBRATO_DEPTH_STEP_MODE = "melody_3_vibrato_depth_step_mode";
	public final static String MELODY_3_VIBRATO_DEPTH_USE_TARGET = "melody_3_vibrato_depth_use_target";
	public final static String MELODY_3_VIBRATO_DEPTH_TARGET = "melody_3_vibrato_depth_target";
	public final static String MELODY_3_VIBRATO_DEPTH_CURRENT_VALUE = "melody_3_vibrato_depth_current_value";
	public final static String MELODY_3_VIBRATO_DEPTH_CHANGE_MODE = "melody_3_vibrato_depth_change_mode";
	/**
	 * Vibrato delay is the third vibrato group, and "melody_3_vibrato_delay_function" + "_phase"
	 * gives the value four lines down.
	 */
	public final static String MELODY_3_VIBRATO_DELAY_FUNCTION = "melody_3_vibrato_delay_function";
	public final static String MELODY_3_VIBRATO_DELAY_FUNCTION_MULTIPLIER = "melody_3_vibrato_delay_function_multiplier";
	public final static String MELODY_3_VIBRATO_DELAY_FUNCTION_BIAS = "melody_3_vibrato_delay_function_bias";
	public final static String MELODY_3_VIBRATO_DELAY_FUNCTION_FREQUENCY = "melody_3_vibrato_delay_function_frequency";
	public final static String MELODY_3_VIBRATO_DELAY_FUNCTION_PHASE = "melody_3_vibrato_delay_function_phase";
	public final static String MELODY_3_VIBRATO_DELAY_STEP_MODE = "melody_3_vibrato_delay_step_mode";
	public final static String MELODY_3_VIBRATO_DELAY_USE_TARGET = "melody_3_vibrato_delay_use_target";
	public final static String MELODY_3_VIBRATO_DELAY_TARGET = "melody_3_vibrato_delay_target";
	public final static String MELODY_3_VIBRATO_DELAY_CURRENT_VALUE = "melody_3_vibrato_delay_current_value";
	public final static String MELODY_3_VIBRATO_DELAY_CHANGE_MODE = "melody_3_vibrato_delay_change_mode";
	/**
	 * melody_3_portamento is a prefix of every value in this group and in the portamento time
	 * group that follows, twenty values in all. The two groups are told apart only by the whole
	 * string or by the longer prefix melody_3_portamento_time_.
	 */
	public final static String MELODY_3_PORTAMENTO_FUNCTION = "melody_3_portamento_function";
	public final static String MELODY_3_PORTAMENTO_FUNCTION_MULTIPLIER = "melody_3_portamento_function_multiplier";
	public final static String MELODY_3_PORTAMENTO_FUNCTION_BIAS = "melody_3_portamento_function_bias";
	public final static String MELODY_3_PORTAMENTO_FUNCTION_FREQUENCY = "melody_3_portamento_function_frequency";
	public final static String MELODY_3_PORTAMENTO_FUNCTION_PHASE = "melody_3_portamento_function_phase";
	public final static String MELODY_3_PORTAMENTO_STEP_MODE = "melody_3_portamento_step_mode";
	public final static String MELODY_3_PORTAMENTO_USE_TARGET = "melody_3_portamento_use_target";
	public final static String MELODY_3_PORTAMENTO_TARGET = "melody_3_portamento_target";
	public final static String MELODY_3_PORTAMENTO_CURRENT_VALUE = "melody_3_portamento_current_value";
	public final static String MELODY_3_PORTAMENTO_CHANGE_MODE = "melody_3_portamento_change_mode";
	/**
	 * Portamento time ends the melody_3_ run. Its values insert _time between portamento and the
	 * usual suffix, as in melody_3_portamento_time_change_mode.
	 */
	public final static String MELODY_3_PORTAMENTO_TIME_FUNCTION = "melody_3_portamento_time_function";
	public final static String MELODY_3_PORTAMENTO_TIME_FUNCTION_MULTIPLIER = "melody_3_portamento_time_function_multiplier";
	public final static String MELODY_3_PORTAMENTO_TIME_FUNCTION_BIAS = "melody_3_portamento_time_function_bias";
	public final static String MELODY_3_PORTAMENTO_TIME_FUNCTION_FREQUENCY = "melody_3_portamento_time_function_frequency";
	public final static String MELODY_3_PORTAMENTO_TIME_FUNCTION_PHASE = "melody_3_portamento_time_function_phase";
	public final static String MELODY_3_PORTAMENTO_TIME_STEP_MODE = "melody_3_portamento_time_step_mode";
	public final static String MELODY_3_PORTAMENTO_TIME_USE_TARGET = "melody_3_portamento_time_use_target";
	public final static String MELODY_3_PORTAMENTO_TIME_TARGET = "melody_3_portamento_time_target";
	public final static String MELODY_3_PORTAMENTO_TIME_CURRENT_VALUE = "melody_3_portamento_time_current_value";
	public final static String MELODY_3_PORTAMENTO_TIME_CHANGE_MODE = "melody_3_portamento_time_change_mode";
	/**
	 * From here on, values carry neither run prefix. Their position at the end of the class
	 * affects nothing, since every field is an independent constant.
	 */
	public final static String TIME_SIGNATURE = "time_signature";
	/**
	 * "harmonic_rythm_mode".startsWith("harmony_5_") is false because index 6 holds i here but y
	 * in harmony, although both strings begin with harmon.
	 */
	public final static String HARMONIC_RYTHM_MODE = "harmonic_rythm_mode";
	public final static String DIATONIC_HARMONIC_RYTHM = "diatonic_harmonic_rythm";
	public final static String ABSOLUTE_HARMONIC_RYTHM = "absolute_harmonic_rythm";
	public final static String TICKS_PER_MEASURE = "ticks_per_measure";
	/**
	 * bpm is a prefix of bpm_target, and both appear inside copy_bpm_target_to_bpm_on_step, so
	 * only an exact comparison picks the plain bpm entry.
	 */
	public final static String BPM = "bpm";
	public final static String BPM_TARGET = "bpm_target";
	public final static String COPY_BPM_TARGET_TO_BPM_ON_STEP = "copy_bpm_target_to_bpm_on_step";
	/**
	 * Four scale entries follow. scale_type, scale_mode and scale_base_note share the prefix
	 * scale_, while custom_scale_offsets does not start with it.
	 */
	public final static String SCALE_TYPE = "scale_type";
	public final static String SCALE_MODE = "scale_mode";
	public final static String SCALE_BASE_NOTE = "scale_base_note";
	public final static String CUSTOM_SCALE_OFFSETS = "custom_scale_offsets";
	/**
	 * Ten altered_notes entries share one prefix. region_unit and region_cross_mode both start
	 * with altered_notes_region_, and altered_notes_cut_min_length is a prefix of
	 * altered_notes_cut_min_length_unit.
	 */
	public final static String ALTERED_NOTES_REGION_UNIT = "altered_notes_region_unit";
	public final static String ALTERED_NOTES_START = "altered_notes_start";
	public final static String ALTERED_NOTES_END = "altered_notes_end";
	public final static String ALTERED_NOTES_MODE = "altered_notes_mode";
	public final static String ALTERED_NOTES_REGION_CROSS_MODE = "altered_notes_region_cross_mode";
	public final static String ALTERED_NOTES_PITCH_CLASSES = "altered_notes_pitch_classes";
	public final static String ALTERED_NOTES_SCALE_INDICES = "altered_notes_scale_indices";
	public final static String ALTERED_NOTES_SEMISTEPS = "altered_notes_semisteps";
	public final static String ALTERED_NOTES_CUT_MIN_LENGTH = "altered_notes_cut_min_length";
	public final static String ALTERED_NOTES_CUT_MIN_LENGTH_UNIT = "altered_notes_cut_min_length_unit";
	/**
	 * change_global_volume contains global_volume but does not start with it, so it is left out of
	 * a startsWith("global_volume_") test, which matches only the five global_volume_function
	 * entries at the end.
	 */
	public final static String CHANGE_GLOBAL_VOLUME = "change_global_volume";
	/**
	 * There are three hr_measure_index entries. The first is the base value, and the other two
	 * contain it inside longer names: reset_hr_measure_index_when_hr_set and
	 * auto_step_hr_measure_index.
	 */
	public final static String HR_MEASURE_INDEX = "hr_measure_index";
	public final static String RESET_HR_MEASURE_INDEX_WHEN_HR_SET = "reset_hr_measure_index_when_hr_set";
	public final static String AUTO_STEP_HR_MEASURE_INDEX = "auto_step_hr_measure_index";
	/**
	 * Seven set_/value pairs follow, each formed by prefixing set_ to the value string, so "set_"
	 * + REVERB_TYPE equals SET_REVERB_TYPE. Because the prefix sits on the set_ entry,
	 * endsWith("reverb_type") matches both strings of a pair.
	 */
	public final static String SET_REVERB_TYPE = "set_reverb_type";
	public final static String REVERB_TYPE = "reverb_type";
	public final static String SET_REVERB_TIME = "set_reverb_time";
	public final static String REVERB_TIME = "reverb_time";
	/**
	 * The five chorus pairs run through type, mod_rate, mod_depth, feedback and send_to_reverb. A
	 * contains("reverb") test over the unprefixed entries matches six: both reverb pairs and both
	 * send_to_reverb entries.
	 */
	public final static String SET_CHORUS_TYPE = "set_chorus_type";
	public final static String CHORUS_TYPE = "chorus_type";
	public final static String SET_CHORUS_MOD_RATE = "set_chorus_mod_rate";
	public final static String CHORUS_MOD_RATE = "chorus_mod_rate";
	public final static String SET_CHORUS_MOD_DEPTH = "set_chorus_mod_depth";
	public final static String CHORUS_MOD_DEPTH = "chorus_mod_depth";
	public final static String SET_CHORUS_FEEDBACK = "set_chorus_feedback";
	public final static String CHORUS_FEEDBACK = "chorus_feedback";
	public final static String SET_CHORUS_SEND_TO_REVERB = "set_chorus_send_to_reverb";
	public final static String CHORUS_SEND_TO_REVERB = "chorus_send_to_reverb";
	/**
	 * Five numbered x/y pairs follow, ten entries in all. The value for index n and axis a is
	 * "linear_interp_" + n + "_" + a + "_values"; with n = 4 and a = y this gives
	 * linear_interp_4_y_values, the value of LINEAR_INTERP_4_Y_VALUES. Only n from 1 to 5 has a
	 * field here.
	 */
	public final static String LINEAR_INTERP_1_X_VALUES = "linear_interp_1_x_values";
	public final static String LINEAR_INTERP_1_Y_VALUES = "linear_interp_1_y_values";
	public final static String LINEAR_INTERP_2_X_VALUES = "linear_interp_2_x_values";
	public final static String LINEAR_INTERP_2_Y_VALUES = "linear_interp_2_y_values";
	public final static String LINEAR_INTERP_3_X_VALUES = "linear_interp_3_x_values";
	public final static String LINEAR_INTERP_3_Y_VALUES = "linear_interp_3_y_values";
	public final static String LINEAR_INTERP_4_X_VALUES = "linear_interp_4_x_values";
	public final static String LINEAR_INTERP_4_Y_VALUES = "linear_interp_4_y_values";
	public final static String LINEAR_INTERP_5_X_VALUES = "linear_interp_5_x_values";
	public final static String LINEAR_INTERP_5_Y_VALUES = "linear_interp_5_y_values";
	/**
	 * The global_volume_function entries close the class with the five-entry function shape, so
	 * "global_volume_function" + "_frequency" equals GLOBAL_VOLUME_FUNCTION_FREQUENCY.
	 */
	public final static String GLOBAL_VOLUME_FUNCTION = "global_volume_function";
	public final static String GLOBAL_VOLUME_FUNCTION_MULTIPLIER = "global_volume_function_multiplier";
	public final static String GLOBAL_VOLUME_FUNCTION_BIAS = "global_volume_function_bias";
	public final static String GLOBAL_VOLUME_FUNCTION_FREQUENCY = "global_volume_function_frequency";
	public final static String GLOBAL_VOLUME_FUNCTION_PHASE = "global_volume_function_phase";
}
