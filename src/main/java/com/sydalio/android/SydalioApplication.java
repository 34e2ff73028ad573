/*
 * Application subclass that registers itself as Sydalio's context at start-up and may update
 * translations then. It also refreshes Sydalio on configuration changes.
 */
package com.sydalio.android;

import android.app.Application;
import android.content.res.Configuration;

public class SydalioApplication extends Application implements EnabledListener {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sydalio.refresh runs after the superclass has applied the new configuration.
        Sydalio.refresh();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Sydalio.setContext(this);

        if (SydalioCore.initialUpdate) {
            Sydalio.updateTranslations(this);
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }
}
