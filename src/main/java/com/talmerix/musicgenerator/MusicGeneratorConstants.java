package com.talmerix.musicgenerator;

/**
 * Holds the string keys for the harmony 5 settings. Each value is its constant's name in lower
 * case, and every value begins with "harmony_5_". Each field is a static final String set from a
 * literal, so it is a compile-time constant. The Java compiler copies the text into every class
 * that reads it, so a changed value only reaches those classes once they are recompiled as well.
 * All values are distinct. If two ever matched, anything that looks settings up by these strings
 * could no longer tell the two apart.
 */
public class MusicGeneratorConstants
{
	/**
	 * Keys ending in _UNIT pair with the key named without that suffix, as MAX_DISTANCE_UNIT pairs
	 * with MAX_DISTANCE. REGION_UNIT has no partner without the suffix here.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_END = "harmony_5_block_chords_ties_end";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_ITERATIONS = "harmony_5_block_chords_ties_iterations";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_REGION_UNIT = "harmony_5_block_chords_ties_region_unit";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_MAX_DISTANCE = "harmony_5_block_chords_ties_max_distance";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_MAX_DISTANCE_UNIT = "harmony_5_block_chords_ties_max_distance_unit";
	public final static String HARMONY_5_BLOCK_CHORDS_TIES_NOTE_MEASURE = "harmony_5_block_chords_ties_note_measure";

	public final static String HARMONY_5_BLOCK_CHORDS_CREATE_CONTINUE_NOTES = "harmony_5_block_chords_create_continue_notes";
	public final static String HARMONY_5_BLOCK_CHORDS_PROLONG_CONTINUE_NOTES = "harmony_5_block_chords_prolong_continue_notes";

	public final static String HARMONY_5_STRUM_ON = "harmony_5_strum_on";
	public final static String HARMONY_5_STRUM_ABOVE_BELOW_PATTERN = "harmony_5_strum_above_below_pattern";
	/**
	 * Strum delays and their deviations each have their own _UNIT key, so the two amounts can be
	 * given in different units.
	 */
	public final static String HARMONY_5_STRUM_DELAYS = "harmony_5_strum_delays";
	public final static String HARMONY_5_STRUM_DELAYS_UNIT = "harmony_5_strum_delays_unit";
	public final static String HARMONY_5_STRUM_DELAYS_DEVIATIONS = "harmony_5_strum_delays_deviations";
	public final static String HARMONY_5_STRUM_DELAYS_DEVIATIONS_UNIT = "harmony_5_strum_delays_deviations_unit";

	/**
	 * Clip and backphrase settings follow the same value-and-unit pairing. The minimum lengths get
	 * separate _MIN_LENGTH_UNIT keys apart from CLIP_UNIT and BACKPHRASE_UNIT.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_CHORD_INDEX_MODE = "harmony_5_block_chords_chord_index_mode";
	public final static String HARMONY_5_BLOCK_CHORDS_INDEX_OFFSET = "harmony_5_block_chords_index_offset";
	public final static String HARMONY_5_BLOCK_CHORDS_KEEP_INDEX_WITHIN_MEASURE = "harmony_5_block_chords_keep_index_within_measure";
	public final static String HARMONY_5_BLOCK_CHORDS_COPY_INDEX_WHEN_STEP = "harmony_5_block_chords_copy_index_when_step";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_MODE = "harmony_5_block_chords_clip_mode";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_START = "harmony_5_block_chords_clip_start";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_END = "harmony_5_block_chords_clip_end";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_UNIT = "harmony_5_block_chords_clip_unit";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_MIN_LENGTH = "harmony_5_block_chords_clip_min_length";
	public final static String HARMONY_5_BLOCK_CHORDS_CLIP_MIN_LENGTH_UNIT = "harmony_5_block_chords_clip_min_length_unit";
	/**
	 * This unnumbered key, "harmony_5_block_chords_octave_offsets", is a different string from the
	 * numbered OCTAVE_OFFSETS_1 to _7 keys. Giving it one of their values would make two settings
	 * share a key.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS = "harmony_5_block_chords_octave_offsets";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_METHOD = "harmony_5_block_chords_backphrase_method";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_UNIT = "harmony_5_block_chords_backphrase_unit";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE = "harmony_5_block_chords_backphrase";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_MIN_LENGTH = "harmony_5_block_chords_backphrase_min_length";
	public final static String HARMONY_5_BLOCK_CHORDS_BACKPHRASE_MIN_LENGTH_UNIT = "harmony_5_block_chords_backphrase_min_length_unit";

	/**
	 * Each function group from here on has the same five keys: the function itself plus
	 * MULTIPLIER, BIAS, FREQUENCY and PHASE. Every value is the group's base string followed by
	 * that suffix. For example, "harmony_5_beat_density_function" plus "_bias" gives the BIAS key.
	 * A new group keeps lookups uniform only if it follows the same pattern.
	 */
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION = "harmony_5_note_vel_transform_det_function";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_MULTIPLIER = "harmony_5_note_vel_transform_det_function_multiplier";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_BIAS = "harmony_5_note_vel_transform_det_function_bias";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_FREQUENCY = "harmony_5_note_vel_transform_det_function_frequency";
	public final static String HARMONY_5_NOTE_VEL_TRANSFORM_DET_FUNCTION_PHASE = "harmony_5_note_vel_transform_det_function_phase";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION = "harmony_5_beat_density_function";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_MULTIPLIER = "harmony_5_beat_density_function_multiplier";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_BIAS = "harmony_5_beat_density_function_bias";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_FREQUENCY = "harmony_5_beat_density_function_frequency";
	public final static String HARMONY_5_BEAT_DENSITY_FUNCTION_PHASE = "harmony_5_beat_density_function_phase";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION = "harmony_5_strum_below_function";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_MULTIPLIER = "harmony_5_strum_below_function_multiplier";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_BIAS = "harmony_5_strum_below_function_bias";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_FREQUENCY = "harmony_5_strum_below_function_frequency";
	public final static String HARMONY_5_STRUM_BELOW_FUNCTION_PHASE = "harmony_5_strum_below_function_phase";

