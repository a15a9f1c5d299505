/*
 * Shows a component for a fixed time, then finishes.
 */
package com.talmerix.gameengine.execution;

import com.talmerix.gameengine.core.OGLPaintCamera;
import com.talmerix.gameengine.gui.GameComponent;

public class ShowComponentAction extends GameAction {
	public GameComponent component;
	public double duration = 2d;
	boolean started = false;
	long startTime;
	long stopTime;

	@Override
	public void paint(OGLPaintCamera paintCamera) {
		component.paint(paintCamera);
	}

	@Override
	public void execute(TickInfo tickInfo) throws Exception {
		if (!started) {
			started = true;
			startTime = tickInfo.millis;
			// Sets the deadline in milliseconds: a duration of 2 starting at 10000 gives 12000. It
			// is checked only on later executes, never on the first.
			stopTime = (long) (startTime + (duration * 1000));
			component.show();
		} else {
			if (tickInfo.millis >= stopTime) {
				setDone();
			}
		}
	}

	@Override
	public boolean wantsToBePainted() {
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		// Clearing started makes the next run show the component again and restart the timer.
		this.started = false;
	}

}
