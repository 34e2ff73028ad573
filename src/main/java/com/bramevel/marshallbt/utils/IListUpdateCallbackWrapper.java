/*
 * Gives every ListUpdateCallback method an empty default, so implementers override only the list
 * events they need.
 */
package com.bramevel.marshallbt.utils;

import androidx.recyclerview.widget.ListUpdateCallback;

public interface IListUpdateCallbackWrapper extends ListUpdateCallback {
    @Override
    default void onInserted(int position, int count) {
    }

    @Override
    default void onRemoved(int position, int count) {
    }

    @Override
    default void onMoved(int fromPosition, int toPosition) {
    }

    @Override
    default void onChanged(int position, int count, Object payload) {
    }
}
