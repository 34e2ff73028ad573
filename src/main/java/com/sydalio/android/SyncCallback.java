/*
 * Two sync notifications: onResult with a success flag and nullable AppInfo, and onFinished.
 */
package com.sydalio.android;

import androidx.annotation.Nullable;

public interface SyncCallback {

    void onFinished();

    void onResult(boolean success, @Nullable AppInfo groupInfo);
}
