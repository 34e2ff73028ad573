/*
 * Shows the result screen after two speakers are coupled, with both speakers on view. Outside
 * standard mode it lets the user choose which speaker plays the left channel. onCreate reads the
 * chosen coupling mode from the fragment arguments and obtains the view model, or navigates away
 * when there are no arguments. onViewCreated then binds images, names and flow events from that
 * view model and sets up the layout for the mode. Channel taps update both channel switches
 * together and report the master's channel to the view model's actions, while flow events toggle
 * the busy state or navigate to the home or heads-up screens.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.databinding.CouplingChannelItemBinding;
import com.bramevel.marshallbt.databinding.CouplingDoneBinding;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.repository.image.ImageSource;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel;
import com.bramevel.marshallbt.utils.OneShot;
import com.bramevel.marshallbt.utils.extensions.ImageExtensionKt;

public class CouplingDoneFragment extends ToolbarFragment {
    /**
     * Null when the arguments were missing; onViewCreated checks it and skips all binding.
     */
    private CouplingDoneViewModel.Body viewModel;

    private CouplingDoneBinding binding;

    /**
     * Decoded once in onCreate; updateCouplingMode reads it to choose between the party layout and
     * the channel layout.
     */
    private CouplingModeViewModel.Body.CouplingMode couplingMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The int is an ordinal index into CouplingMode.values(). A value of 1 selects the
            // second constant, a missing key reads as 0 and selects the first, and a value outside
            // the array throws ArrayIndexOutOfBoundsException.
            couplingMode = CouplingModeViewModel.Body.CouplingMode.values()[arguments.getInt("device_settings_coupling_mode")];
            viewModel = new ViewModelProvider(this).get(CouplingDoneViewModel.Body.class);
        } else {
            // With no arguments the fragment leaves for mode selection and never creates a view
            // model.
            navigateSafely(CouplingDoneDirections.toCouplingModeSelect());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    ) {
        binding = CouplingDoneBinding.inflate(inflater);
        // Ties the layout's LiveData bindings to the view lifecycle, so they stop updating once
        // the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments onCreate left the view model unset and is already leaving this screen.
        if (viewModel == null) {
            return;
        }

        // Runs only once a view model exists, because it reads the view model's image LiveData and
        // sets its coupling mode.
        observeCouplingState();
        setupToolbarWithTitleId(2131886595, 0, true);
        observeViewModel();
    }

    private void observeViewModel() {
        // Each method reference pushes a new name straight into the matching speaker label, and
        // each observer ends with the view lifecycle.
        viewModel.viewState.getMasterName().observe(getViewLifecycleOwner(), binding.masterDevice.textSpeakerName::setText);
        viewModel.viewState.getSlaveName().observe(getViewLifecycleOwner(), binding.slaveDevice.textSpeakerName::setText);
        viewModel.viewState.getViewFlowEvents().observe(getViewLifecycleOwner(), this::handleViewType);
    }

    private void handleViewType(OneShot<ViewFlowController.ViewType> viewType) {
        // The OneShot wrapper hands out its event through takeOnce; a null result leaves the
        // screen unchanged.
        ViewFlowController.ViewType event = viewType.takeOnce();

        if (event != null) {
            switch (event) {
                case HOME_SCREEN:
                    // getArguments() is non-null here, because observers are attached only when
                    // onCreate found arguments. The device id is read straight from the Bundle and
                    // is null if that key is absent.
                    navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(
                            getArguments().getString("deviceId")));
                    break;

                case COUPLE_HEADS_UP:
                    // Clears the busy state set by COUPLE_IN_PROGRESS before anything else
                    // happens.
                    binding.buttonDone.setEnabled(true);
                    binding.progressCouplingSpeakers.setVisibility(View.GONE);

                    BaseBundle args = event.getArgs();
                    // Without event arguments, only the busy state is reset and the screen stays.
                    // With them, the two names are passed on, and a null name throws inside the
                    // heads-up action.
                    if (args != null) {
                        navigateSafely(CouplingDoneDirections.toCouplingHeadsUp(
                                args.getString("device_settings_coupling_master_name"),
                                args.getString("device_settings_coupling_slave_name")));
                    }
                    break;

                case COUPLE_IN_PROGRESS:
                    // Disables the done button and shows the spinner; a later COUPLE_HEADS_UP
                    // event reverses both.
                    binding.buttonDone.setEnabled(false);
                    binding.progressCouplingSpeakers.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void bindLeftImage(ImageSource imageSource) {
        // The master image goes into the left card; the false flag is passed to loadImage as
        // given.
        ImageExtensionKt.loadImage(binding.masterDevice.speakerImageView, imageSource, false);
    }

    private void bindRightImage(ImageSource imageSource) {
        ImageExtensionKt.loadImage(binding.slaveDevice.speakerImageView, imageSource, false);
    }

    private void bindFirstDeviceLeftListener() {
        binding.masterDevice.couplingChannelSwitch.leftChannelView.setOnClickListener(this::onFirstDeviceLeftClick);
    }

    private void bindFirstDeviceRightListener() {
        binding.masterDevice.couplingChannelSwitch.rightChannelView.setOnClickListener(this::onFirstDeviceRightClick);
    }

    private void bindSecondDeviceRightListener() {
        binding.slaveDevice.couplingChannelSwitch.leftChannelView.setOnClickListener(this::onSecondDeviceRightClick);
    }

    private void bindSecondDeviceLeftListener() {
        binding.slaveDevice.couplingChannelSwitch.rightChannelView.setOnClickListener(this::onSecondDeviceLeftClick);
    }

    private void onFirstDeviceLeftClick(View view) {
        // Acts only when the tapped view is not already selected, so a repeat tap sends nothing.
        // The mode sent always follows the master's channel: here master left and slave right, so
        // LEFT is sent.
        if (!binding.masterDevice.couplingChannelSwitch.leftChannelView.isSelected()) {
            assignDefaultChannels();
            viewModel.actions.setCouplingMode(BaseDevice.CouplingChannelType.LEFT);
        }
    }

    private void onFirstDeviceRightClick(View view) {
        if (!binding.masterDevice.couplingChannelSwitch.rightChannelView.isSelected()) {
            assignSwappedChannels();
            viewModel.actions.setCouplingMode(BaseDevice.CouplingChannelType.RIGHT);
        }
    }

    private void onSecondDeviceRightClick(View view) {
        // This handler sits on the slave's left view. Selecting it puts the slave on the left and
        // the master on the right, so RIGHT is sent to match the master.
        if (!binding.slaveDevice.couplingChannelSwitch.leftChannelView.isSelected()) {
            assignSwappedChannels();
            viewModel.actions.setCouplingMode(BaseDevice.CouplingChannelType.RIGHT);
        }
    }

    private void onSecondDeviceLeftClick(View view) {
        // Selecting the slave's right view means the default layout with the master on the left,
        // so LEFT is sent.
        if (!binding.slaveDevice.couplingChannelSwitch.rightChannelView.isSelected()) {
            assignDefaultChannels();
            viewModel.actions.setCouplingMode(BaseDevice.CouplingChannelType.LEFT);
        }
    }

    /**
     * Puts the master on the left and the slave on the right. The two switches are always set as a
     * pair, so they never show the same channel.
     */
    private void assignDefaultChannels() {
        binding.masterDevice.couplingChannelSwitch.setSelected(BaseDevice.CouplingChannelType.LEFT);
        binding.slaveDevice.couplingChannelSwitch.setSelected(BaseDevice.CouplingChannelType.RIGHT);
    }

    private void assignSwappedChannels() {
        binding.masterDevice.couplingChannelSwitch.setSelected(BaseDevice.CouplingChannelType.RIGHT);
        binding.slaveDevice.couplingChannelSwitch.setSelected(BaseDevice.CouplingChannelType.LEFT);
    }

    private void setupChannelSelection() {
        // Starts from the default pairing, the same one assignDefaultChannels sets, before any tap
        // handler is bound.
        binding.masterDevice.couplingChannelSwitch.setSelected(BaseDevice.CouplingChannelType.LEFT);
        binding.slaveDevice.couplingChannelSwitch.setSelected(BaseDevice.CouplingChannelType.RIGHT);
        bindFirstDeviceLeftListener();
        bindFirstDeviceRightListener();
        bindSecondDeviceRightListener();
        bindSecondDeviceLeftListener();
    }

    private void updateCouplingMode() {
        // standard mode plays both speakers as one party channel
        final boolean isStandardMode = couplingMode == CouplingModeViewModel.Body.CouplingMode.STANDARD;

        // Standard mode sends PARTY; any other mode sends CouplingChannelType.getDefaultValue()
        // before the channel switches are set up.
        viewModel.actions.setCouplingMode(isStandardMode ? BaseDevice.CouplingChannelType.PARTY : BaseDevice.CouplingChannelType.getDefaultValue());
        applyModeToDevice(isStandardMode, binding.masterDevice);
        applyModeToDevice(isStandardMode, binding.slaveDevice);
        // The title is chosen between two fixed string ids by mode and resolved through
        // ViewTranslationBridge.
        binding.coupleDoneTitle.setText(ViewTranslationBridge.translateViewKey(getResources(),
                isStandardMode ? 2131886539 : 2131886546));

        // Tap handlers are bound only outside standard mode, where the switches are visible.
        if (!isStandardMode) setupChannelSelection();
    }

    private void applyModeToDevice(boolean isStandardMode, @NonNull CouplingChannelItemBinding device) {
        // The switch and the info text are shown in opposite states: standard mode hides the
        // channel switch and shows the play info, and other modes do the reverse.
        device.couplingChannelSwitch.setVisibility(isStandardMode ? View.GONE : View.VISIBLE);
        device.playInformationTextView.setVisibility(isStandardMode ? View.VISIBLE : View.GONE);
    }

    private void observeCouplingState() {
        // The check marks start hidden on both cards, and nothing in this class shows them again.
        binding.masterDevice.checkMark.setVisibility(View.GONE);
        binding.slaveDevice.checkMark.setVisibility(View.GONE);

        viewModel.getMasterImage().observe(getViewLifecycleOwner(), this::bindLeftImage);
        viewModel.getSlaveImage().observe(getViewLifecycleOwner(), this::bindRightImage);
        updateCouplingMode();
    }
}
