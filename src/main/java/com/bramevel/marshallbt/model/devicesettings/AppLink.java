package com.bramevel.marshallbt.model.devicesettings;

import androidx.annotation.StringRes;
import com.bramevel.marshallbt.R;

/**
 * The argument is an Android string resource id, and the field name shows it holds a package name.
 */
public enum AppLink {
    GoogleFindHub(R.string.google_find_hub_package_name);

    private final int packageNameResId;

    AppLink(@StringRes int packageNameResId) {
        this.packageNameResId = packageNameResId;
    }

    public final int getPackageNameResId() {
        return packageNameResId;
    }
}
