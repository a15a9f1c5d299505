/*
 * Holds an ordered, mutable list of AbsoluteNoteInfo notes and offers bulk edits (pitch changes,
 * pattern-based removal, time shifts), splitting and clipping by tick ranges, and output to a MIDI
 * Track or Receiver. Most methods change the held notes in place. copy, clipCopy, the center-clip
 * methods and backphraseCopy instead return new lists of copied notes, while divide, getBetween
 * and addAll(AbsoluteNoteInfoList) put the same note objects into another list. Positions given in
 * fractional units are turned into ticks through PositionUnit or MeasureInfo before being
 * compared. shorten expects the notes sorted by onTick: gatherNoteAndRestLengths measures notes
 * and the rests between neighbours, a selector shrinks one of them at a time, and alignWithLengths
 * rebuilds every onTick and offTick from the reduced lengths.
 */
package com.talmerix.musicgenerator;

import com.talmerix.multimap.ArrayListMultiMap;
import com.talmerix.music.MusicInfo;
import com.talmerix.primitive.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

import javax.sound.midi.Receiver;
import javax.sound.midi.Track;

public class AbsoluteNoteInfoList implements Iterable<AbsoluteNoteInfo> {

    /**
     * Backing list in insertion order; iteration, get(i) and the pattern methods all follow this
     * order.
     */
    ArrayList<AbsoluteNoteInfo> list;

