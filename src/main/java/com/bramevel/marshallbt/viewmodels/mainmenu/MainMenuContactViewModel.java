/*
 * Turns two button clicks into navigation requests. Each handler writes a fixed
 * ViewFlowController.ViewType into one shared LiveData, and the observing view reads that value to
 * change screens.
 */
package com.bramevel.marshallbt.viewmodels.mainmenu;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.ViewFlowController;

public interface MainMenuContactViewModel {
    interface Inputs {

        void onGoToWebsiteButtonClicked(View view);
        void onContactSupportButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<ViewFlowController.ViewType> isViewChanged();
    }

    class Body extends ViewModel implements Inputs, Outputs {

        /**
         * inputs and outputs are this same object seen through narrower interfaces, so binding
         * code gets only the click handlers or only the observable state.
         */
        public final Inputs inputs = this;
        public final Outputs outputs = this;
        private final MutableLiveData<ViewFlowController.ViewType> isViewChanged;

        public Body() {

            isViewChanged = new MutableLiveData<>();

        }

        @Override
        public void onGoToWebsiteButtonClicked(View view){
            // setValue must run on the main thread. The value emitted does not depend on which
            // view was passed in.
            isViewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_CONTACT_WEBSITE);
        }

        @Override
        public void onContactSupportButtonClicked(View view) {
            isViewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_CONTACT_SUPPORT);
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged(){
            return isViewChanged;
        }
    }
}
