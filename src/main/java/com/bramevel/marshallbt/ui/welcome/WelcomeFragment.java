/*
 * Shows the animated welcome screen with a tappable terms-and-conditions phrase. The tap goes to
 * the view model, and its view-change LiveData drives navigation: the no-network screen with back
 * support, the setup activity (closing this one), or the terms fragment in the welcome container.
 * onStop resets the view model's transition state so a stale choice does not fire again.
 */
package com.bramevel.marshallbt.ui.welcome;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.FragmentWelcomeBinding;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.ui.error.types.NoNetworkErrorActivity;
import com.bramevel.marshallbt.ui.setup.SetupActivity;
import com.bramevel.marshallbt.ui.setup.TacFragment;
import com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

public class WelcomeFragment extends BaseFragment implements HasAndroidInjector {

    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    private FragmentWelcomeBinding binding;
    private WelcomeViewModel.Body viewModel;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, and its observers are registered once per
        // instance in onCreate.
        viewModel = new ViewModelProvider(this).get(WelcomeViewModel.Body.class);
        initObservers();
    }

    @Override
    public boolean usesInsetsForStatusBar() {
        // Returning false tells the base class not to apply status-bar insets to this screen.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWelcomeBinding.inflate(inflater);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTermsText();
        startAnimation();
        setupToolbar(R.string.main_menu_empty_toolbar, View.GONE, true);
    }

    private void setupTermsText() {
        binding.tacTextview.setMovementMethod(LinkMovementMethod.getInstance());
        String welcomeScreenAgree = ViewTranslationBridge.translateViewKey(getResources(), R.string.welcome_screen_agree);
        String welcomeScreenTac = ViewTranslationBridge.translateViewKey(getResources(), R.string.welcome_screen_terms_and_conditions);

        // The two strings are joined with no separator, so the link runs from
        // welcomeScreenAgree.length() to the end and covers only the terms text. Any space must
        // come from the agree string.
        SpannableString termsAndConditions = new SpannableString(welcomeScreenAgree + welcomeScreenTac);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                viewModel.inputs.onTacLinkClicked();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The colour comes from the fragment's resources, so it needs the fragment to be
                // attached while the text is drawn.
                ds.setColor(WelcomeFragment.this.getResources().getColor(R.color.primaryText));
                ds.setUnderlineText(true);
            }
        };

        termsAndConditions.setSpan(clickableSpan, welcomeScreenAgree.length(), termsAndConditions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ViewTranslationBridge.setTextValue(binding.tacTextview, termsAndConditions);
    }

    private void initObservers() {
        viewModel.isViewChanged().observe(this, viewToShow -> {
            switch (viewToShow) {
                case ERROR_NO_NETWORK:
                    // requireContext throws if the fragment is detached when the value arrives.
                    startActivity(NoNetworkErrorActivity.createWithBackSupport(requireContext()));
                    break;
                case SETUP_SCREEN:
                    // Setup is started, then this activity finishes, so back from setup does not
                    // return to welcome. The null check skips both if the fragment is detached.
                    if (getContext() != null) {
                        startActivity(SetupActivity.create(getContext()));
                        getActivity().finish();
                    }
                    break;
                case TAC_SCREEN:
                    // The terms fragment goes into the same container as this fragment.
                    startFragment(R.id.welcome_screen_fragment_container, new TacFragment(), null, true);
                    break;
                default:
                    break;
            }
        });
    }

    private void startAnimation() {
        Animation fadeIn100 = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_alpha_100);
        AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_alpa_90);

        // Both views share one Animation instance, so they fade in together.
        binding.introductionTitle.startAnimation(fadeIn100);
        binding.textTosIntroduction.startAnimation(fadeIn100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the last view choice on stop stops a retained value from navigating again when
        // the screen returns.
        viewModel.inputs.resetViewTransitionVariables();
    }
}
