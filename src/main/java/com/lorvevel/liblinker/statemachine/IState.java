/*
 * Declares the contract a state in the state machine implements: entry, message handling, exit and
 * a name.
 */
package com.lorvevel.liblinker.statemachine;

import android.os.Message;

public interface IState
{
	final boolean ENABLED = true;
	final boolean DISABLED = false;

	public abstract void enter();

	public abstract boolean processMessage(Message msg);

	public void exit();

	String getName();
}
