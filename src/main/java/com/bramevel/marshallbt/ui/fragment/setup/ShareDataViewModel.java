/*
 * Drives the data-sharing consent screen, exposing its state as LiveData outputs and taking user
 * actions as inputs. On construction, Body reads a preference flag to choose between an
 * initial-setup layout and a main-menu layout. It then sets the visibilities and title for that
 * layout, loads the stored consent into shareChecked and resets navigation. Toggling the switch
 * stores and logs the new consent. Skip and next emit a navigation event chosen by the layout and
 * clear the initial flag, so Body instances created afterward open in the main-menu layout.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.ui.ViewFlowController;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;
import app.preferences.AppPreferences;

public interface ShareDataViewModel {

    enum ShareDataLayoutType {
        INITIAL_SHARE_DATA, MAIN_MENU_SHARE_DATA
    }

    interface ShareDataInputs {

        void resetNavigation();

        void onCheckedChanged(@io.reactivex.annotations.NonNull CompoundButton buttonView, boolean isChecked);

        void onSkipClicked(View view);

        void onNextClicked(@io.reactivex.annotations.NonNull View view);
    }


    interface ShareDataOutputs {

        @io.reactivex.annotations.NonNull
        MutableLiveData<Integer> getTitleResId();

        @io.reactivex.annotations.NonNull
        MutableLiveData<Integer> getProgressVisibility();

        @io.reactivex.annotations.NonNull
        MutableLiveData<ViewFlowController.ViewType> getNavigationEvent();

        @io.reactivex.annotations.NonNull
        MutableLiveData<Integer> getBottomVisibility();

        @io.reactivex.annotations.NonNull
        MutableLiveData<Integer> getContentVisibility();

        @io.reactivex.annotations.NonNull
        MutableLiveData<Boolean> getShareChecked();
    }



    /**
     * Implements both interfaces itself; inputs and outputs are the same object seen through each
     * interface.
     */
    @HiltViewModel
    final class Body extends ViewModel implements ShareDataInputs, ShareDataOutputs {
        public final ShareDataInputs inputs = this;
        public final ShareDataOutputs outputs = this;
        private final AppPreferences preferences;
        private final ApplicationEventManager aemManager;
        private final MutableLiveData<Boolean> shareChecked = new MutableLiveData<>();
        private final MutableLiveData<ViewFlowController.ViewType> navigationEvent =
                new MutableLiveData<>();
        private final MutableLiveData<Integer> contentVisibility =
                new MutableLiveData<>();
        private final MutableLiveData<Integer> progressVisibility =
                new MutableLiveData<>();
        private final MutableLiveData<Integer> bottomVisibility =
                new MutableLiveData<>();
        private final MutableLiveData<Integer> titleResId =
                new MutableLiveData<>();
        /**
         * Per instance, so each Body keeps the value it decided at construction.
         */
        private ShareDataLayoutType layoutType;

        @Inject
        public Body(AppPreferences pref, ApplicationEventManager aem) {
            preferences = pref;
            aemManager = aem;
            // Runs inside the constructor, before any observer can attach, so the outputs already
            // carry their first values.
            initialize();
        }

        private void initialize() {
            // Must run before applyLayout, which switches on layoutType; switching on a null field
            // would throw NullPointerException.
            determineLayoutType();
            applyLayout();
            shareChecked.setValue(preferences.isUserAgreementToShareData());
            // Starts navigationEvent at UNKNOWN, the same value resetNavigation restores.
            resetNavigation();
        }

        private void navigateBack() {
            // Uses the layout fixed at construction, not the current preference, so clearing the
            // initial flag afterward doesn't change this instance's destination. Initial setup
            // leads to HOME_SCREEN, and the main menu leads to BACK.
            switch (layoutType) {
                case MAIN_MENU_SHARE_DATA:
                    navigationEvent.setValue(ViewFlowController.ViewType.BACK);
                    break;
                case INITIAL_SHARE_DATA:
                    navigationEvent.setValue(ViewFlowController.ViewType.HOME_SCREEN);
                    break;
                default:
                    break;
            }
        }

        private void clearInitialFlag() {
            // The next Body constructed reads false here and picks MAIN_MENU_SHARE_DATA.
            preferences.setInitialUserShareData(false);
        }

        private void determineLayoutType() {
            layoutType = preferences.isInitialUserShareData()
                    ? ShareDataLayoutType.INITIAL_SHARE_DATA : ShareDataLayoutType.MAIN_MENU_SHARE_DATA;
        }

        private void applyLayout() {
            // The main menu layout hides content and the bottom area with GONE but keeps the
            // progress view's space with INVISIBLE. Initial setup shows all three. The title
            // resource also differs by layout.
            switch (layoutType) {
                case MAIN_MENU_SHARE_DATA:
                    contentVisibility.setValue(View.GONE);
                    bottomVisibility.setValue(View.GONE);
                    progressVisibility.setValue(View.INVISIBLE);
                    titleResId.setValue(R.string.share_data_title);
                    break;
                case INITIAL_SHARE_DATA:
                    bottomVisibility.setValue(View.VISIBLE);
                    contentVisibility.setValue(View.VISIBLE);
                    progressVisibility.setValue(View.VISIBLE);
                    titleResId.setValue(R.string.setup_share_data_title);
                    break;
                default:
                    break;
            }
        }

        @Override
        public MutableLiveData<Integer> getTitleResId() {
            return titleResId;
        }

        @Override
        public MutableLiveData<Integer> getProgressVisibility() {
            return progressVisibility;
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> getNavigationEvent() {
            return navigationEvent;
        }

        @Override
        public void resetNavigation() {
            navigationEvent.setValue(ViewFlowController.ViewType.UNKNOWN);
        }

        @Override
        public void onCheckedChanged(@io.reactivex.annotations.NonNull CompoundButton buttonView,
                                     boolean isChecked) {
            // Only a real change writes and logs. With stored false, a callback with true saves
            // true, updates shareChecked and logs once, and a second callback with true does
            // nothing. A null current value counts as a change.
            if (shareChecked.getValue() == null || shareChecked.getValue() != isChecked) {
                preferences.setUserAgreementToShareData(isChecked);
                shareChecked.setValue(isChecked);
                aemManager.logOnboardingShareAnonymous(isChecked);
            }
        }

        @Override
        public MutableLiveData<Integer> getBottomVisibility() {
            return bottomVisibility;
        }

        @Override
        public MutableLiveData<Integer> getContentVisibility() {
            return contentVisibility;
        }

        @Override
        public void onSkipClicked(View view) {
            // Logs the skip first, then navigates, then clears the initial flag and stores a
            // refusal to share.
            aemManager.logEvent("onboarding_share_skipped");
            navigateBack();
            clearInitialFlag();
            preferences.setUserAgreementToShareData(false);
        }

        @Override
        public void onNextClicked(@io.reactivex.annotations.NonNull View view) {
            // Leaves the consent as onCheckedChanged last set it, whereas skip overwrites it with
            // false.
            navigateBack();
            clearInitialFlag();
        }

        @io.reactivex.annotations.NonNull
        @Override
        public MutableLiveData<Boolean> getShareChecked() {
            return shareChecked;
        }
    }
}