	public final static String HARMONY_5_ARPEGGIO_FUNCTION = "harmony_5_arpeggio_function";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_MULTIPLIER = "harmony_5_arpeggio_function_multiplier";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_BIAS = "harmony_5_arpeggio_function_bias";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_FREQUENCY = "harmony_5_arpeggio_function_frequency";
	public final static String HARMONY_5_ARPEGGIO_FUNCTION_PHASE = "harmony_5_arpeggio_function_phase";
	/**
	 * STEP_MODE, USE_TARGET, TARGET and CURRENT_VALUE follow the arpeggio function keys. They drop
	 * the "_function" part and use the base name alone, as in "harmony_5_arpeggio_target".
	 */
	public final static String HARMONY_5_ARPEGGIO_STEP_MODE = "harmony_5_arpeggio_step_mode";
	public final static String HARMONY_5_ARPEGGIO_USE_TARGET = "harmony_5_arpeggio_use_target";
	public final static String HARMONY_5_ARPEGGIO_TARGET = "harmony_5_arpeggio_target";
	public final static String HARMONY_5_ARPEGGIO_CURRENT_VALUE = "harmony_5_arpeggio_current_value";
	/**
	 * The numbered keys run from 1 to 7 for octave offsets, patterns and octave doubling patterns
	 * alike. The digit is part of the string, so each number is its own key.
	 */
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_1 = "harmony_5_block_chords_octave_offsets_1";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_2 = "harmony_5_block_chords_octave_offsets_2";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_3 = "harmony_5_block_chords_octave_offsets_3";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_4 = "harmony_5_block_chords_octave_offsets_4";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_5 = "harmony_5_block_chords_octave_offsets_5";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_6 = "harmony_5_block_chords_octave_offsets_6";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_OFFSETS_7 = "harmony_5_block_chords_octave_offsets_7";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_1 = "harmony_5_block_chords_pattern_1";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_2 = "harmony_5_block_chords_pattern_2";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_3 = "harmony_5_block_chords_pattern_3";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_4 = "harmony_5_block_chords_pattern_4";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_5 = "harmony_5_block_chords_pattern_5";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_6 = "harmony_5_block_chords_pattern_6";
	public final static String HARMONY_5_BLOCK_CHORDS_PATTERN_7 = "harmony_5_block_chords_pattern_7";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_1 = "harmony_5_block_chords_octave_doubling_patterns_1";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_2 = "harmony_5_block_chords_octave_doubling_patterns_2";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_3 = "harmony_5_block_chords_octave_doubling_patterns_3";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_4 = "harmony_5_block_chords_octave_doubling_patterns_4";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_5 = "harmony_5_block_chords_octave_doubling_patterns_5";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_6 = "harmony_5_block_chords_octave_doubling_patterns_6";
	public final static String HARMONY_5_BLOCK_CHORDS_OCTAVE_DOUBLING_PATTERNS_7 = "harmony_5_block_chords_octave_doubling_patterns_7";

	/**
	 * Volume and the groups after it use the five function keys plus STEP_MODE, USE_TARGET,
	 * TARGET, CURRENT_VALUE and CHANGE_MODE. That gives ten keys per group, all built the same way
	 * from the group's base name.
	 */
	public final static String HARMONY_5_VOLUME_FUNCTION = "harmony_5_volume_function";
	public final static String HARMONY_5_VOLUME_FUNCTION_MULTIPLIER = "harmony_5_volume_function_multiplier";
	public final static String HARMONY_5_VOLUME_FUNCTION_BIAS = "harmony_5_volume_function_bias";
	public final static String HARMONY_5_VOLUME_FUNCTION_FREQUENCY = "harmony_5_volume_function_frequency";
	public final static String HARMONY_5_VOLUME_FUNCTION_PHASE = "harmony_5_volume_function_phase";
	public final static String HARMONY_5_VOLUME_STEP_MODE = "harmony_5_volume_step_mode";
	public final static String HARMONY_5_VOLUME_USE_TARGET = "harmony_5_volume_use_target";
	public final static String HARMONY_5_VOLUME_TARGET = "harmony_5_volume_target";
	public final static String HARMONY_5_VOLUME_CURRENT_VALUE = "harmony_5_volume_current_value";
	public final static String HARMONY_5_VOLUME_CHANGE_MODE = "harmony_5_volume_change_mode";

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
	 * This FUNCTION_FREQUENCY key ends in "_frequency_function_frequency". The first "frequency"
	 * is part of the group name "cutoff_frequency" and the second is the function's frequency
	 * suffix. So it is a separate key from HARMONY_5_CUTOFF_FREQUENCY_FUNCTION and must not be
	 * shortened to match it.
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

	public final static String HARMONY_5_DECAY_TIME_FUNCTION = "harmony_5_decay_time_function";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_MULTIPLIER = "harmony_5_decay_time_function_multiplier";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_BIAS = "harmony_5_decay_time_function_bias";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_FREQUENCY = "harmony_5_decay_time_function_frequency";
	public final static String HARMONY_5_DECAY_TIME_FUNCTION_PHASE = "harmony_5_decay_time_function_phase";
}
