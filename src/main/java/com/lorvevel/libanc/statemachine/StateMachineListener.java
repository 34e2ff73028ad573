/*
 * Callbacks that a state machine uses to report a new state name or changed trigger settings.
 */
package com.lorvevel.libanc.statemachine;

import com.lorvevel.libanc.model.AncUserTriggerSettings;

public interface StateMachineListener {



    public void onStateChanged(String newState);

    public void onTriggerSettingsChanged(AncUserTriggerSettings setting);

}
