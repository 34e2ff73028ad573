/*
 * Base for host-owned overlays: show sets overlayView, hide clears it, and a non-null view means
 * showing.
 */
package com.sydalio.android;

import android.view.ViewGroup;

public abstract class OverlayBase {
	public OverlayManager host;
	public ViewGroup overlayView = null;

	public OverlayBase(OverlayManager host) {
		this.host = host;
	}

	public abstract boolean show();

	public boolean isShowing() {
		return overlayView != null;
	}

	public abstract void hide();
}
