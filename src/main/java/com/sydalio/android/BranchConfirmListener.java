/*
 * Handles the confirm button of the branch menu. It reads the chosen branch name, hides the
 * overlay, and posts the confirmation dialog to the current activity's UI thread.
 */
package com.sydalio.android;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

public class BranchConfirmListener implements View.OnClickListener {

	public final BranchMenuOverlay overlay;
	public final Spinner spinner;

	public BranchConfirmListener(BranchMenuOverlay overlay, Spinner spinner) {
		this.overlay = overlay;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View view) {
		// The spinner's adapter holds strings, so the selected item is a branch name.
		final String branchName = (String)spinner.getSelectedItem();
		overlay.hide();

		final Activity a = overlay.host.getActivityProvider().getCurrentActivity();
		a.runOnUiThread(new ConfirmDialogRunnable(this, a, branchName));
	}
}
