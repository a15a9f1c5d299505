/*
 * Holds one state of a reactive song: a main serial action sequence, three lists of hook actions
 * for entering, finishing and leaving, and named reactions kept in insertion order. execute steps
 * the main sequence once per call, and isDone reports when it has finished. The hook runners
 * instead drive each hook action to completion within a single call. reset returns the sequence,
 * all hooks and all reactions to their start.
 */
package com.talmerix.music.reactive;

import com.talmerix.objectreader.common.DefaultXMLWritableReadableObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public class ReactiveSongState extends DefaultXMLWritableReadableObject {
    public SerialAction actionSequence;
    public ArrayList<ReactiveSongAction> onEnterActions = new ArrayList<>();
    public ArrayList<ReactiveSongAction> onDoneActions = new ArrayList<>();
    public ArrayList<ReactiveSongAction> onLeaveActions = new ArrayList<>();
    public LinkedHashMap<String,ReactiveSongReaction> reactions = new LinkedHashMap<>();
    public ReactiveSongState()
    {
        actionSequence = new SerialAction();
    }
    public void reset()
    {
        actionSequence.reset();
        for (ReactiveSongAction e : onEnterActions) {
            e.reset();
        }
        for (ReactiveSongAction e : onDoneActions) {
            e.reset();
        }
        for (ReactiveSongAction e : onLeaveActions) {
            e.reset();
        }
        for (ReactiveSongReaction e : reactions.values()) {
            e.reset();
        }
    }
    public void execute(ReactiveSongPlayerContext context)
    {
        actionSequence.execute(context);
    }
    public boolean isDone()
    {
        return actionSequence.isDone();
    }

    /**
     * Every action is reset before any of them runs, then each is executed repeatedly until it
     * reports done, in list order. Each action must eventually report done for this call to
     * return, which a RepeatAction never does.
     */
    void executeUntilDone(ReactiveSongPlayerContext context, Collection<? extends ReactiveSongAction> actions)
    {
        for (ReactiveSongAction action : actions) {
            action.reset();
        }
        for (ReactiveSongAction action : actions) {
            while(!action.isDone())
            {
                action.execute(context);
            }
        }
    }
    public void executeOnEnterAction(ReactiveSongPlayerContext context) {
        executeUntilDone(context,onEnterActions);
    }
    public void executeOnDoneAction(ReactiveSongPlayerContext context) {
        executeUntilDone(context,onDoneActions);
    }
    public void executeOnLeaveAction(ReactiveSongPlayerContext context) {
        executeUntilDone(context,onLeaveActions);
    }
}
