package com.talmerix.music.reactive;

/**
 * Steps through its child actions one call at a time like SerialAction, but after the last child
 * finishes it resets and starts over, and it never reports done.
 */
public class RepeatAction extends SerialAction {
    void executeAction(int index,ReactiveSongPlayerContext context)
    {
        ReactiveSongAction action = actions.get(index);
        action.execute(context);
        if (action.isDone()) {
            currentIndex++;
        }
    }
	public void execute(ReactiveSongPlayerContext context) {
        if (currentIndex < actions.size()) {
            executeAction(currentIndex,context);;
		} else {
            // all actions have run: start over from the first one
            reset();
            if (currentIndex < actions.size()) {
                executeAction(currentIndex,context);
            }
        }
    }
    public void reset()
    {
        currentIndex = 0;
        resetAllActions();
    }
    public boolean isDone()
    {
        return false;
    }
}
