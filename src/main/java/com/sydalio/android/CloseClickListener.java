/*
 * Handles the close button of the branch confirmation dialog. It applies the chosen branch through
 * the host's API client and exits the app, as the countdown does when it runs out.
 */
package com.sydalio.android;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

	public final ConfirmDialogRunnable runnable;

	public CloseClickListener(ConfirmDialogRunnable dialogRunnable) {
		this.runnable = dialogRunnable;
	}

	@Override
	public void onClick(View view) {
		// Apply branch change and close application
		runnable.listener.overlay.host.getApiClient().setBranch(runnable.listener.overlay.host.findBranch(runnable.branchName));
		runnable.listener.overlay.host.getActivityProvider().exitApp();
	}
}
