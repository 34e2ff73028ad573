/*
 * Splits a scroll-to-bottom view model into an input side and an output side exposed as LiveData.
 * The view model implements both interfaces and hands itself out as inputs and as outputs.
 * Reporting the bottom as reached hides the bottom area, while reset only clears the reached flag.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public interface ScrollBottomContract  {

    interface ScrollBottomInputs {

        void onBottomReachedChanged(boolean reached);

        void reset();

    }

    interface ScrollBottomOutputs {

        @io.reactivex.annotations.NonNull
        MutableLiveData<Boolean> getBottomReached();

        @io.reactivex.annotations.NonNull
        MutableLiveData<Integer> getBottomVisibility();
    }

    final class ScrollBottomViewModel extends ViewModel
            implements ScrollBottomInputs, ScrollBottomOutputs {
        /**
         * Both fields point at this object, giving callers a narrowed view of the same instance.
         */
        public final ScrollBottomInputs inputs = this;
        public final ScrollBottomOutputs outputs = this;
        private final MutableLiveData<Boolean> bottomReached = new MutableLiveData<>();
        private final MutableLiveData<Integer> bottomVisibility = new MutableLiveData<>();

        public ScrollBottomViewModel() {
            // Starts bottomReached at false. bottomVisibility stays unset until the first
            // onBottomReachedChanged call.
            reset();
        }

        @Override
        public void onBottomReachedChanged(boolean reached) {
            // true maps to View.GONE and false to View.VISIBLE. bottomReached is left untouched
            // here.
            bottomVisibility.setValue(reached ? View.GONE : View.VISIBLE);
        }

        @Override
        @io.reactivex.annotations.NonNull
        public MutableLiveData<Boolean> getBottomReached() {
            return bottomReached;
        }

        @Override
        public void reset() {
            bottomReached.setValue(Boolean.FALSE);
        }

        @Override
        public MutableLiveData<Integer> getBottomVisibility() {
            return bottomVisibility;
        }
    }
}
