/*
 * Shows the unsubscribe screen, binds its layout to an UnsubscribeViewModel.Body, and leaves the
 * screen when that view model's navigation target changes. onCreate gets the view model,
 * onCreateView then binds it, and onViewCreated starts observing, so both later steps depend on
 * that order. A BACK target pops the back stack, and a HOME_SCREEN target follows
 * MoreFragmentDirections.toBack through navigateSafely. Other values are ignored.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter;

import viewmodel.ViewModelFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.UnsubscribeBinding;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;
import com.bramevel.marshallbt.ui.fragment.more.MoreFragmentDirections;

public class UnsubscribeFragment extends ToolbarFragment {
    private UnsubscribeViewModel.Body viewModel;

    private void observeViewType() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not add duplicate handlers.
        viewModel.state.getNavigationTarget().observe(
            getViewLifecycleOwner(), this::handleViewType);
    }

    private void handleViewType(@Nullable ViewFlowController.ViewType viewType) {
        // Skips null targets and any update that arrives while no view exists, because
        // findNavController needs the view.
        if (getView() == null || viewType == null) {
            return;
        }
        switch (viewType) {
            case BACK:
                Navigation.findNavController(getView()).popBackStack();
                break;
            case HOME_SCREEN:
                navigateSafely(MoreFragmentDirections.toBack());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewModelFactory factory =
            new ViewModelFactory(requireActivity().getApplication());
        // The view model is scoped to this fragment, so the same instance comes back after a
        // configuration change while the fragment lives.
        viewModel = new ViewModelProvider(this, factory).get(UnsubscribeViewModel.Body.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        final UnsubscribeBinding dataBinding = UnsubscribeBinding.inflate(inflater);
        dataBinding.setBody(viewModel);
        // Ties binding updates to the view lifecycle, so observed data stops updating the layout
        // once the view is destroyed.
        dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observation starts only here, after the binding exists, so a navigation target cannot be
        // handled before the view is in place.
        observeViewType();
        setupToolbarWithTitleId(
            R.string.more_stay_updated_unsubscribe_textView_name, View.GONE, true);
    }
}
