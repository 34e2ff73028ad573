/*
 * Replaces a spinner's own popup with a ListView laid over the overlay's view. Each touch on the
 * spinner rebuilds the list from the spinner's adapter and shows it, and an ItemClickListener
 * given this object removes it again on a choice.
 */
package com.sydalio.android;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

public class DropdownTouchListener implements View.OnTouchListener {
    public final ScreenshotOverlay overlay;
    public final Spinner spinner;
    public final ListView listView;
    public final EditText editText;

    public DropdownTouchListener(final ScreenshotOverlay overlay, final Spinner spinner, final ListView list, final EditText editText) {
        this.overlay = overlay;
        this.spinner  = spinner;
        this.listView = list;
        this.editText = editText;
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final ListAdapter adapter = (ListAdapter) spinner.getAdapter();
        // Removing first stops repeated touches from adding the same ListView twice, which addView
        // rejects because a view can have only one parent.
        overlay.overlayView.removeView(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        final int margin = 8;
        listView.setY(spinner.getY() + margin);
        listView.setLayoutParams(params);
        overlay.overlayView.addView(listView);
        // Returning true consumes the touch, so the spinner's own dropdown never opens.
        return true;
    }
}
