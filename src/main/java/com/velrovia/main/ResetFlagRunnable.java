/*
 * When run, clears MainActivity's exitPending flag and does nothing else.
 */
package com.velrovia.main;

class ResetFlagRunnable implements Runnable {
	final MainActivity activity;

	ResetFlagRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
