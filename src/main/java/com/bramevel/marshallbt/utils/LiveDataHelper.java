/*
 * Reads the current value of a MutableLiveData and substitutes false, 0, 0f or UNKNOWN only when
 * the LiveData reference itself is null. A LiveData that exists but holds no value still yields
 * what getValue returns, which may be null.
 */
package com.bramevel.marshallbt.utils;

import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.ui.ViewFlowController;

public class LiveDataHelper {
    public static Boolean unboxBoolean(MutableLiveData<Boolean> mutableLiveData) {
        return mutableLiveData == null ? Boolean.valueOf(false) : mutableLiveData.getValue();
    }

    public static Integer unboxInteger(MutableLiveData<Integer> mutableLiveData) {
        return mutableLiveData == null ? Integer.valueOf(0) : mutableLiveData.getValue();
    }

    public static Float unboxFloat(MutableLiveData<Float> mutableLiveData) {
        return mutableLiveData == null ? Float.valueOf(0f) : mutableLiveData.getValue();
    }

    public static ViewFlowController.ViewType unboxViewType(MutableLiveData<ViewFlowController.ViewType> mutableLiveData) {
        return mutableLiveData == null ? ViewFlowController.ViewType.UNKNOWN : mutableLiveData.getValue();
    }
}
