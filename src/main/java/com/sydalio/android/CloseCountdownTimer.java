/*
 * Drives the branch confirmation countdown. Each tick rewrites a label with the seconds left. When
 * time runs out it applies the chosen branch and exits the app, as the close button does.
 */
package com.sydalio.android;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class CloseCountdownTimer extends CountDownTimer {

	public final ConfirmDialogRunnable runnable;
	public final TextView view;

	public CloseCountdownTimer(ConfirmDialogRunnable runnable, long millisInFuture,
							   long countDownInterval, TextView view) {
		super(millisInFuture, countDownInterval);
		this.runnable = runnable;
		this.view = view;
	}

	/**
	 * Whole seconds plus one keep the label from showing 0 while time remains: 58,400 ms left
	 * gives 58 + 1 = 59.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// update the label that counts down the seconds till the application will be closed
		view.setText(HtmlCompat
				.fromHtml(runnable.activity
								.getString(SydalioResourceIds.string.ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_CONFIRMATION_WILL_CLOSE_IN_X_SECONDS,
										runnable.branchName, millisUntilFinished / 1000
												+ 1), HtmlCompat.FROM_HTML_MODE_LEGACY));
	}

	@Override
	public void onFinish() {
		// Apply branch change and close application
		runnable.listener.overlay.host.getApiClient().setBranch(runnable.listener.overlay.host.findBranch(runnable.branchName));
		runnable.listener.overlay.host.getActivityProvider().exitApp();
	}
}
