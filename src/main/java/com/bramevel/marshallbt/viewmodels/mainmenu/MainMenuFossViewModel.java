/*
 * Turns a single button click into a navigation request by writing a fixed
 * ViewFlowController.ViewType into a LiveData that the view observes to change screens.
 */
package com.bramevel.marshallbt.viewmodels.mainmenu;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.ViewFlowController;

public interface MainMenuFossViewModel {
    interface Inputs {

        void onGoToWebsiteButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<ViewFlowController.ViewType> isViewChanged();
    }

    class Body extends ViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;
        private final MutableLiveData<ViewFlowController.ViewType> isViewChanged;

        public Body() {

            isViewChanged = new MutableLiveData<>();

        }

        @Override
        public void onGoToWebsiteButtonClicked(View view){
            // LiveData notifies active observers on every setValue, even when the value is the
            // same, so repeated taps each produce a navigation request.
            isViewChanged.setValue(ViewFlowController.ViewType.MAIN_MENU_FOSS_WEBSITE);
        }

        @Override
        public MutableLiveData<ViewFlowController.ViewType> isViewChanged(){
            return isViewChanged;
        }
    }
}
