/*
 * Shows the rename screen for one device. It gets a RenameViewModel.Body scoped to this fragment,
 * binds it into the RenameBinding layout, reloads the speaker image each time the view model's
 * image state changes, and turns view-flow events into navigation. The navigation observer starts
 * in onCreate with the fragment as owner. The layout and image observers are tied to the view
 * lifecycle in onCreateView, so the view model must exist before the view is built.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.rename;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.databinding.RenameBinding;
import com.bramevel.marshallbt.repository.image.ImageSource;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections;
import com.bramevel.marshallbt.utils.extensions.ImageExtensionKt;

/**
 * RenameFragment handles the device rename screen
 */
public class RenameFragment extends ToolbarFragment {

    /**
     * Assigned in onCreate and then shared by the binding, the image observer and the navigation
     * observer; it is null until onCreate runs.
     */
    private RenameViewModel.Body viewModel;

    @Override
    public boolean shouldApplyTopMargin() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes. This must run before observeNavigation, which
        // dereferences viewModel.
        viewModel = new ViewModelProvider(this).get(RenameViewModel.Body.class);
        observeNavigation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RenameBinding binding = RenameBinding.inflate(inflater);
        // The binding reads its data from the same view model instance that drives navigation.
        binding.setBody(viewModel);
        // The fragment's view, not the fragment, is the binding's lifecycle owner.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Observe changes in image state
        viewModel.getImageState().observe(getViewLifecycleOwner(),
                imageSource -> bindImage(binding, imageSource));

        // The root of the freshly inflated binding becomes the fragment's view, so a new binding
        // and image observer are created each time the view is recreated.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the base fragment's view setup happens first; the
        // numeric title id and the two other arguments are passed to ToolbarFragment as they are.
        setupToolbarWithTitleId(2131886624, 0, true);
    }

    /**
     * Observe view flow to handle navigation
     * based on view model events
     */
    private void observeNavigation() {
        // The fragment, not its view, owns this observer, so events keep arriving across view
        // recreation while the fragment is started, and the observer is registered only once per
        // fragment instance.
        viewModel.viewState.getViewFlow().observe(this, this::handleViewEvent);
    }

    /**
     * Handle each navigation event
     *
     * @param screen is screen type to navigate to.
     */
    private void handleViewEvent(ViewFlowController.ViewType screen) {
        // Events that arrive while the fragment has no activity are dropped, so no back press or
        // navigation is attempted then.
        if (getActivity() != null) {
            switch (screen) {
                case BACK:
                    performBackPressedOrFinish();
                    break;
                case HOME_SCREEN:
                    // The id comes from the fragment arguments and falls back to an empty string
                    // when the key is absent; it is forwarded unchanged as the home screen's
                    // deviceId.
                    String deviceId = getArguments().getString("deviceId", "");
                    NavDirections action =
                            ConnectingFragmentDirections
                                    .homescreenDirections().setDeviceId(
                                            deviceId
                                    );
                    navigateSafely(action);
                    break;
                // Any other view type is ignored.
                default:
                    break;
            }
        }
    }

    /**
     * @param binding     reference to {@link RenameBinding} object to update speaker image.
     * @param imageSource is {@link ImageSource} data source.
     */
    private static void bindImage(RenameBinding binding, ImageSource imageSource) {
        // Called on every image-state emission, so the ImageView is reloaded each time; the
        // trailing false is passed to loadImage as is.
        ImageExtensionKt.loadImage(binding.renameSpeakerImage, imageSource, false);
    }
}
