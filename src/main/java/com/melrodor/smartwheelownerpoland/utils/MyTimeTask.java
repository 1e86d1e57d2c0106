package com.melrodor.smartwheelownerpoland.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask every period milliseconds, the first time one period after start, until stop.
 */
public class MyTimeTask {
	private Timer timer;
	private final TimerTask task;
	private final long period;

	public MyTimeTask(long period, TimerTask task) {
		this.period = period;
		this.task = task;
	}

	public void start() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					task.run();
				}
			}, period, period);
		}
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		task.cancel();
	}
}
