/*
 * Shared base for the app's fragments: it wires the host activity's toolbar, applies the status
 * bar inset as a top margin, and offers helpers for fragment transactions and back navigation. The
 * toolbar is reached only through the host activity, and only when that activity implements
 * IToolbarConfigurator. Every toolbar helper except setupBackButton does nothing when the host
 * does not implement it. The back-press subscription made in onResume is disposed in onPause.
 * After destruction, the fragment is passed to the application's reference watcher.
 */
package com.bramevel.marshallbt.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator;

import io.reactivex.disposables.Disposable;

/**
 * The common user interface functionality for fragments will be here placed.
 */

public class BaseFragment extends Fragment {

    /**
     * Holds the latest toolbar back-press subscription; setupToolbarBackButton replaces it and
     * onPause disposes it.
     */
    private Disposable disposable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothApplication.getRefWatcher(getActivity()).watch(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed again on every resume because onPause disposes the previous subscription.
        setupToolbarBackButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null before any subscription was made, for example when the host has no configurator or
        // no back-pressed stream.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /**
        * We must manually apply the status bar height as top margin for displays with transparent statusBar if the view supports it
        */
        if (usesInsetsForStatusBar()) {
            // Runs whenever insets are dispatched to this view; for example, a 24 px status bar
            // inset becomes a 24 px top margin on the fragment root. Consuming the system window
            // insets means child views receive none, so the inset is not applied twice.
            ViewCompat.setOnApplyWindowInsetsListener(view, (view1, windowInsetsCompat) -> {
                // The cast requires the parent to give this view margin layout params; the margin
                // is written in place on those params.
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view1.getLayoutParams();
                mlp.topMargin = windowInsetsCompat.getSystemWindowInsetTop();
                return windowInsetsCompat.consumeSystemWindowInsets();
            });
        }
    }

    /**
     * Resolves the title through Sydalio so translated strings are used, then delegates to the
     * String overload.
     */
    protected void setupToolbar(int textResourceId, int visibilityResourceId,
                                boolean isToolbarVisible) {

        setupToolbar(ViewTranslationBridge.translateViewKey(getActivity().getResources(), textResourceId),
                visibilityResourceId, isToolbarVisible);
    }

    /**
     * Setup Toolbar.
     *
     * @param textOfTitle          - text of Title.
     * @param visibilityResourceId - visibility of the toolbar image.
     * @param isToolbarVisible     - visibility of the toolbar.
     */
    protected void setupToolbar(String textOfTitle, int visibilityResourceId,
                                boolean isToolbarVisible) {
        // When the host activity is not a configurator, none of the title, image or visibility is
        // applied.
        IToolbarConfigurator iToolbarConfigurator = getIToolbarConfigurator();
        if (iToolbarConfigurator != null) {
            iToolbarConfigurator.setToolbarName(textOfTitle);
            iToolbarConfigurator.setToolbarImageVisibility(visibilityResourceId);
            iToolbarConfigurator.setToolbarVisibility(isToolbarVisible);
        }
    }

    protected void changeToolbarColor(IToolbarConfigurator.ToolbarItemsColor toolbarItemsColor) {
        IToolbarConfigurator iToolbarConfigurator = getIToolbarConfigurator();
        if (iToolbarConfigurator != null) {
            iToolbarConfigurator.changeToolbarColor(toolbarItemsColor);
        }
    }

    protected void setupToolbarBackButton() {
        IToolbarConfigurator iToolbarConfigurator = getIToolbarConfigurator();
        // Subscribes only when the host provides a back-pressed stream. Each emission runs the
        // activity's normal back handling, as a hardware back press would.
        if (iToolbarConfigurator != null && iToolbarConfigurator.getBackPressedObservable() != null) {
            disposable = iToolbarConfigurator.getBackPressedObservable()
                    .subscribe(aVoid -> getActivity().onBackPressed());
        }
    }

    protected void setupBackButton(boolean isBackVisible) {
        // Calls the configurator without a null check, so callers need a host activity that
        // implements IToolbarConfigurator.
        getIToolbarConfigurator().setBackButtonEnabled(isBackVisible);
    }

    protected IToolbarConfigurator getIToolbarConfigurator() {
        FragmentActivity activity = getActivity();

        // Returns null while the fragment is detached or when the host does not implement
        // IToolbarConfigurator; the helpers above treat that as having no toolbar.
        if (activity != null && activity instanceof IToolbarConfigurator) {
            return (IToolbarConfigurator) activity;
        } else {
            return null;
        }
    }

    protected void startFragment(int container, BaseFragment fragment,
                                 Bundle bundle, boolean withBackStack) {
        // A null bundle leaves any arguments already set on the fragment untouched.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // This is the manager the fragment is attached to; when it is null, the whole transaction
        // is skipped.
        if (getFragmentManager() != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The four animations are enter, exit, pop-enter and pop-exit: the new screen slides
            // in from the right, and on back the old one slides in again from the left.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right)
                    .replace(container, fragment);
            if (withBackStack) {
                // The back stack entry is named after the fragment's simple class name, so it can
                // later be popped by that name.
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            }
            fragmentTransaction.commit();
        }
    }

    protected void startSupportFragment(Fragment fragment, int container) {

        // Unlike startFragment, this uses the activity's support fragment manager and always adds
        // a back stack entry, so back returns to the replaced screen.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right)
                .replace(container, fragment)
                .addToBackStack(fragment.getClass().getSimpleName());

        transaction.commit();
    }

    protected void performBackPressedOrFinish() {
        // onBackPressed can throw IllegalStateException, for example when a back stack pop is
        // attempted after the activity saved its state. Finishing the activity is the fallback in
        // that case.
        try {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } catch (IllegalStateException e) {
            getActivity().finish();
        }
    }

    /**
     * Returning true makes onViewCreated install the insets listener; subclasses whose root should
     * not take the status bar inset as a top margin override this to return false.
     */
    public boolean usesInsetsForStatusBar() {
        return true;
    }
}
