/*
 * Builds and shows the modal dialog that confirms a branch switch, run on the UI thread after the
 * branch menu is confirmed. A countdown updates a label every second, and the title carries the
 * branch name. Three handlers share one timer: close applies the branch and exits, abort cancels
 * and dismisses, and dismiss cancels the timer. Each handler gets this runnable and reaches the
 * branch name, activity and host through its fields.
 */
package com.sydalio.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

public class ConfirmDialogRunnable implements Runnable {

	public final BranchConfirmListener listener;
	public final Activity activity;
	public final String branchName;

	public ConfirmDialogRunnable(BranchConfirmListener listener, Activity a, String branchName) {
		this.listener = listener;
		this.activity = a;
		this.branchName = branchName;
	}

	@Override
	public void run() {
		final Dialog dialog = new Dialog(activity);
		// Not cancelable, so back presses and outside touches cannot close it; only the buttons or
		// the end of the countdown finish the flow.
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(SydalioResourceIds.layout.al_enable_draft_mode_dialog_confirmation);

		final TextView countdownText = dialog.findViewById(SydalioResourceIds.id.enableDraftModeDialogConfirmationWillCloseInXSeconds);

		// Runs 59,000 ms with a tick every 1,000 ms. It is created before the buttons are wired
		// because the abort and dismiss handlers need it to cancel the countdown.
		final CountDownTimer timer = new CloseCountdownTimer(this, 59000, 1000, countdownText);
		timer.start();

		final TextView dialogQuestion = dialog.findViewById(SydalioResourceIds.id.enable_draft_mode_confirmation_close_application_question);
		final TextView dialogBody = dialog.findViewById(SydalioResourceIds.id.enable_draft_mode_dialog_confirmation_reopen_application);
		// the title contains the branch name
		final String title = activity.getString(SydalioResourceIds.string.ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_TITLE, branchName);
		dialogQuestion.setText(title);
		// the body has no placeholders
		final String body = activity.getString(SydalioResourceIds.string.ID_SYDALIO_DRAFTMENU_BRANCH_DIALOG_BODY);
		dialogBody.setText(SydalioResourceIds.string.ID_SYDALIO_ENABLE_DRAFT_MODE_DIALOG_CONFIRMATION_REOPEN_APPLICATION);
		dialogBody.setText(body);

		final Button closeButton = dialog.findViewById(SydalioResourceIds.id.sydalio_button_close);
		closeButton.setOnClickListener(new CloseClickListener(this));
		final Button abortButton = dialog.findViewById(SydalioResourceIds.id.sydalio_button_abort);
		abortButton.setOnClickListener(new AbortClickListener(this, timer, dialog));
		dialog.setOnDismissListener(new DismissListener(this, timer));
		// show dialog
		dialog.show();
		dialog.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
}
