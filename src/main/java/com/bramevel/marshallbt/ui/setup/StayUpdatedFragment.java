/*
 * Shows the stay-updated screen. It builds a footer whose privacy-policy part is tappable, and,
 * for a subscribed user, a confirmation line with the stored email in bold. Taps go to the view
 * model's inputs. The view model's view-change output drives navigation: to share-data, closing
 * the activity, the unsubscribe screen, or the browser with the privacy-policy URL. onStop resets
 * the view model's transition state.
 */
package com.bramevel.marshallbt.ui.setup;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.FragmentSetupStayUpdatedBinding;
import com.bramevel.marshallbt.di.Injectable;
import com.bramevel.marshallbt.model.device.tymphany.UrlBuilder;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.ui.mainmenu.UnsubscribeFragment;
import com.bramevel.marshallbt.utils.CommonPreferences;
import com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel;

public class StayUpdatedFragment extends BaseFragment implements Injectable {

    private StayUpdatedViewModel.Body viewModel;
    private FragmentSetupStayUpdatedBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so it survives configuration changes with it.
        viewModel = new ViewModelProvider(this).get(StayUpdatedViewModel.Body.class);
        // Observers are registered in onCreate with the fragment as owner, so they are set up once
        // per fragment instance and not again when its view is recreated.
        initObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentSetupStayUpdatedBinding.inflate(inflater);
        // The lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPrivacyPolicyText();
        setupSubscribedUserEmailText();
        setupToolbar(R.string.main_menu_empty_toolbar, View.VISIBLE, true);
    }

    private void setupPrivacyPolicyText() {
        binding.privacyPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String footerTextPart1 = ViewTranslationBridge.translateViewKey(getResources(), R.string.stay_updated_footer_v1);
        String footerTextPart2 = ViewTranslationBridge.translateViewKey(getResources(), R.string.stay_updated_privacy_policy);

        // The two parts are joined with a space. The span starts at part1.length(), so it covers
        // that space plus the policy text. For example, an 8-character part1 gives a span from 8
        // to the end.
        SpannableString tos = new SpannableString(footerTextPart1 + " " + footerTextPart2);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                viewModel.inputs.privacyPolicyLinkTapped();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colour and underline are set on each redraw, which keeps the link style fixed
                // after it is tapped.
                ds.setColor(getActivity().getResources().getColor(R.color.primaryText));
                ds.setUnderlineText(true);
            }
        };

        tos.setSpan(clickableSpan, footerTextPart1.length(), tos.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewTranslationBridge.setTextValue(binding.privacyPolicyTextView, tos);
    }

    private void setupSubscribedUserEmailText() {
        CommonPreferences commonPreferences = new CommonPreferences(getContext());
        // Only subscribed users get the confirmation text; otherwise the view keeps its layout
        // text.
        if (commonPreferences.isEmailSubscribed()) {
            String emailConfirmationPart1 = ViewTranslationBridge.translateViewKey(getResources(), R.string.stay_updated_email_confirmation);
            String emailConfirmationPart2 = commonPreferences.getUserEmail();

            // No separator is added, so any space must be part of the translated confirmation
            // string. Bold runs from the end of that string to the end, covering the email alone.
            SpannableString emailConfirmation = new SpannableString(emailConfirmationPart1 + emailConfirmationPart2);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            emailConfirmation.setSpan(boldSpan, emailConfirmationPart1.length(), emailConfirmation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewTranslationBridge.setTextValue(binding.subscribedUserEmailTextView, emailConfirmation);
        }
    }

    private void initObservers() {
        // Each emitted value picks one navigation action, and unknown values are ignored. The
        // action runs again if the value is re-delivered before onStop resets it.
        viewModel.outputs.isViewChanged().observe(this, viewToShow -> {
            switch (viewToShow) {
                case SHARE_DATA_SCREEN:
                    startFragment(R.id.setup_fragment_container, new ShareDataFragment(), null, false);
                    break;
                case HOME_SCREEN:
                    goToHomeScreen();
                    break;
                case MAIN_MENU_UNSUBSCRIBE:
                    // This targets the main-menu container, not the setup one, so it assumes the
                    // hosting activity has that container.
                    startFragment(R.id.main_menu_fragment_container, new UnsubscribeFragment(), null, true);
                    break;
                case PRIVACY_POLICY_SCREEN:
                    // Opens the policy URL in whatever app handles ACTION_VIEW.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlBuilder.buildPrivacyPolicyUrl()));
                    startActivity(webIntent);
                    break;
                default:
                    break;
            }
        });
    }

    private void goToHomeScreen() {
        // Finishing is skipped when the fragment is detached or the activity is already closing,
        // which avoids a second finish.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting on stop clears the last view choice, so returning to this screen does not
        // navigate again.
        viewModel.inputs.resetViewTransitionVariables();
    }
}
