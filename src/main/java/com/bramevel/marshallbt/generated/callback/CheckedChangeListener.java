package com.bramevel.marshallbt.generated.callback;

/**
 * Passes CompoundButton check events to one shared handler, tagging each with the sourceId fixed
 * at construction so the handler can tell which binding fired.
 */
public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler listener;
    final int sourceId;

    public CheckedChangeListener(CheckedChangeHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton view, boolean isChecked) {
        // A null handler fails only here, on the first event.
        listener.onItemChecked(sourceId, view, isChecked);
    }

    public static interface CheckedChangeHandler {
        /**
          * Called when the checked state of a view changes.
          *
          * @param sourceId the id the listener was created with
          * @param view the view with the checked changed
          * @param isChecked whether the item is checked
          */
        void onItemChecked(int sourceId, android.widget.CompoundButton view, boolean isChecked);
    }
}
