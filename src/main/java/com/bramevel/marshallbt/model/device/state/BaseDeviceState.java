/*
 * Holds the latest value for one Feature in an RxJava BehaviorSubject. setValue pushes a value
 * into it, getValue reads the most recent item, and getSubject lets observers subscribe, receiving
 * the current value first and then each later one.
 */
package com.bramevel.marshallbt.model.device.state;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.Feature;

import io.reactivex.Observable;

public abstract class BaseDeviceState<T> {

    private final io.reactivex.subjects.BehaviorSubject<T> subject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * The object that the value stored in this State object should associate to
     */
    private Feature stateType;

    public BaseDeviceState(Feature stateType) {
        this.stateType = stateType;
    }

    public @NonNull
    Observable<T> getSubject() {
        return subject;
    }

    public Feature getStateType() {
        return stateType;
    }

    /**
     * Returns null until setValue has been called once, since the subject is created empty.
     */
    public T getValue() {
        return subject.getValue();
    }

    public void setValue(@NonNull T value) {
        subject.onNext(value);
    }

    @Override
    public String toString() {
        return "BaseDeviceState{" + "stateType=" + stateType + ", value=" + getValue() + '}';
    }
}
