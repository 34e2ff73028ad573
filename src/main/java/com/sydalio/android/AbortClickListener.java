/*
 * Click handler for the abort button of the branch confirmation dialog. It stops the countdown and
 * closes the dialog without changing the branch.
 */
package com.sydalio.android;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

public class AbortClickListener implements View.OnClickListener {

	public final ConfirmDialogRunnable runnable;
	public final Dialog dialog;
	public final CountDownTimer timer;

	public AbortClickListener(ConfirmDialogRunnable runnable, CountDownTimer timer, Dialog dialog) {
		this.runnable = runnable;
		this.timer = timer;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Cancelling first keeps the timer's onFinish, which applies the branch and exits, from
		// running.
		timer.cancel();
		dialog.dismiss();
	}
}
