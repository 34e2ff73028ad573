package com.bramevel.marshallbt.model.device.state;

import androidx.annotation.N_2;

import com.bramevel.marshallbt.model.Feature;

import io.reactivex.z_2;

public abstract class BaseDeviceState<T> {

    /**
     * One subject per state object, created with it and never replaced.
     */
    private final io.reactivex.subjects.a_2<T> subject = io.reactivex.subjects.a_2.l8();

    /**
     * The object that the value stored in this State object should associate to
     */
    private Feature stateType;

    /**
     * stateType is assigned only here. No setter exists.
     */
    public BaseDeviceState(Feature stateType) {
        this.stateType = stateType;
    }

    public @N_2
    z_2<T> getSubject() {
        return subject;
    }

    public Feature getStateType() {
        return stateType;
    }

    public T getValue() {
        return subject.n8();
    }

    /**
     * Every value goes through the subject's onNext.
     */
    public void setValue(@N_2 T value) {
        subject.onNext(value);
    }

    @Override
    public String toString() {
        // Calls getValue(), so the text shows what the subject returns at that moment.
        return "BaseDeviceState{" + "stateType=" + stateType + ", value=" + getValue() + '}';
    }
}
