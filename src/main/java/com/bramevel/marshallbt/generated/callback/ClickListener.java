package com.bramevel.marshallbt.generated.callback;

/**
 * Passes clicks to a shared ClickHandler with the sourceId given at construction, so one handler
 * can serve several views.
 */
public final class ClickListener implements android.view.View.OnClickListener {
    final ClickHandler listener;
    final int sourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // A null handler fails only at click time.
        listener.onViewClicked(sourceId, view);
    }

    public static interface ClickHandler {
        /**
          * Called when a view has been clicked.
          *
          * @param sourceId the id the listener was created with
          * @param view the view that was clicked.
          */
        void onViewClicked(int sourceId, android.view.View view);
    }
}
