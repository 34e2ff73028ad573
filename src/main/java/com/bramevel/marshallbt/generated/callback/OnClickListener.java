/*
 * Wraps a shared listener so that clicks from many views reach one handler, each tagged with the
 * integer source id fixed when the wrapper was created.
 */
package com.bramevel.marshallbt.generated.callback;

// Forwards click events to the listener together with the source id
public final class OnClickListener implements android.view.View.OnClickListener {
    final int mSourceId;
    final Listener mListener;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        // The clicked view is passed through unchanged alongside the id.
        mListener._internalCallbackOnClick(mSourceId, arg0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
