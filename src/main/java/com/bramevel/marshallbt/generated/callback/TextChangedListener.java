package com.bramevel.marshallbt.generated.callback;

/**
 * Passes text changes to a shared handler with the fixed sourceId first, so one handler can serve
 * several bindings.
 */
public final class TextChangedListener implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final TextChangedHandler listener;
    final int sourceId;

    public TextChangedListener(TextChangedHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
        // start, before and count pass through unchanged. For example, typing one character at
        // index 3 gives 3, 0, 1.
        listener.handleTextChanged(sourceId, s, start, before, count);
    }

    public static interface TextChangedHandler {
        /**
          * Called when the text of a view changes.
          *
          * @param sourceId the id the listener was created with
          * @param s the current text
          * @param start the location of the changed text
          * @param before the length of the old text
          * @param count the length of the new text
          */
        void handleTextChanged(int sourceId, java.lang.CharSequence s, int start, int before, int count);
    }
}
