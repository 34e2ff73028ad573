/*
 * Shows an overlay where the user picks a branch from a spinner and confirms or cancels. show
 * inflates the layout through the host, fills the spinner and wires both buttons. The inflated
 * view kept in overlayView doubles as the showing flag.
 */
package com.sydalio.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class BranchMenuOverlay extends OverlayBase {
	public BranchMenuOverlay(OverlayManager host) {
		super(host);
	}

	@Override
	public boolean show() {
		// A non-null view means an overlay is already attached, so a second one is refused.
		if (overlayView != null) {
			SydalioLogger.logDebug("Branch Menu Overlay is already active! Can't add!");
			return false;
		}

		overlayView = host.createOverlayView(SydalioResourceIds.layout.sydalio_overlay_branch_menu);
		if (overlayView == null) {
			SydalioLogger.logDebug("Branch Menu Overlay couldn't be added.");
			return false;
		}

		final Spinner spinner = (Spinner)overlayView.findViewById(SydalioResourceIds.id.sydalio_spinner_branch_select);

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				overlayView.getContext(),
				SydalioResourceIds.layout.sydalio_spinner_item
		);
		// Two passes set the order: branches whose id equals the host's project key come first,
		// then all others, so one of the former is the spinner's initial selection.
		for(AppInfo info: host.getBranches()) {
			assert(host.projectKey != null);
			if(host.projectKey.equals(info.id)) {
				adapter.add(info.name);
			}
		}
		for(AppInfo info: host.getBranches()) {
			assert(host.projectKey != null);
			if(!host.projectKey.equals(info.id)) {
				adapter.add(info.name);
			}
		}
		adapter.setDropDownViewResource(SydalioResourceIds.layout.sydalio_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		Button cancel = (Button)overlayView.findViewById(SydalioResourceIds.id.sydalio_button_cancel_branch);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				host.hideBranchOverlay();
			}
		});

		Button confirm = (Button)overlayView.findViewById(SydalioResourceIds.id.sydalio_button_confirm_branch);
		confirm.setOnClickListener(new BranchConfirmListener(this, spinner));

		return true;
	}

	@Override
	public void hide() {
		SydalioLogger.logDebug("Removing Issue Overlay");
		// If the host cannot remove the view, the field stays set, isShowing stays true and later
		// show calls are refused.
		if(host.removeOverlayView(overlayView)) {
			overlayView = null;
		}
	}
}
