/*
 * Hosts the welcome fragment and the toolbar that the fragments configure. It forwards title,
 * image visibility, colour and toolbar visibility to the bound toolbar views. Taps on the toolbar
 * image go into a subject that fragments read as back-press events. Its injector serves the hosted
 * fragments.
 */
package com.bramevel.marshallbt.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.ActivityWelcomeBinding;
import com.bramevel.marshallbt.ui.BaseToolbarActivity;
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public class WelcomeActivity extends BaseToolbarActivity implements HasAndroidInjector {
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    private ActivityWelcomeBinding binding;

    /**
     * The subject is hot, so a tap reaches only observers subscribed at that moment. Earlier taps
     * are not replayed.
     */
    private PublishSubject<Boolean> publishSubject = PublishSubject.create();

    public static Intent create(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        // The welcome fragment is added only on a fresh start, since the fragment manager restores
        // it after recreation. The toolbar is set up every time.
        if (savedInstanceState == null) {
            startFragment(new WelcomeFragment());
        }
        setupToolbar();
    }

    private void startFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.welcome_screen_fragment_container, fragment).commit();
    }

    private void setupToolbar() {
        setViewInset(binding.welcomeScreenToolbar.toolbar);
        // Every tap emits true. The image itself shows nothing about the back press.
        binding.welcomeScreenToolbar.toolbarImage.setOnClickListener(l -> {
            publishSubject.onNext(true);
        });
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void setToolbarName(String name) {
        ViewTranslationBridge.setTextValue(binding.welcomeScreenToolbar.toolbarTitle, name);
    }

    @Override
    public Observable<Boolean> getBackPressedObservable() {
        return publishSubject;
    }

    @Override
    public void setToolbarImageVisibility(int visibility) {
        binding.welcomeScreenToolbar.toolbarImage.setVisibility(visibility);
    }

    @Override
    public void changeToolbarColor(IToolbarConfigurator.ToolbarItemsColor namedColor) {
        super.changeToolbarColor(namedColor);
        // The superclass call sets toolbarDrawable, toolbarBackgroundColorId and toolbarTextColor
        // for the named colour, so it must run before these fields are applied.
        binding.welcomeScreenToolbar.toolbarImage.setImageDrawable(toolbarDrawable);
        binding.welcomeScreenToolbar.toolbar.setBackgroundColor(toolbarBackgroundColorId);
        binding.welcomeScreenToolbar.toolbarTitle.setTextColor(toolbarTextColor);
    }

    @Override
    public void setToolbarVisibility(Boolean isVisible) {
        // INVISIBLE, not GONE, keeps the toolbar's space in the layout when it is hidden.
        binding.welcomeScreenToolbar.toolbar.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapped by Sydalio before attachment, as in the setup activity.
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(newBase));
    }
}
