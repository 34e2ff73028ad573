// Replacement of the vendor SDK's state base of its message state machine (missing from the tree).
package com.lorvevel.liblinker.statemachine;

import android.os.Message;

public abstract class State implements IState {
    @Override
    public void enter() {
    }

    @Override
    public void exit() {
    }

    @Override
    public boolean processMessage(Message msg) {
        return DISABLED;
    }

    /** The simple name of the state's class, e.g. "CheckReadyState". */
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
