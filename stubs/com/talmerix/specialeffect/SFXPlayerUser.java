package com.talmerix.specialeffect;

/**
 * Stand-in for the engine's marker of whoever asks for a sound (not in this tree).
 */
public interface SFXPlayerUser {
}
