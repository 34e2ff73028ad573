/*
 * Runs the welcome screen's state: whether the terms-and-conditions box is ticked, which of three
 * hero images to show, and which screen to move to next, held in a ViewType LiveData. The view
 * calls in through Inputs and reads state through Outputs, and Body implements both and exposes
 * itself as each. Accepting clears the onboarding-pending flag in preferences and then asks for
 * the setup screen. The terms link leads to the terms screen when online and to the no-network
 * error otherwise. Reset writes UNKNOWN into the same LiveData.
 */
package com.bramevel.marshallbt.viewmodels.welcome;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType;
import app.preferences.AppPreferences;
import com.bramevel.marshallbt.utils.NetworkUtils;

import java.util.Random;

import javax.inject.Inject;

public interface WelcomeViewModel {

    interface Inputs {
        void onAcceptButtonClicked(final View view);

        void onTacAgreementChecked(final View view, boolean checked);

        void resetViewTransitionVariables();

        void onTacLinkClicked();
    }

    interface Outputs {
        MutableLiveData<ViewType> isViewChanged();
        LiveData<Boolean> isTacAgreementChecked();
        int welcomeScreenResourceId();
    }

    final class Body extends AndroidViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;

        private final MutableLiveData<ViewType> viewChanged;
        private final AppPreferences commonPreferences;
        private final MutableLiveData<Boolean> isTacAgreementChecked;
        private final int welcomeScreenResourceId;

        public Body(final Application application, final AppPreferences commonPreferences) {
            super(application);
            this.commonPreferences = commonPreferences;
            viewChanged = new MutableLiveData<>();
            // Starts as true, so the box reads as ticked before the user touches it.
            isTacAgreementChecked = new MutableLiveData<>(true);
            // Picked once per instance, so the image stays the same for as long as this ViewModel
            // lives, including across view recreation.
            welcomeScreenResourceId = generateWelcomeScreenBackground();
        }

        /**
         * Dagger uses this constructor, which builds its own AppPreferences; the two-argument one
         * lets callers pass preferences in directly.
         */
        @Inject
        public Body(final Application application) {
            this(application, new AppPreferences(application));
        }

        @Override
        public void onAcceptButtonClicked(final View view) {
            // The flag is written before the screen change is published, so observers reacting to
            // SETUP_SCREEN already see onboarding as done.
            commonPreferences.setOnboardingPending(false);
            viewChanged.setValue(ViewType.SETUP_SCREEN);
        }

        @Override
        public void onTacAgreementChecked(final View view, boolean checked) {
            isTacAgreementChecked.setValue(checked);
        }

        @Override
        public LiveData<Boolean> isTacAgreementChecked() {
            return isTacAgreementChecked;
        }

        @Override
        public int welcomeScreenResourceId() {
            return welcomeScreenResourceId;
        }

        private int generateWelcomeScreenBackground() {
            final var random = new Random();
            // nextInt(3) gives 0 to 2, one per array entry; for example, 1 selects welcome_hero_2.
            // The bound must change with the array length.
            final var number = random.nextInt(3);

            final int[] welcomeBackgrounds = new int[]{
                    R.drawable.welcome_hero_1,
                    R.drawable.welcome_hero_2,
                    R.drawable.welcome_hero_3
            };
            return welcomeBackgrounds[number];
        }

        @Override
        public void onTacLinkClicked() {
            // Connectivity is checked at click time, not cached.
            if (NetworkUtils.isOnline(getApplication())) {
                viewChanged.setValue(ViewType.TAC_SCREEN);
            } else {
                viewChanged.setValue(ViewType.ERROR_NO_NETWORK);
            }

        }

        @Override
        public void resetViewTransitionVariables() {
            this.viewChanged.setValue(ViewType.UNKNOWN);
        }

        @Override
        public MutableLiveData<ViewType> isViewChanged() {
            return viewChanged;
        }
    }


}
