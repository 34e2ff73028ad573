/*
 * Shows the pairing screen for one device as a layout container switched between ongoing, done and
 * error states. onCreate reads the device id from the arguments and gets the view model.
 * onCreateView inflates and binds the layout and installs a back-key handler. onViewCreated fills
 * the numbered step descriptions, wires the buttons, hides the toolbar, enters the ongoing state
 * and only then starts observing. A change in pairing state moves the container to done or error
 * with new texts, and a view change to the home screen pops back. The back key and the go-back
 * button both cancel in the view model before leaving.
 */
package com.bramevel.marshallbt.ui.autopairing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.FragmentPairingOngoingBinding;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator;
import com.bramevel.marshallbt.utils.SystemServicesUtils;
import com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel;
import com.bramevel.marshallbt.viewmodels.factories.autopairing.EnablePairingViewModelFactory;

/**
 * This fragment is responsible for presenting enable pairing screen to user.
 */

public class PairingFragment extends BaseFragment {

    private FragmentPairingOngoingBinding binding;
    private PairingViewModel.Body viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to an empty id when no arguments are passed or they lack the key.
        String deviceId = "";
        if (getArguments() != null) {
            deviceId = getArguments().getString("extra_device_id", "");
        }

        EnablePairingViewModelFactory factory = new EnablePairingViewModelFactory(
                getActivity().getApplication(), deviceId);
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives, including across configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(PairingViewModel.Body.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pairing_ongoing, container, false);
        binding.setViewModel(viewModel);
        // Needed so live data used in the layout updates the bound views.
        binding.setLifecycleOwner(this);

        View view = binding.getRoot();

        addBackButtonListener(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The state descriptions must be loaded before any setState call in showInitPairingScreen
        // or the observers.
        binding.enablePairingContainer.loadLayoutDescription(R.xml.enable_pairing_states);

        binding.enablePairingStep1Description.setNumber(1);
        binding.enablePairingStep2Description.setNumber(2);
        binding.enablePairingStep3Description.setNumber(3);

        binding.enablePairingStep1Description.setParagraph(viewModel.outputs.getEnablePairingDescriptionFirst());
        binding.enablePairingStep2Description.setParagraph(viewModel.outputs.getEnablePairingDescriptionSecond());
        binding.enablePairingStep3Description.setParagraph(viewModel.outputs.getEnablePairingDescriptionThird());

        // The fourth step is filled in only when the view model reports an extended description;
        // otherwise it keeps its layout defaults.
        if (viewModel.hasExtendedDescription()) {
            binding.enablePairingStep4Description.setNumber(4);
            binding.enablePairingStep4Description.setParagraph(viewModel.outputs.getEnablePairingDescriptionFourth());
        }

        setupOnClickListeners();
        ((IToolbarConfigurator) getActivity()).setToolbarVisibility(false);
        // The flag tells whether pairing mode was already on when the screen opened; it defaults
        // to false when absent.
        showInitPairingScreen(getArguments() != null && getArguments().getBoolean("extra_pairing_mode_enabled", false));
        // Observers are registered after the ongoing state is set, so a DONE or ERROR value the
        // live data already holds replaces that state.
        initObservers();
    }

    /**
     * Register pairing error/finish view listeners.
     */
    private void setupOnClickListeners() {
        // In both the done and error states this button restarts the app; on error only its label
        // changes to go back.
        binding.pairingContinueButton.setOnClickListener(v -> restartApp());

        binding.pairingGoBack.setOnClickListener(v -> cancelPairing());

        binding.pairingGoToSettings.setOnClickListener(v -> this.openBluetoothGlobalSettings());
    }

    /**
     * Restart the app after pairing error/success.
     */
    private void restartApp() {
        // Does nothing once the fragment is detached, because both the activity and the context
        // are needed below.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        Intent mStartActivity = getContext().getPackageManager().getLaunchIntentForPackage(
                getContext().getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // then nothing happens.
        if (mStartActivity != null) {
            // CLEAR_TOP removes activities above the launcher activity in its task, and NEW_TASK
            // lets it start as a task root; the current activity is then finished.
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(mStartActivity);
            getActivity().finish(); // Finish the current activity
        }
    }

