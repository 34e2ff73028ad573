/*
 * Hosts the setup flow in one fragment container. On a fresh start it opens the stay-updated
 * screen when preferences mark a first-time subscription, and the share-data screen otherwise.
 * Each time it resumes without a network it opens the no-network error screen. Its injector serves
 * the fragments it hosts.
 */
package com.bramevel.marshallbt.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.BaseActivity;
import com.bramevel.marshallbt.ui.error.types.NoNetworkErrorActivity;
import com.bramevel.marshallbt.utils.CommonPreferences;
import com.bramevel.marshallbt.utils.NetworkUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

public class SetupActivity extends BaseActivity implements HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    public static Intent create(Context context) {
        return new Intent(context, SetupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // Fragments are added only when savedInstanceState is null, because after recreation the
        // fragment manager restores the ones already added and adding again would stack
        // duplicates.
        if (savedInstanceState == null && (new CommonPreferences(getApplication())).isFirstTimeSubscription()) {
            startFragment(new StayUpdatedFragment());
        } else if (savedInstanceState == null) {
            startFragment(new ShareDataFragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from the error screen while still offline opens
        // it again.
        if (!NetworkUtils.isOnline(this)) {
            startActivity(NoNetworkErrorActivity.create(this));
        }
    }

    private void startFragment(Fragment fragment) {
        // Fragments use add rather than replace. The container id is the one StayUpdatedFragment
        // targets when it moves on to the share-data screen.
        getSupportFragmentManager().beginTransaction().add(R.id.setup_fragment_container, fragment).commit();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by Sydalio before it is attached. This hook is the only
        // place where that can happen.
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(newBase));
    }
}
