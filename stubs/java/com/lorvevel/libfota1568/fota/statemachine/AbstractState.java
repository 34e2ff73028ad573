// Replacement of the vendor SDK's FOTA state base (missing from the tree): a state named after its class.
package com.lorvevel.libfota1568.fota.statemachine;

import android.os.Message;

public abstract class AbstractState implements State {
    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public boolean processMessage(Message msg) {
        return NOT_HANDLED;
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
