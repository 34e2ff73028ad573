// Translation SDK part missing from the tree: the root view of the SDK's draft-mode overlays, left out of screenshots.
package com.sydalio.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ALOverlayView extends LinearLayout {
    public ALOverlayView(Context context) {
        super(context);
    }

    public ALOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
