/*
 * Lets one listener object serve many compound buttons. Each wrapper stores a source id given at
 * construction and, on every change, passes it together with the button and its new checked state
 * to the shared listener.
 */
package com.bramevel.marshallbt.generated.callback;

// Forwards checked-change events to the listener together with the source id
public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * The id is fixed for this wrapper's lifetime, so each button needs its own wrapper to be told
     * apart.
     */
    final int mSourceId;
    final Listener mListener;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, arg0, arg1);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
