package plus;

import androidx.annotation.N_2;

import annotations.KeepMarker;

@KeepMarker
public interface PlusIntentConstants {
    @N_2
    @KeepMarker
    String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

    @N_2
    @KeepMarker
    String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";

    @KeepMarker
    int TYPE_DEFAULT = 2;
}
