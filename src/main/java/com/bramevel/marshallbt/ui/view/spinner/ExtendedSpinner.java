package com.bramevel.marshallbt.ui.view.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * This adds the fields, methods, and interface to allow listening to the collapsing and expanding of a {@link Spinner}.
 */
public class ExtendedSpinner extends AppCompatSpinner {

    /**
     * Must be set before the first selection arrives, because onItemSelected calls it without a
     * null check.
     */
    private ExtendedSpinnerListener extendedSpinnerListener;
    private SpinnerEventsListener spinnerEventsListener;
    private boolean expanded = false;
    /**
     * Set by performClick and cleared after the next selection callback, so only the first
     * selection after a click is reported as user-made.
     */
    private boolean pendingUserSelection;

    public ExtendedSpinner(Context context) {
        super(context);
        initItemSelectedListener();
    }

    public ExtendedSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItemSelectedListener();
    }

    public ExtendedSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initItemSelectedListener();
    }

    /**
     * Every constructor registers this listener, so selection events reach
     * extendedSpinnerListener; calling setOnItemSelectedListener later would replace it.
     */
    private void initItemSelectedListener() {
        super.setOnItemSelectedListener(new OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // trigger listener
                extendedSpinnerListener.onSpinnerItemSelected(position, pendingUserSelection);
                // Reset after notifying, so later selections that no click precedes are reported
                // with isUserSelect false.
                pendingUserSelection = false;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Marks the spinner as collapsed and notifies the events listener.
     */
    public void collapse() {
        // Also reached from onWindowFocusChanged, so the collapsed callback fires whether collapse
        // is called directly or the popup closes.
        expanded = false;
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerCollapsed(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // once this window regains the focus the popup is gone, so mark the spinner collapsed
        if (isExpanded() && hasWindowFocus) {
            collapse();
        }
    }

    @Override
    public boolean performClick() {
        // Set before super.performClick opens the popup, so the flag and expanded state are in
        // place when the selection and expanded callbacks run.
        pendingUserSelection = true;
        expanded = true;
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerExpanded(this);
        }
        return super.performClick();
    }

    public void setExtendedSpinnerListener(ExtendedSpinnerListener extendedSpinnerListener) {
        this.extendedSpinnerListener = extendedSpinnerListener;
    }

    public void setSpinnerEventsListener(SpinnerEventsListener spinnerEventsListener) {
        this.spinnerEventsListener = spinnerEventsListener;
    }

    /**
     * Interface definition for callback when the internal popup of this spinner is expanded or collapsed.
     */
    public interface SpinnerEventsListener {
        /**
         * Invoked when the internal popup is expanded.
         */
        void onSpinnerExpanded(Spinner spinner);

        /**
         * Invoked when the internal popup is collapsed.
         */
        void onSpinnerCollapsed(Spinner spinner);
    }
}
