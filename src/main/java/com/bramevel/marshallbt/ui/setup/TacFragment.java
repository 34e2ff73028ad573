/*
 * Shows the terms and conditions page from a fixed URL in a WebView under a titled toolbar.
 * Toolbar items turn black while the fragment is started and go back to white when it stops.
 */
package com.bramevel.marshallbt.ui.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.FragmentSetupTacBinding;
import com.bramevel.marshallbt.di.Injectable;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator;

public class TacFragment extends BaseFragment implements Injectable {

    private static String TERMS_CONDITIONS_URL = "https://support.example/hc/en-us/categories/terms-and-conditions";

    private FragmentSetupTacBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSetupTacBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page is requested first, and the overview and wide-viewport settings are applied in
        // the same call before it renders, so it is scaled to the screen width.
        binding.termsAndConditionsWebView.loadUrl(TERMS_CONDITIONS_URL);

        binding.termsAndConditionsWebView.getSettings().setLoadWithOverviewMode(true);
        binding.termsAndConditionsWebView.getSettings().setUseWideViewPort(true);
        setupToolbar(R.string.main_menu_item_terms_and_conditions_uc, View.VISIBLE, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This pairs with onStop, so the screen below gets white toolbar items back when this one
        // leaves.
        changeToolbarColor(IToolbarConfigurator.ToolbarItemsColor.BLACK);
    }

    @Override
    public void onStop() {
        super.onStop();
        changeToolbarColor(IToolbarConfigurator.ToolbarItemsColor.WHITE);
    }

}
