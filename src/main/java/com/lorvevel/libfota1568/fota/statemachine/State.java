package com.lorvevel.libfota1568.fota.statemachine;

import android.os.Message;

/**
 * One state of the machine: entered and exited around transitions, and asked to process each
 * message while it is current.
 */
public interface State {
    /**
     *
     * Override this member function.
     * This member function call that machine change to this state
     * Base on initialize state, this function will be called
     */
    void onEnter();


    /**
     *
     * Override this member function.
     * This member function call that machine will change to other state
     * This function can move to before to machine change to other state
     *
     */
    void onExit();


    /**
     * @param msg message sent to the state machine
     * @return true if state machine should considered to handle this message
     */
    boolean processMessage(Message msg);

    /**
     * @return name of state
     */
    String getName();

    /**
     * Return values for processMessage; every state in FotaStateMachine returns HANDLED, even for
     * messages it ignores.
     */
    boolean HANDLED = true;
    boolean NOT_HANDLED = false;
}
