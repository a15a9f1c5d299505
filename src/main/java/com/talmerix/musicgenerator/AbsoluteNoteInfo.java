/*
 * Holds one note as a pitch number, a start and end position in ticks stored as doubles,
 * velocities as fractions of full scale, a channel and continue settings. The public fields are
 * changed in place by the moving, resizing and clipping methods, while cut and tieWithCopy build
 * new notes and leave this one unchanged. The MIDI methods scale velocities by 127 and hand the
 * values to MidiUtils, either into a Track or to a Receiver with a tick window.
 */
package com.talmerix.musicgenerator;

import com.talmerix.math.bounds.Interval2D;
import com.talmerix.music.MidiUtils;
import com.talmerix.primitive.Pair;

import javax.sound.midi.Receiver;
import javax.sound.midi.Track;

public class AbsoluteNoteInfo
{
    public double onTick;
    public double offTick;
    /**
     * Velocities are fractions, and every MIDI method multiplies them by 127 and truncates to int,
     * so 1.0 becomes 127 and 0.5 becomes 63.
     */
    public double onVelocity = 1.0;
    public double offVelocity = 1.0;
    public int note;
    public int channel;
    /**
     * With the default NO_CONTINUE_NOTE mode, toString leaves out both the mode and this id.
     */
    public int continueID = -1;
    public ContinueNoteMode continueMode = ContinueNoteMode.NO_CONTINUE_NOTE;

    public AbsoluteNoteInfo(int note, double onTick, double offTick)
    {

        this.note = note;
        this.onTick = onTick;
        this.offTick = offTick;
    }

    public double getPosition(AbsoluteNoteInfoMeasure measure)
    {
        switch (measure)
        {
        case ON_TICK:
            return onTick;
        case OFF_TICK:
            return offTick;
        case CENTER_TICK:
            return getCenter();
        // Any measure without its own case falls back to the start tick.
        default:
            return onTick;
        }
    }

    public double getCenter()
    {
        // Midpoint of the span, e.g. onTick 10 and offTick 30 give 10 + 20 * 0.5 = 20.
        return onTick + getLength() * 0.5;
    }

    public AbsoluteNoteInfo copy()
    {
        // The copy carries every field, including the continue id and mode, so both halves from
        // cut keep the same continue settings.
        AbsoluteNoteInfo result = new AbsoluteNoteInfo(note, onTick, offTick);
        result.onVelocity = onVelocity;
        result.offVelocity = offVelocity;
        result.channel = channel;
        result.continueID = continueID;
        result.continueMode = continueMode;

        return result;
    }

    public double getLength()
    {
        return offTick - onTick;
    }

    @Override
    public String toString()
    {
        return "ani n: " + note + " on: " + onTick + " off: " + offTick + (continueMode == ContinueNoteMode.NO_CONTINUE_NOTE ? "" : (" mode:" + continueMode + " cid:" + continueID));
    }

    public void addToTrack(Track sequencerTrack, int defaultChannel) throws Exception
    {
        // The long casts truncate fractional ticks, e.g. 95.7 is sent as 95.
        MidiUtils.addNoteOnAndOffEvents(sequencerTrack, note, defaultChannel, (int) (onVelocity * 127.0), (int) (offVelocity * 127.0), (long) onTick, (long) offTick);
    }

    public void sendToReceiver(Receiver receiver, Integer noteOnChannel, long minTick, long maxTick) throws Exception
    {
        // Delegates with an off-tick spacing of 0.
        this.sendToReceiver(receiver, noteOnChannel, minTick, maxTick, 0);
    }

    public void sendToReceiver(Receiver receiver, Integer noteOnChannel, long minTick, long maxTick, double offTickSpacing) throws Exception
    {
        MidiUtils.sendNoteOnAndOffMessages(receiver, note, noteOnChannel, (int) (onVelocity * 127.0), (int) (offVelocity * 127.0), onTick, offTick, minTick, maxTick, offTickSpacing);
    }

    public void sendOffToReceiver(Receiver receiver, Integer noteOffChannel, long minTick, long maxTick) throws Exception
    {
        this.sendOffToReceiver(receiver, noteOffChannel, minTick, maxTick, 0);
    }

    public void sendOffToReceiver(Receiver receiver, Integer noteOffChannel, long minTick, long maxTick, double offTickSpacing) throws Exception
    {
        MidiUtils.sendNoteOffMessage(receiver, note, noteOffChannel, (int) (offVelocity * 127.0), offTick, minTick, maxTick, offTickSpacing);
    }

    public void sendOnToReceiver(Receiver receiver, Integer noteOnChannel, long minTick, long maxTick) throws Exception
    {
        MidiUtils.sendNoteOnMessage(receiver, note, noteOnChannel, (int) (onVelocity * 127.0), onTick, minTick, maxTick);
    }

