/*
 * Callback for a yes/no confirmation; MockSDK only ever sends true.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;

public interface ResponseListener {
    void onResponse(@NonNull Boolean confirm);
}
