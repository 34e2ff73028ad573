package com.bramevel.marshallbt.model.devicesettings;

import androidx.annotation.StringRes;

/**
 * The argument is an Android string resource id, and the field name shows it holds a package name.
 * Generated ids can change when resources change, so keep it in step with the resource table.
 */
public enum AppLink {
    GoogleFindHub(2131886789);

    private final int packageNameResId;

    AppLink(@StringRes int packageNameResId) {
        this.packageNameResId = packageNameResId;
    }

    public final int getPackageNameResId() {
        return packageNameResId;
    }
}
