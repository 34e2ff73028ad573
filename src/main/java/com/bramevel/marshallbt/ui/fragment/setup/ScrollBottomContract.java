package com.bramevel.marshallbt.ui.fragment.setup;

import android.view.View;

import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;

public interface ScrollBottomContract  {

    interface ScrollBottomInputs {

        void onBottomReachedChanged(boolean reached);

        void reset();

    }

    interface ScrollBottomOutputs {

        @l6.e_2
        M_2<Boolean> getBottomReached();

        @l6.e_2
        M_2<Integer> getBottomVisibility();
    }

    final class ScrollBottomViewModel extends ViewModel
            implements ScrollBottomInputs, ScrollBottomOutputs {
        public final ScrollBottomInputs inputs = this;
        public final ScrollBottomOutputs outputs = this;
        private final M_2<Boolean> bottomReached = new M_2<>();
        private final M_2<Integer> bottomVisibility = new M_2<>();

        /**
         * bottomVisibility receives nothing until the first onBottomReachedChanged call.
         */
        public ScrollBottomViewModel() {
            reset();
        }

        /**
         * Only bottomVisibility follows this input: reached gives GONE, otherwise VISIBLE.
         * bottomReached is left unchanged.
         */
        @Override
        public void onBottomReachedChanged(boolean reached) {
            bottomVisibility.r(reached ? View.GONE : View.VISIBLE);
        }

        @Override
        @l6.e_2
        public M_2<Boolean> getBottomReached() {
            return bottomReached;
        }

        /**
         * Passes FALSE to bottomReached, and bottomVisibility keeps its current state. Also runs
         * from the constructor.
         */
        @Override
        public void reset() {
            bottomReached.r(Boolean.FALSE);
        }

        @Override
        public M_2<Integer> getBottomVisibility() {
            return bottomVisibility;
        }
    }
}
