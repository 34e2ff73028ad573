/*
 * Declares the operations used to look up Android resources: strings, formatted strings, string
 * arrays and plurals by id or by name, resource entry names, and package names. A resource owner
 * can be passed in as a plain Object. The same contract covers registering a context, plus an
 * optional resources object, and reports whether a fallback path was used. ResourceHelper in this
 * package implements it by preferring a registered context and resources and only otherwise
 * resolving them from the owner.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.Nullable;

public interface ResourceAccess {

    boolean usedReflection();

    boolean hasContext();

    boolean hasResources();

    @Nullable String getDefaultPackageName();

    int getResourceId(String name, String defType, String packageName);

    @Nullable String getPackageName(@Nullable Context context);

    String getEntryNameFromResources(@Nullable Resources resources, int resourceId);

    @Nullable String getEntryNameFromContext(@Nullable Context context, int resourceId);

    String getEntryName(int resourceId);

    @Nullable String getPackageNameOf(@Nullable Object resourceOwner);

    @Nullable String getString(
            @Nullable Object resourceOwner,
            int id);

    @Nullable String getFormattedString(
            @Nullable Object resourceOwner,
            int id,
            Object... formatArgs);

    @Nullable String getStringByName(
            @Nullable Object resourceOwner,
            String resName,
            int resourceId,
            Object... formatArgs);

    String[] getStringArrayByName(@Nullable Object resourceOwner, String resName, int resourceId);

    @Nullable String getQuantityStringByName(
            Object resourceOwner,
            String resName,
            int resourceId,
            int quantity,
            Object... formatArgs);

    @Nullable String getQuantityString(
            Object resourceOwner,
            int id,
            int quantity,
            Object... formatArgs);

    @Nullable String[] getStringArray(@Nullable Object resourceOwner, int id);

    void setContext(@Nullable Context context);

    void setContextAndResources(@Nullable Context context, boolean shouldOverwrite);

    @Nullable String getResourceEntryName(@Nullable Object resourceOwner, int resId);

    @Nullable Context getContext();
}
