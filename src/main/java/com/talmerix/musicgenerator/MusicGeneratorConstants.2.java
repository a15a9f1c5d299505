package com.talmerix.musicgenerator;

// String keys for the music generator's settings.
public class MusicGeneratorConstants {
	/**
	 * These are compile-time constants, so Java copies each value into every class that uses it
	 * when that class is compiled. After changing a value, recompile every user of it, or they
	 * keep the old text. Every value is the constant's name in lower case. Keep the values
	 * distinct, because two constants with the same text would name the same setting. The melody 3
	 * volume group starts here at the step mode key and runs to the change mode key.
	 */
	public final static String MELODY_3_VOLUME_STEP_MODE = "melody_3_volume_step_mode";
	public final static String MELODY_3_VOLUME_USE_TARGET = "melody_3_volume_use_target";
	public final static String MELODY_3_VOLUME_TARGET = "melody_3_volume_target";
	public final static String MELODY_3_VOLUME_CURRENT_VALUE = "melody_3_volume_current_value";
	public final static String MELODY_3_VOLUME_CHANGE_MODE = "melody_3_volume_change_mode";
	/**
	 * From pan onward, each melody 3 parameter has the same ten keys in the same order: function,
	 * its multiplier, bias, frequency and phase, then step mode, use target, target, current value
	 * and change mode. A new parameter should follow the same pattern so its keys line up with the
	 * groups around it.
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
	 * The parameter part of these names is "cutoff_frequency", so the function's own frequency key
	 * ends in "_function_frequency". Take care not to confuse the two when searching or renaming.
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
	 * Portamento and portamento time are separate parameters. Every key in this group starts with
	 * "melody_3_portamento_", so a match on that prefix alone also picks up the portamento time
	 * keys.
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
	 * From here on the keys are not tied to melody 3 and carry no melody number.
	 */
	public final static String TIME_SIGNATURE = "time_signature";
	/**
	 * The mode key is listed together with the diatonic and absolute harmonic rythm keys. The
	 * "rythm" spelling is part of the stored text, so any text that matches these keys must spell
	 * it the same way.
	 */
	public final static String HARMONIC_RYTHM_MODE = "harmonic_rythm_mode";
	public final static String DIATONIC_HARMONIC_RYTHM = "diatonic_harmonic_rythm";
	public final static String ABSOLUTE_HARMONIC_RYTHM = "absolute_harmonic_rythm";
	public final static String TICKS_PER_MEASURE = "ticks_per_measure";
	public final static String BPM = "bpm";
	/**
	 * The BPM target is paired with the flag on the next line, whose name ties it to copying the
	 * target into BPM on a step.
	 */
	public final static String BPM_TARGET = "bpm_target";
	public final static String COPY_BPM_TARGET_TO_BPM_ON_STEP = "copy_bpm_target_to_bpm_on_step";
	/**
	 * Scale type, mode, base note and custom offsets make up one group.
	 */
	public final static String SCALE_TYPE = "scale_type";
	public final static String SCALE_MODE = "scale_mode";
	public final static String SCALE_BASE_NOTE = "scale_base_note";
	public final static String CUSTOM_SCALE_OFFSETS = "custom_scale_offsets";
	/**
	 * The start and end keys are grouped with the region unit key and the region cross mode key.
	 * The pitch classes, scale indices and semisteps keys sit alongside them as separate lists.
	 */
	public final static String ALTERED_NOTES_REGION_UNIT = "altered_notes_region_unit";
	public final static String ALTERED_NOTES_START = "altered_notes_start";
	public final static String ALTERED_NOTES_END = "altered_notes_end";
	public final static String ALTERED_NOTES_MODE = "altered_notes_mode";
	public final static String ALTERED_NOTES_REGION_CROSS_MODE = "altered_notes_region_cross_mode";
	public final static String ALTERED_NOTES_PITCH_CLASSES = "altered_notes_pitch_classes";
	public final static String ALTERED_NOTES_SCALE_INDICES = "altered_notes_scale_indices";
	public final static String ALTERED_NOTES_SEMISTEPS = "altered_notes_semisteps";
	/**
	 * Each minimum cut length has a matching unit key on the next line, so add or remove the two
	 * together.
	 */
	public final static String ALTERED_NOTES_CUT_MIN_LENGTH = "altered_notes_cut_min_length";
	public final static String ALTERED_NOTES_CUT_MIN_LENGTH_UNIT = "altered_notes_cut_min_length_unit";
	public final static String CHANGE_GLOBAL_VOLUME = "change_global_volume";
	/**
	 * These three keys go together: the measure index, a flag named for resetting it when the
	 * harmonic rythm is set, and a flag named for stepping it automatically.
	 */
	public final static String HR_MEASURE_INDEX = "hr_measure_index";
	public final static String RESET_HR_MEASURE_INDEX_WHEN_HR_SET = "reset_hr_measure_index_when_hr_set";
	public final static String AUTO_STEP_HR_MEASURE_INDEX = "auto_step_hr_measure_index";
	/**
	 * From here to the chorus keys, each "set_" key is paired with the key of the same name
	 * without the prefix. Keep the two in step when adding or renaming either one.
	 */
	public final static String SET_REVERB_TYPE = "set_reverb_type";
	public final static String REVERB_TYPE = "reverb_type";
	public final static String SET_REVERB_TIME = "set_reverb_time";
	public final static String REVERB_TIME = "reverb_time";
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
	 * The linear interpolation curves are numbered 1 to 5, and each has an x values key and a y
	 * values key. Add or remove both keys of a curve together, and keep the numbering the same in
	 * both names.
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
	 * The global volume function has only the five function keys: function, multiplier, bias,
	 * frequency and phase. There are no step mode, target or current value keys for it here,
	 * unlike the melody 3 groups.
	 */
	public final static String GLOBAL_VOLUME_FUNCTION = "global_volume_function";
	public final static String GLOBAL_VOLUME_FUNCTION_MULTIPLIER = "global_volume_function_multiplier";
	public final static String GLOBAL_VOLUME_FUNCTION_BIAS = "global_volume_function_bias";
	public final static String GLOBAL_VOLUME_FUNCTION_FREQUENCY = "global_volume_function_frequency";
	public final static String GLOBAL_VOLUME_FUNCTION_PHASE = "global_volume_function_phase";
}
