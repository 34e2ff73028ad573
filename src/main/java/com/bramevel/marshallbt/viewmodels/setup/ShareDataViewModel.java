/*
 * Backs the share-data step by reading and writing two AppPreferences flags. The first is the
 * user's agreement to share data, which the switch shows. The second is whether this is the first
 * time the setup asks, which controls the skip button and the confirmation text. Both the skip and
 * next buttons clear the first-time flag, and skip also withdraws the agreement.
 * getConfirmationButtonText reads the flag on each call rather than through LiveData, so its text
 * changes only when it is read again.
 */
package com.bramevel.marshallbt.viewmodels.setup;

import android.app.Application;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.R;

import app.preferences.AppPreferences;

/**
 * Contract for the setup's share-data screen (fragment_setup_share_data). Inputs take the switch
 * and the buttons, Outputs give the switch state, the skip button and the confirmation text.
 */
public interface ShareDataViewModel {
    interface Inputs {

        void shareDataSwitched(CompoundButton button, boolean isChecked);
        void skipButtonTapped(View view);
        void nextButtonTapped(View view);
    }

    interface Outputs {

        MutableLiveData<Boolean> isShareDataSwitchEnabled();
        MutableLiveData<Integer> getSkipButtonVisibility();
        String getConfirmationButtonText();
    }

    class Body extends AndroidViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;
        private final AppPreferences preferences;
        private final MutableLiveData<Boolean> shareDataSwitchEnabled = new MutableLiveData<>();
        private final MutableLiveData<Integer> skipButtonVisibility = new MutableLiveData<>();

        public Body(@NonNull Application app, @NonNull AppPreferences preferences) {
            super(app);
            this.preferences = preferences;
            // Seeds the switch from the stored agreement, so reopening the screen shows the saved
            // choice.
            shareDataSwitchEnabled.setValue(preferences.isUserAgreementToShareData());
            // Skipping is offered only while the setup asks for the first time
            skipButtonVisibility.setValue(preferences.isInitialUserShareData() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void shareDataSwitched(CompoundButton button, boolean isChecked) {
            // Each toggle is saved at once; no tap on next is needed to store it.
            preferences.setUserAgreementToShareData(isChecked);
            shareDataSwitchEnabled.setValue(isChecked);
        }

        @Override
        public void skipButtonTapped(View view) {
            // Skipping counts as refusal: the agreement is stored as false and the switch turned
            // off, then the first-time flag is cleared so skip is not offered again.
            preferences.setUserAgreementToShareData(false);
            shareDataSwitchEnabled.setValue(false);
            preferences.setInitialUserShareData(false);
            skipButtonVisibility.setValue(View.GONE);
        }

        @Override
        public void nextButtonTapped(View view) {
            // Keeps whatever the switch stored; only the first-time flag changes.
            preferences.setInitialUserShareData(false);
            skipButtonVisibility.setValue(View.GONE);
        }

        @Override
        public MutableLiveData<Boolean> isShareDataSwitchEnabled() {
            return shareDataSwitchEnabled;
        }

        @Override
        public MutableLiveData<Integer> getSkipButtonVisibility() {
            return skipButtonVisibility;
        }

        @Override
        public String getConfirmationButtonText() {
            // While the first-time flag is set the text is the continue string; once skip or next
            // clears it, the text is the done string.
            return getApplication().getString(preferences.isInitialUserShareData() ? R.string.appwide_continue_uc : R.string.done);
        }
    }
}
