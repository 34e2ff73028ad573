package com.bramevel.marshallbt.repository.image.remote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.N_2;
import androidx.annotation.P_2;
import androidx.annotation.k0_2;

import java.io.File;

/**
 * Static forwarding wrapper around Glide calls, with a private constructor so it is never
 * instantiated.
 */
public final class GlideFacade {
    private GlideFacade() {
    }

    @SuppressLint("VisibleForTests")
    @k0_2
    public static void tearDown() {
        com.bumptech.glide.c_2.d();
    }

    @Deprecated
    @N_2
    public static RemoteImageRequestManager with(@N_2 Fragment fragment) {
        // The cast throws ClassCastException if the returned manager is not a
        // RemoteImageRequestManager; the same holds for every with() overload.
        return (RemoteImageRequestManager) com.bumptech.glide.c_2.D(fragment);
    }

    @P_2
    public static File getPhotoCacheDir(@N_2 Context context) {
        return com.bumptech.glide.c_2.l(context);
    }

    @N_2
    public static RemoteImageRequestManager with(@N_2 Context context) {
        // Overloads are chosen by static type, so an Activity passed as a Context goes through
        // this overload.
        return (RemoteImageRequestManager) com.bumptech.glide.c_2.E(context);
    }

    @SuppressLint("VisibleForTests")
    @k0_2
    public static void initialize(@N_2 Context context, @N_2 com.bumptech.glide.d_2 builder) {
        com.bumptech.glide.c_2.q(context, builder);
    }

    @N_2
    public static RemoteImageRequestManager with(@N_2 androidx.fragment.app.Fragment fragment) {
        return (RemoteImageRequestManager) com.bumptech.glide.c_2.G(fragment);
    }

    @SuppressLint("VisibleForTests")
    @k0_2
    public static void reset() {
        com.bumptech.glide.c_2.y();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @k0_2
    public static void setInstance(com.bumptech.glide.c_2 glide) {
        // Replaces the instance passed to Glide's static setter; use together with tearDown or
        // reset.
        com.bumptech.glide.c_2.r(glide);
    }

    @N_2
    public static RemoteImageRequestManager with(@N_2 View view) {
        return (RemoteImageRequestManager) com.bumptech.glide.c_2.F(view);
    }

    @N_2
    public static com.bumptech.glide.c_2 get(@N_2 Context context) {
        return com.bumptech.glide.c_2.e(context);
    }

    @P_2
    public static File getPhotoCacheSubDir(@N_2 Context context, @N_2 String diskCacheName) {
        return com.bumptech.glide.c_2.m(context, diskCacheName);
    }

    @N_2
    public static RemoteImageRequestManager with(@N_2 androidx.fragment.app.h_2 activity) {
        return (RemoteImageRequestManager) com.bumptech.glide.c_2.H(activity);
    }

    @Deprecated
    @N_2
    public static RemoteImageRequestManager with(@N_2 Activity activity) {
        return (RemoteImageRequestManager) com.bumptech.glide.c_2.C(activity);
    }
}