    public void sendOnToReceiver(Receiver receiver, Integer noteOnChannel, long minTick, long maxTick, double offTickSpacing) throws Exception
    {
        MidiUtils.sendNoteOnMessage(receiver, note, noteOnChannel, (int) (onVelocity * 127.0), onTick, minTick, maxTick, offTickSpacing);
    }

    public void setLength(double length)
    {
        // Keeps the start and moves only the end, so a negative length puts offTick before onTick.
        offTick = onTick + length;
    }

    public void delay(double delay)
    {
        onTick = onTick + delay;
        offTick = offTick + delay;
    }

    public void cutNoteAfter(int targetTick)
    {
        // Clamps both ends to targetTick, e.g. a note from 40 to 80 becomes 40 to 60 when cut at
        // 60, and 30 to 30 (zero length) when cut at 30.
        offTick = Math.min(offTick, targetTick);
        onTick = Math.min(onTick, targetTick);
    }

    public boolean onTickWithin(int targetBeginTick, int targetEndTick)
    {
        // True when the two bounds are neither both before nor both after onTick, so onTick lies
        // between them inclusive in either order, e.g. bounds 20 and 10 with onTick 15 gives true.
        return !((targetBeginTick < onTick) && (targetEndTick < onTick)) && !((targetBeginTick > onTick) && (targetEndTick > onTick));
    }

    public void shortenTicks(double ticksToRemove, double minLength)
    {
        double newLength = getLength() - ticksToRemove;
        // The result is floored at minLength, e.g. length 10 minus 8 with minimum 4 gives 4, not
        // 2.
        if (newLength < minLength)
        {
            newLength = minLength;
        }
        this.setLength(newLength);
    }

    public boolean containsTick(double targetTick)
    {
        // Both ends are inclusive, so the exact offTick counts as inside.
        if (targetTick >= onTick && targetTick <= offTick)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int getPitchClass()
    {
        // Gives 0 to 11 for non-negative notes, e.g. 61 gives 1; Java's remainder keeps the sign,
        // so negative notes give negative values.
        return note % 12;
    }

    /**
     * Splits at cutTick into a pair of copies, e.g. 0 to 100 cut at 30 with minimum 10 gives 0 to
     * 30 and 30 to 100; a half shorter than the minimum is dropped rather than stretched, so the
     * pair can end up empty.
     */
    public Pair<AbsoluteNoteInfo> cut(double cutTick, double minAllowedTickLength, AbsoluteNoteInfoCutMode mode)
    {
        Pair<AbsoluteNoteInfo> result = new Pair<AbsoluteNoteInfo>();
        // A note starting exactly at cutTick falls to the else branch and becomes the second
        // element whole.
        if (this.onTick < cutTick)
        {
            if (this.offTick > cutTick)
            {
                AbsoluteNoteInfo firstHalf = this.copy();
                firstHalf.offTick = cutTick;
                if (firstHalf.getLength() >= minAllowedTickLength)
                {
                    result.first = firstHalf;
                }
                AbsoluteNoteInfo secondHalf = this.copy();
                secondHalf.onTick = cutTick;
                if (secondHalf.getLength() >= minAllowedTickLength)
                {
                    result.second = secondHalf;
                }
                // If only one or zero halves are legitimate, we don't need to worry about cut mode.
                if (!(result.first == null || result.second == null))
                {
                    // Remove one note legitimately.
                    switch (mode)
                    {
                        case SPLIT:
                            // Both are legitimate.
                            break;
                        case KEEP_LARGEST:
                            // Equal lengths keep the first half.
                            if (result.first.getLength() >= result.second.getLength())
                            {
                                // First is larger.
                                result.second = null;
                            }
                            else
                            {
                                // Second is larger.
                                result.first = null;
                            }
                            break;
                        case KEEP_FIRST:
                            result.second = null;
                            break;
                        case KEEP_SECOND:
                            result.first = null;
                            break;
                    }
                }
            }
            else
            {
                // The note ends at or before cutTick, so the whole copy goes to first.
                result.first = this.copy();
            }
        }
        else
        {
            result.second = this.copy();
        }
        return result;
    }

    public boolean withinInterval(Interval2D targetInterval)
    {
        return this.getInterval().within(targetInterval);
    }

    public boolean intersectsInterval(Interval2D targetInterval)
    {
        return this.getInterval().intersects(targetInterval);
    }

    public Interval2D getInterval()
    {
        // Builds a new interval on each call from the current ticks, so later edits to the note do
        // not affect intervals already returned.
        return new Interval2D(onTick, offTick);
    }

    public AbsoluteNoteInfo tieWithCopy(AbsoluteNoteInfo otherNote)
    {
        // Spans the earliest start to the latest end, e.g. 10 to 20 with 15 to 40 gives 10 to 40;
        // only the pitch is taken from this note, and velocity, channel and continue fields revert
        // to their defaults.
        return new AbsoluteNoteInfo(this.note, Math.min(this.onTick, otherNote.onTick), Math.max(this.offTick, otherNote.offTick));
    }

}
