/*
 * Each constant names a way to fit a delayed copy of a phrase so it ends by a given tick.
 * backphraseCopy copies the notes whose center lies in the inclusive effect range, delays them,
 * and returns them at once if none ends after effectEnd. Otherwise SHORTEN_LONGEST and
 * SHORTEN_RELATIVE first shrink notes and rests by the overflow through
 * AbsoluteNoteInfoList.shorten, while DELAY_ALL_CLIP skips that step; every path then clips the
 * result to effectEnd.
 */
package com.talmerix.musicgenerator;

import java.util.ArrayList;

public enum BackphraseMethod {

    DELAY_ALL_CLIP, SHORTEN_LONGEST, SHORTEN_RELATIVE;

    public AbsoluteNoteInfoList backphraseCopy(AbsoluteNoteInfoList notes,
            double startDelay, double effectTimeStart, double effectTimeEnd,
            double effectNoteMinLength, double effectEnd, MeasureInfo mi) {
        AbsoluteNoteInfoList backphraseCopy = new AbsoluteNoteInfoList();
        // The earliest onTick and latest offTick are both taken from the notes before the delay is
        // applied.
        double backphraseMinTick = Double.POSITIVE_INFINITY;
        double backphraseMaxTick = 0.0;
        for (AbsoluteNoteInfo absoluteNoteInfo : notes) {
            double center = absoluteNoteInfo.getCenter();
            if (center >= effectTimeStart && center <= effectTimeEnd) {
                backphraseCopy.add(absoluteNoteInfo.copy());
                backphraseMaxTick = Math.max(backphraseMaxTick,
                        absoluteNoteInfo.offTick);
                backphraseMinTick = Math.min(backphraseMinTick,
                        absoluteNoteInfo.onTick);
            }
        }
        backphraseCopy.delay(startDelay);
        // With no notes selected this is NEGATIVE_INFINITY, so the early return below is taken.
        double maxOffTick = backphraseCopy.getMaxOffTick();
        if (maxOffTick <= effectEnd) {
            return backphraseCopy;
        }
        // The overflow to remove: a phrase ending at 120 with effectEnd 96 must lose 24 ticks.
        double totalLength = maxOffTick - effectEnd;
        switch (this) {
        case SHORTEN_LONGEST:
            // shorten expects notes sorted by onTick, because rests are measured between
            // neighbours.
            backphraseCopy.sortWithOnTick();
            backphraseCopy.shorten(totalLength, maxOffTick, PositionUnit.TICKS,
                    new LongestNoteOrRestSelector(), mi);
            break;
        case SHORTEN_RELATIVE:
            ArrayList<NoteLength> restLengths = new ArrayList<NoteLength>();
            ArrayList<NoteLength> noteLengths = new ArrayList<NoteLength>();
            backphraseCopy.gatherNoteAndRestLengths(noteLengths, restLengths,
                    maxOffTick, PositionUnit.TICKS, mi);
            backphraseCopy.shorten(totalLength, maxOffTick, PositionUnit.TICKS,
                    new RelativeLengthNoteOrRestSelector(true, noteLengths,
                            restLengths).setMinTotalLength(
                            effectNoteMinLength, PositionUnit.TICKS), mi);
            break;
        }
        // Clipping starts at the earliest undelayed onTick and drops notes cut below
        // effectNoteMinLength.
        AbsoluteNoteInfoList clippedCopy = backphraseCopy.clipCopy(mi,
                backphraseMinTick, effectEnd, PositionUnit.TICKS,
                effectNoteMinLength, PositionUnit.TICKS);
        return clippedCopy;
    }
}
