package com.talmerix.music;

import com.talmerix.primitive.Triple;

import java.util.ArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

/**
 * Keeps a list of controller ticks to be adjusted and a List of controller numbers/channels/data values to set them to.
 */
public class ControlDataList
{
    /**
     * Each triple holds the controller number, the tick offset and the value. Entries are sent in
     * list order.
     */
    public ArrayList<Triple<Integer>> data;

    public ControlDataList()
    {
        data = new ArrayList<Triple<Integer>>();
    }

    /**
     * Sets one Control Function's (or 14 bit controller's pair of bytes) value.
     *
     * @param cc     a value 0-127 for a Control Change message or 0-31 for a 14 bit controller's most significant bits
     * @param ticks  number of MIDI ticks to wait to send message
     * @param cdata1 value to set it to
     */
    public void setControlFunctionValue( int cc, int ticks, int cdata1 )
    {
        data.add( new Triple<Integer>( cc, ticks, cdata1 ) );
    }

    public void addAll( ControlDataList inc )
    {
        for ( Triple<Integer> item : inc.data )
        {
            // The same Triple objects are shared, so increaseTicks on either list also moves the
            // other list's entries.
            data.add( item );
        }
    }

    public ControlDataList copy()
    {
        ControlDataList out = new ControlDataList();
        for ( Triple<Integer> t : data )
        {
            out.data.add( t.shallowCopy() );
        }
        return out;
    }

    /**
     * Sends a control change message for each entry, timed relative to curTime.
     *
     * @param ch                 MIDI channel to set value on
     * @param r                  Receiver to send control change messages to
     * @param masterBaseTick     not used
     * @param curTime            the current time for the Receiver
     * @param microSecondsPerSec the number of microseconds per tick
     * @param accel              the increase in tempo per tick ^ 2
     * @throws InvalidMidiDataException
     */
    public void setControlChangeMessages( Integer ch, Receiver r, long masterBaseTick, long curTime, long microSecondsPerSec, double accel ) throws InvalidMidiDataException
    {
        for ( Triple<Integer> tri : data )
        {
            ShortMessage m = new ShortMessage();
            m.setMessage( ShortMessage.CONTROL_CHANGE, ch, tri.first, tri.third );
            // Time is curTime + microSecondsPerSec * ticks + accel * ticks^2 / 2. With curTime 0,
            // 500 per tick, accel 2 and ticks 10, that is 5000 + 100 = 5100.
            r.send( m, curTime + microSecondsPerSec * tri.second + (long) ( accel * tri.second * tri.second * 0.5 ) );
        }
    }

    public void increaseTicks( int ticksToAdd )
    {
        for ( Triple<Integer> tri : data )
        {
            // Moves every entry later. A negative value moves them earlier.
            tri.second += ticksToAdd;
        }
    }
}
