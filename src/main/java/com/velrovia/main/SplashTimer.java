/*
 * Counts down the splash delay given by the caller and ignores each tick. When it finishes, it
 * starts MainActivity with a cleared task top and finishes the splash, so Back does not return to
 * it.
 */
package com.velrovia.main;

import android.content.Intent;
import android.os.CountDownTimer;

class SplashTimer extends CountDownTimer {
	final SplashActivity activity;

	SplashTimer(SplashActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.startActivity(new Intent(activity, MainActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}
}
