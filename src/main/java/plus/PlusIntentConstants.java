/*
 * Groups an intent action string, an intent extra key and the int TYPE_DEFAULT, each marked with
 * KeepMarker like the interface itself.
 */
package plus;

import androidx.annotation.NonNull;

import annotations.KeepMarker;

@KeepMarker
public interface PlusIntentConstants {
    @NonNull
    @KeepMarker
    String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

    @NonNull
    @KeepMarker
    String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";

    @KeepMarker
    int TYPE_DEFAULT = 2;
}
