/*
 * Static pass-through to Glide's singleton entry points. Every with overload hands its argument to
 * Glide.with and casts the result to RemoteImageRequestManager, so the cast only succeeds when
 * Glide returns that subtype and otherwise throws ClassCastException. The other methods forward
 * cache directory lookups and test-time setup or teardown straight to Glide. The private
 * constructor keeps the class from being instantiated.
 */
package com.bramevel.marshallbt.repository.image.remote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.File;

public final class GlideFacade {
    private GlideFacade() {
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Releases Glide's global instance; later Glide calls build a new one.
        com.bumptech.glide.Glide.tearDown();
    }

    @Deprecated
    @NonNull
    public static RemoteImageRequestManager with(@NonNull Fragment fragment) {
        // Takes the framework Fragment, deprecated in favour of the androidx Fragment overload.
        return (RemoteImageRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Nullable, so callers must handle a null directory.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static RemoteImageRequestManager with(@NonNull Context context) {
        return (RemoteImageRequestManager) com.bumptech.glide.Glide.with(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        // Forwards a custom GlideBuilder to Glide.init for the given context.
        com.bumptech.glide.Glide.init(context, builder);
    }

    @NonNull
    public static RemoteImageRequestManager with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (RemoteImageRequestManager) com.bumptech.glide.Glide.with(fragment);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void reset() {
        // Despite its name, this only calls Glide.enableHardwareBitmaps; tearDown is the method
        // that calls Glide.tearDown.
        com.bumptech.glide.Glide.enableHardwareBitmaps();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void setInstance(com.bumptech.glide.Glide glide) {
        // Passes an already-built Glide instance to Glide.init, unlike initialize, which passes a
        // builder.
        com.bumptech.glide.Glide.init(glide);
    }

    @NonNull
    public static RemoteImageRequestManager with(@NonNull View view) {
        // Glide resolves the request scope from the given view.
        return (RemoteImageRequestManager) com.bumptech.glide.Glide.with(view);
    }

    @NonNull
    public static com.bumptech.glide.Glide get(@NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    @Nullable
    public static File getPhotoCacheSubDir(@NonNull Context context, @NonNull String diskCacheName) {
        // Like getPhotoCacheDir but with a named subdirectory; it may also return null.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, diskCacheName);
    }

    @NonNull
    public static RemoteImageRequestManager with(@NonNull androidx.fragment.app.FragmentActivity activity) {
        return (RemoteImageRequestManager) com.bumptech.glide.Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static RemoteImageRequestManager with(@NonNull Activity activity) {
        // Takes a plain framework Activity; FragmentActivity callers get the non-deprecated
        // overload.
        return (RemoteImageRequestManager) com.bumptech.glide.Glide.with(activity);
    }
}