    /**
     * Display the ongoing pairing state.
     *
     * @param wasPairingModeEnabled if pairing mode was already enabled when this fragment shows up
     */
    private void showInitPairingScreen(boolean wasPairingModeEnabled) {
        // Steps are enabled only if pairing mode was not already on; for example, a true flag
        // calls setEnable(false).
        enablePairingSteps(!wasPairingModeEnabled);

        binding.enablePairingContainer.setState(R.id.pairing_ongoing, 0, 0);
    }

    /**
     * Enable or disable pairing steps from showing to the user.
     *
     * @param enabled show/hide
     */
    private void enablePairingSteps(boolean enabled) {
        // Step 1 is always toggled, step 2 only with an extended description, and steps 3 and 4
        // never.
        binding.enablePairingStep1Description.setEnable(enabled);

        if (viewModel.hasExtendedDescription()) {
            binding.enablePairingStep2Description.setEnable(enabled);
        }
    }

    private void initObservers() {
        // Tied to the view lifecycle, so the observers stop with the view and are not added twice
        // when the view is recreated.
        viewModel.outputs.getPairingState().observe(getViewLifecycleOwner(), state -> {
            switch (state) {
                case DONE:
                    // Animates the layout change from the ongoing state into the done state.
                    TransitionManager.beginDelayedTransition(binding.enablePairingContainer);
                    binding.enablePairingContainer.setState(R.id.pairing_done, 0, 0);
                    ViewTranslationBridge.setTextResId(binding.pairingDescription, R.string.pairing_screen_finished_subtitle);
                    ViewTranslationBridge.setTextResId(binding.pairingTitleSmall, R.string.pairing_successful_title_uc);
                    break;
                case ERROR:
                    TransitionManager.beginDelayedTransition(binding.enablePairingContainer);
                    binding.enablePairingContainer.setState(R.id.pairing_error, 0, 0);
                    ViewTranslationBridge.setTextResId(binding.pairingTitleSmall, R.string.enable_pairing_failed_title_uc);
                    ViewTranslationBridge.setTextResId(binding.pairingDescription, R.string.enable_pairing_error);
                    ViewTranslationBridge.setTextResId(binding.pairingContinueButton, R.string.appwide_go_back_uc);
                    break;
                // Any other state leaves the screen as it is.
                default:
                    // do nothing
            }
        });

        viewModel.outputs.isViewChanged().observe(getViewLifecycleOwner(), type -> {
            // Leaves only for the home screen, and only while the fragment is still attached to an
            // activity.
            if (type == ViewFlowController.ViewType.HOME_SCREEN && getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Adds listener on hardware device's back button in order to cancel pairing process when it is pressed.
     *
     * @param view fragment's root view
     */
    private void addBackButtonListener(View view) {
        // The root must be focusable in touch mode and hold focus, or its key listener receives no
        // key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            // Only a back key down is consumed; every other key or action returns false and goes
            // on to other handlers.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancelPairing();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Cancel pairing process and go back.
     */
    private void cancelPairing() {
        // Cancels in the view model first, so pairing is cancelled even when the fragment has no
        // activity to go back from.
        viewModel.inputs.onCancel();

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Opens bluetooth system settings for the user
     */
    private void openBluetoothGlobalSettings() {
        // Either exception leads to the general settings screen instead; an exception from that
        // second start is not caught here.
        try {
            startActivity(SystemServicesUtils.getBluetoothSettingsIntent());
        } catch (ActivityNotFoundException | NullPointerException ex) {
            // Fall back to the global settings if the Bluetooth settings can't be opened
            startActivity(SystemServicesUtils.getGlobalSettingsIntent());
        }
    }
}
