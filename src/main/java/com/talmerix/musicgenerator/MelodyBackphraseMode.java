/*
 * Five constants naming backphrase options, one of which disables backphrasing.
 */
package com.talmerix.musicgenerator;

public enum MelodyBackphraseMode {
    SN_AND_CN_SEPARATE,
    SN_AND_CN_TOGETHER,
    SN_ONLY,
    CN_ONLY,
    NO_BACKPHRASE,
}
