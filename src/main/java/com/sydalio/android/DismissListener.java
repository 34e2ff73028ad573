/*
 * Stops the branch confirmation countdown whenever the dialog is dismissed, so the branch change
 * and app exit do not fire after it closes.
 */
package com.sydalio.android;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public class DismissListener implements DialogInterface.OnDismissListener {

	public final ConfirmDialogRunnable runnable;
	public final CountDownTimer timer;

	public DismissListener(ConfirmDialogRunnable runnable, CountDownTimer timer) {
		this.runnable = runnable;
		this.timer = timer;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// cancel the timer
		timer.cancel();
	}
}
