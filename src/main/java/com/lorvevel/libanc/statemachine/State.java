package com.lorvevel.libanc.statemachine;

import android.os.Message;

public interface State {
    /**
     * Named aliases for true and false.
     */
    static final boolean ENABLED = true;
    static final boolean DISABLED = false;

    void enter();
    /** Called when state is exited. */

    void exit();
    /** @return current state's name */

    String getName();
    /**
     * Process the message.
     * @param msg message to process
     */

    boolean processMessage(Message msg);
}
