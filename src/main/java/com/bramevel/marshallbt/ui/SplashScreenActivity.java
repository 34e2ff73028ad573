/*
 * Splash screen that waits two seconds, then routes to one of three screens based on stored
 * preferences. It opens the welcome screen when that should still be shown. Otherwise it opens
 * setup when either first-time flag (subscription or data sharing) is set, and home in all other
 * cases. The delayed route is posted to a Handler that onDestroy clears, so leaving the splash
 * early launches nothing. The activity also exposes an injected DispatchingAndroidInjector and
 * wraps its base context so resources are translated.
 */
package com.bramevel.marshallbt.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.ui.homescreen.HomeActivity;
import com.bramevel.marshallbt.ui.setup.SetupActivity;
import com.bramevel.marshallbt.ui.welcome.WelcomeActivity;
import com.bramevel.marshallbt.utils.CommonPreferences;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

/**
 * Examine the users preferences,
 * And launches an appropriate activity
 */
public class SplashScreenActivity extends BaseActivity implements HasAndroidInjector {
    public static final int NEXT_SCREEN_START_DELAY_MILLIS = 2000;

    /**
     * Created on the thread that builds the activity, so the delayed route runs on that thread's
     * looper, the main thread.
     */
    private final Handler handler = new Handler();

    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    public static Intent create(Context context) {
        return new Intent(context, SplashScreenActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BluetoothApplication.setInitialized();
        super.onCreate(savedInstanceState);

        final CommonPreferences commonPreferences = new CommonPreferences(getApplicationContext());
        handler.postDelayed(() -> {
            // Every branch finishes the splash, so pressing back on the next screen does not
            // return here.
            if (commonPreferences.shouldDisplayWelcomeScreen()) {
                startActivity(WelcomeActivity.create(getApplicationContext()));
                finish();
            } else {
                if (commonPreferences.isFirstTimeSubscription() ||
                        commonPreferences.isFirstTimeShareData()) {
                    startActivity(SetupActivity.create(getApplicationContext()));
                    finish();
                } else {
                    startActivity(HomeActivity.create(getApplicationContext()));
                    finish();
                }
            }

        }, NEXT_SCREEN_START_DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed route.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with Sydalio so resources resolve through its localisation.
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(base));
    }
}
