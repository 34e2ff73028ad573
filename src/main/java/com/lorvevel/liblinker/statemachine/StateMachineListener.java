package com.lorvevel.liblinker.statemachine;

/**
 * Link events reported by LorvevelStateMachine; errors arrive as integer codes.
 */
public interface StateMachineListener
{
	abstract void onConnected();

	abstract void onError(int errorCode);

	abstract void onMtuChanged(int mtu);

	abstract void onWaitingReady();

	abstract void onDataReceived(byte[] data);

	abstract void onDisconnected();

	abstract void onInitialized();
}
