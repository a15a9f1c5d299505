/*
 * Drives one player on its own thread: the loop opens the player while it is closed, and otherwise
 * ticks it about every 50 ms.
 */
package com.talmerix.musicgenerator;

import com.talmerix.gameengine.execution.TickInfo;

public class MusicGeneratorPlayerThread extends Thread implements Runnable {

	boolean running = false;
	MusicGeneratorPlayer player;
	public MusicGeneratorPlayerThread(MusicGeneratorPlayer player) {
		this.player = player;
	}
	@Override
	public void run() {
		TickInfo ti = new TickInfo();
		try {
			// The loop ends only through an exception; stopPlayer's interrupt makes the next sleep
			// throw InterruptedException, which is caught and printed.
			while (true) {
				if (!player.isOpen()) {
					player.open();
				} else {
					ti.tick();
					player.tick(ti);
					Thread.sleep(50);
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	public synchronized void startPlayer() {
		// running keeps start() from being called twice, which Thread forbids.
		if (!running) {
			running = true;
			player.play();
			this.start();
		}
	}
	public synchronized void stopPlayer() {
		System.out.println(this);
		if (running) {
			player.stop();
			this.interrupt();
		}
	}

}