    /**
     * Starts at 0, so an empty list reports 0.
     */
    public int getMaxNote() {
        int maxNote = 0;
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            maxNote = Math.max(absoluteNoteInfo.note, maxNote);
        }
        return maxNote;
    }

    /**
     * Starts at 127, the highest MIDI note number, so an empty list reports 127.
     */
    public int getMinNote() {
        int minNote = 127;
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            minNote = Math.min(absoluteNoteInfo.note, minNote);
        }
        return minNote;
    }

    /**
     * Keys each note by its onTick rounded to the nearest int, so notes at 11.6 and 12.4 both land
     * under key 12.
     */
    public ArrayListMultiMap<Integer, AbsoluteNoteInfo> getSameTickAbsoluteNoteInfos() {
        ArrayListMultiMap<Integer, AbsoluteNoteInfo> multiMap = new ArrayListMultiMap<Integer, AbsoluteNoteInfo>();
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            multiMap.add((int) Math.round(absoluteNoteInfo.onTick),
                    absoluteNoteInfo);
        }
        return multiMap;
    }

    public void addAll(Collection<AbsoluteNoteInfo> absoluteNoteInfos) {
        list.addAll(absoluteNoteInfos);
    }

    public ListIterator<AbsoluteNoteInfo> listIterator() {
        return list.listIterator();
    }

    /**
     * Notes whose getPosition for the chosen measure is at or before the split tick go to before,
     * the rest to after; the same objects are added and this list is left unchanged.
     */
    public void divide(double fractionalPosition, PositionUnit unit,
            AbsoluteNoteInfoMeasure measure,
            AbsoluteNoteInfoList before,
            AbsoluteNoteInfoList after, MeasureInfo measureInfo) {
        double ticks = unit.toTicks(fractionalPosition, measureInfo);
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            if (absoluteNoteInfo.getPosition(measure) <= ticks) {
                before.add(absoluteNoteInfo);
            } else {
                after.add(absoluteNoteInfo);
            }
        }
    }

    /**
     * Each note splits itself at the tick range under cutMode; a null half of the returned pair
     * means nothing for that side and is skipped.
     */
    public void cut(double startFractionalPosition,
            PositionUnit startPositionUnit, double endFractionalPosition,
            PositionUnit endPositionUnit, AbsoluteNoteInfoCutMode cutMode,
            AbsoluteNoteInfoList before, AbsoluteNoteInfoList after, MeasureInfo measureInfo) {
        double startTicks = startPositionUnit.toTicks(
                startFractionalPosition, measureInfo);
        double endTicks = endPositionUnit.toTicks(endFractionalPosition,
                measureInfo);
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            Pair<AbsoluteNoteInfo> cut = absoluteNoteInfo
                    .cut(startTicks, endTicks, cutMode);
            if (cut.first != null) {
                before.add(cut.first);
            }
            if (cut.second != null) {
                after.add(cut.second);
            }
        }
    }

    /**
     * fromNote is a pitch class compared with note % 12, and the tick window is half-open; with
     * fromNote 0 and changeNoteBy 2, a note 60 starting at minTick becomes 62, but one starting
     * exactly at maxTick is left alone.
     */
    public void changeNote(int fromNote, int changeNoteBy, int minTick,
            int maxTick) {
        for (AbsoluteNoteInfo absoluteNoteInfo : list) {
            if (absoluteNoteInfo.note % 12 == fromNote
                    && (absoluteNoteInfo.onTick >= minTick && absoluteNoteInfo.onTick < maxTick)) {
                absoluteNoteInfo.note += changeNoteBy;
            }
        }
    }

    /**
     * Copies are collected apart and appended at the end, so the inner loop only ever walks the
     * original notes; two notes with offsets {4, 7} give six notes, the originals followed by both
     * shifted copies.
     */
    public void cloneWithOffsets(int[] noteOffsets) {
        if (noteOffsets == null || noteOffsets.length == 0)
            return;
        ArrayList<AbsoluteNoteInfo> extraNotes = new ArrayList<AbsoluteNoteInfo>();
        for (int i = 0; i < noteOffsets.length; i++) {
            for (AbsoluteNoteInfo absoluteNoteInfo : list) {
                AbsoluteNoteInfo copy = absoluteNoteInfo.copy();
                copy.note += noteOffsets[i];
                extraNotes.add(copy);
            }
        }
        list.addAll(extraNotes);
    }

    /**
     * The pattern repeats over the original positions, and 0 marks a note for removal; {1, 0} on
     * five notes removes the second and fourth. count keeps rising for removed notes, so positions
     * refer to the list as it was.
     */
    public void removeBasedOnPattern(int[] pattern) {
        if (pattern == null || pattern.length == 0)
            return;
        ListIterator<AbsoluteNoteInfo> listIterator = list.listIterator();
        int count = 0;
        while (listIterator.hasNext()) {
            AbsoluteNoteInfo next = listIterator.next();
            if (pattern[count % pattern.length] == 0) {
                listIterator.remove();
            }
            count++;
        }
    }

    /**
     * Adds the repeating pattern value to each note's pitch; {0, 12} raises every second note by
     * 12.
     */
    public void addNoteIndexBasedOnPattern(int[] pattern) {
        if (pattern == null || pattern.length == 0)
            return;
        int count = 0;
        for (AbsoluteNoteInfo item : list) {
            item.note += pattern[count % pattern.length];
            count++;
        }
    }

    /**
     * Removes only the first element equal to the argument, as ArrayList.remove(Object) does, and
     * returns this so calls can be chained.
     */
    public AbsoluteNoteInfoList remove(AbsoluteNoteInfo absoluteNoteInfo) {
        list.remove(absoluteNoteInfo);
        return this;
    }

    /**
     * Copies every note through copy(), so edits to the new list do not reach this one's notes.
     */
    public AbsoluteNoteInfoList copy() {
        AbsoluteNoteInfoList newList = new AbsoluteNoteInfoList();
        for (AbsoluteNoteInfo item : list) {
            newList.add(item.copy());
        }
        return newList;
    }

    public void add(AbsoluteNoteInfo absoluteNoteInfo) {
        list.add(absoluteNoteInfo);
    }

    /**
     * Joins each note's own toString with a space, leaving a trailing space.
     */
    public String toAbsoluteString() {
        String s = "";
        for (AbsoluteNoteInfo absoluteNoteInfo : list) {
            s += absoluteNoteInfo.toString() + " ";
        }
        return s;
    }

    /**
     * Entries are printed back to back with no separator between them.
     */
    public String toString() {
        String s = "";
        for (AbsoluteNoteInfo absoluteNoteInfo : list) {
            s += MusicInfo.getStringFromNote(absoluteNoteInfo.note) + "(on: "
                    + absoluteNoteInfo.onTick + " off: "
                    + absoluteNoteInfo.offTick + ")";
        }
        return s;
    }

    public AbsoluteNoteInfoList() {
        list = new ArrayList<AbsoluteNoteInfo>();
    }

    /**
     * Notes starting at or after maximumTick are always dropped. A note that starts earlier but
     * ends at or after it is kept untouched when allowOverflow is true; otherwise it is trimmed
     * when trim is set, or dropped. With maximumTick 96, a note from 90 to 100 is trimmed to end
     * at 95.
     */
    public void setMaxLength(long maximumTick, boolean allowOverflow,
            boolean trim) {
        Iterator<AbsoluteNoteInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            AbsoluteNoteInfo absoluteNoteInfo = iterator.next();
            if (absoluteNoteInfo.onTick >= maximumTick) {
                iterator.remove();
            } else if (allowOverflow == false
                    && absoluteNoteInfo.offTick >= maximumTick) {
                if (trim) {
                    absoluteNoteInfo.offTick = maximumTick - 1;
                    // Trimming can leave a note that starts at or after its new offTick; such a
                    // note is removed instead of kept with no length.
                    if (absoluteNoteInfo.getLength() <= 0) {
                        iterator.remove();
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Selects by onTick in the half-open range from floatingCountIn up to floatingCountInLength,
     * which serves as an end tick; the returned list holds the same note objects.
     */
    public AbsoluteNoteInfoList getBetween(long floatingCountIn,
            long floatingCountInLength) {
        AbsoluteNoteInfoList extract = new AbsoluteNoteInfoList();
        for (AbsoluteNoteInfo absoluteNoteInfo : list) {
            if (absoluteNoteInfo.onTick >= floatingCountIn
                    && absoluteNoteInfo.onTick < floatingCountInLength) {
                extract.add(absoluteNoteInfo);
            }
        }
        return extract;
    }

    public Iterator<AbsoluteNoteInfo> iterator() {
        return list.iterator();
    }

    /**
     * Moves both ends by the same amount, so lengths stay the same; a negative offset moves notes
     * earlier.
     */
    public void increaseTicks(double tickOffset) {
        for (AbsoluteNoteInfo absoluteNoteInfo : list) {
            absoluteNoteInfo.onTick += tickOffset;
            absoluteNoteInfo.offTick += tickOffset;
        }
    }

    /**
     * Each note writes its own events, in list order, on the given channel.
     */
    public void addToTrack(Track midiTrack, int channel) throws Exception {
        for (AbsoluteNoteInfo absoluteNoteInfo : list) {
            absoluteNoteInfo.addToTrack(midiTrack, channel);
        }
    }

    /**
     * Adds the other list's note objects themselves, so both lists then share them.
     */
    public void addAll(AbsoluteNoteInfoList floatingNotes) {
        this.list.addAll(floatingNotes.list);
    }

    public void setAllNotes(int note) {
        for (AbsoluteNoteInfo absoluteNoteInfo : list) {
            absoluteNoteInfo.note = note;
        }
    }

    public void setAllOnVelocities(double onVelocity) {
        for (AbsoluteNoteInfo noteInfo : list) {
            noteInfo.onVelocity = onVelocity;
        }
    }

    public int size() {
        return list.size();
    }

    public AbsoluteNoteInfo get(int i) {
        return list.get(i);
    }

    /**
     * Adds one note of the given pitch per start tick, each ending length ticks later; ticks {0,
     * 48} with length 24 give notes 0–24 and 48–72.
     */
    public void addNoteOnOffs(int note, int[] ticks, int length) {
        for (int i = 0; i < ticks.length; i++) {
            int absTick = ticks[i];
            AbsoluteNoteInfo on = new AbsoluteNoteInfo(note, absTick, absTick
                    + length);
            this.add(on);
        }
    }

    /**
     * Same as the overload below with no millisecond offset.
     */
    public void sendNotesToReceiver(Receiver receiver, Integer drumChannel,
            long lastSent, long itime) throws Exception {
        sendNotesToReceiver(receiver, drumChannel, lastSent, itime, 0);

    }

    /**
     * Only notes with continueID -1 and NO_CONTINUE_NOTE are sent; all others are skipped here.
     */
    public void sendNotesToReceiver(Receiver receiver, Integer drumChannel,
            long lastSent, long itime, double offsetInMillis) throws Exception {
        for (AbsoluteNoteInfo noteInfo : this) {
            if (noteInfo.continueID == -1
                    && noteInfo.continueMode == ContinueNoteMode.NO_CONTINUE_NOTE) {
                noteInfo.sendToReceiver(receiver, drumChannel, lastSent,
                        itime, offsetInMillis);
            }
        }
    }

    public void setChannel(int newChannelNumber) {
        for (AbsoluteNoteInfo info : list) {
            info.channel = newChannelNumber;
        }
    }

    /**
     * Removal is decided per note by onTickWithin, using a ListIterator so removing during the
     * walk is allowed.
     */
    public void removeIfOnTickBetween(int minTicks, int maxTicks) {
        ListIterator<AbsoluteNoteInfo> it = list.listIterator();
        while (it.hasNext()) {
            if (it.next().onTickWithin(minTicks, maxTicks)) {
                it.remove();
            }
        }
    }

    /**
     * Works on copies: onTick is raised to startTick and offTick lowered to endTick. A copy is
     * kept if its new length reaches the minimum, within 0.00001, or if clipping left its length
     * unchanged, so short notes lying wholly inside stay. With range 0–96 and minimum 12, a note
     * from 90 to 110 becomes 90–96 and is dropped, while a note from 10 to 14 is kept.
     */
    public AbsoluteNoteInfoList clipCopy(MeasureInfo mi,
            double startLocationFractionalPosition,
            double endLocationFractionalPosition, PositionUnit unit,
            double minimumOutputLengthFractionalPosition,
            PositionUnit minimumOutputLengthFractionalPositionUnit) {
        double startTick = mi.toTicks(startLocationFractionalPosition, unit);
        double endTick = mi.toTicks(endLocationFractionalPosition, unit);
        double minimumOutputLengthTicks = mi.toTicks(
                minimumOutputLengthFractionalPosition,
                minimumOutputLengthFractionalPositionUnit);
        AbsoluteNoteInfoList clipped = new AbsoluteNoteInfoList();
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            AbsoluteNoteInfo copy = absoluteNoteInfo.copy();
            double oldLength = copy.getLength();
            copy.onTick = Math.max(copy.onTick, startTick);
            copy.offTick = Math.min(copy.offTick, endTick);
            double newLength = copy.getLength();
            if (newLength >= minimumOutputLengthTicks - 0.00001) {
                clipped.add(copy);
            } else if (Math.abs(newLength - oldLength) < 0.00001) {
                clipped.add(copy);
            }
        }
        return clipped;
    }

    /**
     * A note is taken whole, as a copy, when its center lies in the inclusive tick range, and left
     * out otherwise; it is never shortened.
     */
    public AbsoluteNoteInfoList clipAllOrNothingCenterCopy(MeasureInfo mi,
            double startLocationFractionalPosition,
            double endLocationFractionalPosition, PositionUnit unit) {
        double startTick = mi.toTicks(startLocationFractionalPosition, unit);
        double endTick = mi.toTicks(endLocationFractionalPosition, unit);
        AbsoluteNoteInfoList clipped = new AbsoluteNoteInfoList();
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            double center = absoluteNoteInfo.getCenter();
            if (center >= startTick && center <= endTick) {
                clipped.add(absoluteNoteInfo.copy());
            }
        }
        return clipped;
    }

    /**
     * Selects exactly as clipAllOrNothingCenterCopy does: copies of the notes whose center is in
     * the inclusive tick range.
     */
    public AbsoluteNoteInfoList clipAllOrNothingCenterTickCopy(MeasureInfo mi,
            double startLocationFractionalPosition,
            double endLocationFractionalPosition, PositionUnit unit) {
        double startTick = mi.toTicks(startLocationFractionalPosition, unit);
        double endTick = mi.toTicks(endLocationFractionalPosition, unit);
        AbsoluteNoteInfoList clipped = new AbsoluteNoteInfoList();
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            double center = absoluteNoteInfo.getCenter();
            if (center >= startTick && center <= endTick) {
                clipped.add(absoluteNoteInfo.copy());
            }
        }
        return clipped;
    }

    /**
     * Delays a deep copy by the start position in ticks. Only DELAY_ALL_CLIP then clips it to the
     * range from 0 up to the end position, dropping notes cut below the minimum length; every
     * other method returns the delayed copy unclipped.
     */
    public AbsoluteNoteInfoList backphraseCopy(double startFrom,
            PositionUnit startFromUnit, BackphraseMethod backphraseMethod,
            MeasureInfo measureInfo,
            double minimumLengthFractionalPosition,
            PositionUnit minimumLengthUnit, double endFractionalPosition,
            PositionUnit endUnit) {
        AbsoluteNoteInfoList backphraseCopy = copy();
        double startTicks = measureInfo.toTicks(startFrom, startFromUnit);
        for (AbsoluteNoteInfo absoluteNoteInfo : backphraseCopy) {
            absoluteNoteInfo.delay(startTicks);
        }
        switch (backphraseMethod) {
        case DELAY_ALL_CLIP:
            backphraseCopy = backphraseCopy.clipCopy(measureInfo, 0,
                    endFractionalPosition, endUnit,
                    minimumLengthFractionalPosition, minimumLengthUnit);
            break;
        }
        return backphraseCopy;
    }

    /**
     * One inferred NoteLength per note, taken from its length in ticks, in list order.
     */
    public ArrayList<NoteLength> inferNoteLengths(MeasureInfo measureInfo) {
        ArrayList<NoteLength> noteLengths = new ArrayList<NoteLength>();
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            noteLengths.add(NoteLength.inferNoteLength(
                    absoluteNoteInfo.getLength(), PositionUnit.TICKS,
                    measureInfo, true));
        }
        return noteLengths;
    }

    public void delay(double ticks) {
        for (AbsoluteNoteInfo absoluteNoteInfo : this) {
            absoluteNoteInfo.delay(ticks);
        }
    }

    /**
     * Ascending by onTick; Collections.sort is stable, so notes with equal onTick keep their
     * relative order.
     */
    public void sortWithOnTick() {
        Collections.sort(list, new Comparator<AbsoluteNoteInfo>() {
            public int compare(AbsoluteNoteInfo arg0, AbsoluteNoteInfo arg1) {
                return arg0.onTick == arg1.onTick ? 0
                        : arg0.onTick < arg1.onTick ? -1 : 1;
            }
        });
    }

    /**
     * Returns -1 for an empty list or when no note is longer than 0; on ties the first longest
     * note wins.
     */
    public int getLongestNoteIndex() {
        double longestLength = 0;
        int longestIndex = -1;
        for (int i = 0; i < size(); i++) {
            double lengthI = get(i).getLength();
            if (lengthI > longestLength) {
                longestLength = lengthI;
                longestIndex = i;
            }
        }
        return longestIndex;
    }

    /**
     * Appends, without clearing, one note length and one rest entry per note, so both lists line
     * up with the note indexes. A rest runs to the next note's onTick, or to maxEnd for the last
     * note; gaps of 0.001 ticks or less, overlaps included, are stored as null. The list must be
     * sorted by onTick for the gaps to mean anything.
     */
    public void gatherNoteAndRestLengths(ArrayList<NoteLength> noteLengths,
            ArrayList<NoteLength> restLengths, double maxEnd,
            PositionUnit maxEndUnit, MeasureInfo measureInfo) {
        for (int i = 0; i < size(); i++) {
            AbsoluteNoteInfo absoluteNoteInfo = list.get(i);
            noteLengths.add(NoteLength.inferNoteLength(
                    absoluteNoteInfo.getLength(), PositionUnit.TICKS,
                    measureInfo, true));
            double restLength;
            if (i < size() - 1) {
                AbsoluteNoteInfo next = list.get(i + 1);
                restLength = next.onTick - absoluteNoteInfo.offTick;
            } else {
                double maxEndTicks = measureInfo.toTicks(maxEnd, maxEndUnit);
                restLength = maxEndTicks - absoluteNoteInfo.offTick;
            }
            NoteLength restNoteLength = null;
            if (restLength > 0.001) {
                restNoteLength = NoteLength.inferNoteLength(restLength,
                        PositionUnit.TICKS, measureInfo, true);
            }
            restLengths.add(restNoteLength);
        }
    }

    /**
     * Shortens against a maxEnd of 1 in PositionUnit.MEASURE_FRACTIONS.
     */
    public void shorten(double totalLength, NoteAndRestLengthSelector selector,
            MeasureInfo measureInfo) {
        shorten(totalLength, 1, PositionUnit.MEASURE_FRACTIONS, selector,
                measureInfo);
    }

    /**
     * Shrinks notes and rests until totalLength ticks have been taken away, then rewrites all note
     * ticks to match the new lengths.
     */
    public void shorten(double totalLength, double maxEnd,
            PositionUnit maxEndUnit, NoteAndRestLengthSelector selector,
            MeasureInfo measureInfo) {
        ArrayList<NoteLength> restLengths = new ArrayList<NoteLength>();
        ArrayList<NoteLength> noteLengths = new ArrayList<NoteLength>();
        gatherNoteAndRestLengths(noteLengths, restLengths, maxEnd, maxEndUnit,
                measureInfo);
        while (totalLength > 0.001) {
            NoteAndRestLengthSelectorInfo chosenInfo = selector
                    .selectNoteOrRestIndex(noteLengths, restLengths,
                            measureInfo);
            int choseIndex = chosenInfo.index;
            boolean shortestIsNote = chosenInfo.selectedNote;
            // An index of -1 means the selector found nothing left to shorten.
            if (choseIndex == -1) {
                break;
            }
            NoteLength shortLengthLongestNoteOrRest = shortestIsNote ? noteLengths
                    .get(choseIndex) : restLengths.get(choseIndex);
            // A null entry is a rest of no length, so there is nothing to take from it.
            if (shortLengthLongestNoteOrRest == null) {
                break;
            }
            NoteLength shortLengthLongestNoteOrRestReduced = shortLengthLongestNoteOrRest
                    .getShortenedLength(measureInfo);
            if (chosenInfo.selectedNote) {
                noteLengths.set(choseIndex, shortLengthLongestNoteOrRestReduced);
            } else {
                restLengths.set(choseIndex, shortLengthLongestNoteOrRestReduced);
            }
            // The ticks removed this round are the length before minus the length after
            // getShortenedLength.
            double take = shortLengthLongestNoteOrRest.toTicks(measureInfo)
                    - shortLengthLongestNoteOrRestReduced.toTicks(measureInfo);
            totalLength -= take;
            // Stops as soon as a step removes no time, since choosing the same entry again would
            // loop forever.
            if (take > 0.0001) {

            } else {
                break;
            }
        }
        // Runs even if the loop ended early, so the notes always reflect whatever was shortened.
        this.alignWithLengths(noteLengths, restLengths, measureInfo);
    }

    /**
     * Keeps the first note's onTick as the anchor and lays the notes end to end, adding each
     * non-null rest after its note. The list must not be empty and both length lists need an entry
     * per note. Note lengths 24, 12, 48 with rests null, 12, null starting at 0 give 0–24, 24–36
     * and 48–96.
     */
    public void alignWithLengths(ArrayList<NoteLength> noteLengths,
            ArrayList<NoteLength> restLengths, MeasureInfo measureInfo) {
        double tick = list.get(0).onTick;
        for (int i = 0; i < list.size(); i++) {
            double noteLengthTicks = noteLengths.get(i).toTicks(measureInfo);
            AbsoluteNoteInfo absoluteNoteInfoI = list.get(i);
            absoluteNoteInfoI.onTick = tick;
            absoluteNoteInfoI.offTick = tick + noteLengthTicks;
            tick += noteLengthTicks;
            if (restLengths.get(i) != null) {
                tick += restLengths.get(i).toTicks(measureInfo);
            }
        }
    }

    /**
     * Returns NEGATIVE_INFINITY for an empty list.
     */
    public double getMaxOffTick() {
        double maxOffTick = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < list.size(); i++) {
            AbsoluteNoteInfo j = list.get(i);
            maxOffTick = Math.max(j.offTick, maxOffTick);
        }

        return maxOffTick;
    }

    /**
     * Returns NEGATIVE_INFINITY for an empty list.
     */
    public double getMaxOnTick() {
        double maxOnTick = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < list.size(); i++) {
            AbsoluteNoteInfo j = list.get(i);
            maxOnTick = Math.max(j.onTick, maxOnTick);
        }
        return maxOnTick;
    }

    /**
     * Demonstrates shortening: three notes are sorted by onTick, shortened by 48 ticks with
     * LongestNoteOrRestSelector under a default MeasureInfo, then printed.
     */
    public static void main(String[] args) {
        AbsoluteNoteInfoList list = new AbsoluteNoteInfoList();
        list.add(new AbsoluteNoteInfo(23, 0, 24));
        list.add(new AbsoluteNoteInfo(23, 24, 36));
        list.add(new AbsoluteNoteInfo(23, 48, 96));
        list.sortWithOnTick();
        MeasureInfo info = new MeasureInfo();
        list.shorten(48, new LongestNoteOrRestSelector(), info);
        System.out.println(list);
    }

    /**
     * Lays notes of pitch 0 back to back from tick 0 with the beat's lengths; lengths of 24 and 12
     * ticks give 0–24 and 24–36.
     */
    public static AbsoluteNoteInfoList createFromBeat(
            ArrayList<NoteLength> beat, MeasureInfo mi) {
        AbsoluteNoteInfoList notes = new AbsoluteNoteInfoList();
        double tick = 0;
        for (NoteLength noteLength : beat) {
            double length = noteLength.toTicks(mi);
            notes.add(new AbsoluteNoteInfo(0, tick, tick + length));
            tick += length;
        }
        return notes;
    }
}
