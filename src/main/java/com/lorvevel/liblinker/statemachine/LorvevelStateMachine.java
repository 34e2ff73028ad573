/*
 * Runs a Bluetooth link, either SPP or GATT behind PhysicalLink, through six states on the
 * StateMachine message thread. The public calls and the link's callbacks only post messages, and
 * each state's processMessage acts on them. Before a state transitions, it stores a follow-up
 * message code in targetWhat; BaseState.exit posts that code so the next state receives it as its
 * first job. The shared connected flag, retryCount and linkParam carry progress between steps.
 * Connection, error, initialization and data events are reported to the StateMachineListener.
 */
package com.lorvevel.liblinker.statemachine;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.physical.PhysicalLink;
import com.lorvevel.liblinker.physical.gatt.GattLinkDriver;
import com.lorvevel.liblinker.physical.gatt.GattListener;
import com.lorvevel.liblinker.physical.spp.SppLinker;
import com.lorvevel.liblinker.physical.spp.SppListener;

public class LorvevelStateMachine extends StateMachine
{

	private LinkParam linkParam;
	private String tag = "LorvevelStateMachine";
	private PhysicalLink physical;
	private StateMachineListener listener;

	/**
	 * Wakes any thread blocked in wait() on this machine once it halts; notifyAll needs the
	 * monitor held, hence the synchronized block.
	 */
	@Override
	protected final void onHalting()
	{
		logger.d(tag, "function = halting");
		synchronized (this)
		{
			notifyAll();
		}
	}

	/**
	 * Each state is added with a null parent, so the hierarchy is flat and no state hands
	 * unhandled messages to a parent.
	 */
	private State disconnectedState = new DisconnectedState();
	private State connectingState = new ConnectingState();
	private State connectedState = new ConnectedState();
	private State initializingState = new InitializingState();
	private State checkReadyState = new CheckReadyState();
	private State disconnectingState = new DisconnectingState();

	/**
	 * ConnectingState gives up when retryCount exceeds this; with 2, open runs at most four times
	 * (retryCount 0, 1, 2 retry after 500 ms each, then 3 > 2 stops).
	 */
	private int maxRetries = 2;
	/**
	 * Volatile because isConnected reads it from caller threads while the machine thread writes
	 * it.
	 */
	private volatile boolean connected = false;

	public LorvevelStateMachine(String name, PhysicalLink c, StateMachineListener cb)
	{
		super(name);
		physical = c;
		listener = cb;

		addState(disconnectedState, null);
		addState(connectingState, null);
		addState(connectedState, null);
		addState(initializingState, null);
		addState(disconnectingState, null);
		addState(checkReadyState, null);

		setInitialState(disconnectedState);

		// Only SPP and GATT links get a callback registered; any other PhysicalLink would never
		// feed events into the machine.
		if (SppLinker.class.isInstance(physical))
			((SppLinker) physical).addListener(tag, sppCallback);
		else if (GattLinkDriver.class.isInstance(physical))
		{
			// The name-suffixed tag is also the key passed to addCallback.
			tag += "_" + name;
			logger.d(tag, "rename TAG");
			((GattLinkDriver) physical).addCallback(tag, gattCallback);
		}

		// Must run after every addState and setInitialState call, since they configure the machine
		// before it starts processing.
		start();
	}

	/**
	 * Codes that states and callbacks exchange; targetWhat uses -1 for no pending code.
	 */
	private static final int MSG_CHECK_FAILED = 0;
	private static final int MSG_CONNECT = 1;
	private static final int MSG_DISCONNECT = 2;
	private static final int MSG_INIT = 3;
	private static final int MSG_SEND_DATA = 4;
	private static final int MSG_RECONNECT = 5;

	private static final int MSG_RELEASE = 51;

	private static final int MSG_OPEN_PHYSICAL = 11;
	private static final int MSG_PHYSICAL_CONNECTED = 12;

	private static final int MSG_INIT_PHYSICAL = 31;
	private static final int MSG_INITIALIZED = 32;

	private static final int MSG_RETRY_DISCONNECT = 21;

	private static final int MSG_DISCONNECTED = 22;

	/**
	 * linkParam is stored before posting so that ConnectingState sees it when it calls open; the
	 * true result only means the message was queued.
	 */
	public final boolean connect(LinkParam param)
	{
		logger.d(tag, "function = connect()");
		linkParam = param;
		sendMessage(MSG_CONNECT);

		return true;
	}

	/**
	 * Acted on in the Connecting, Connected, Initializing and CheckReady states; DisconnectedState
	 * has no case for it.
	 */
	public final boolean disconnect()
	{
		logger.d(tag, "function = disconnect()");
		sendMessage(obtainMessage(MSG_DISCONNECT));
		return true;
	}

	public final boolean init()
	{
		logger.d(tag, "function = init()");
		sendMessage(MSG_INIT);
		return true;
	}

	/**
	 * Only DisconnectedState handles MSG_RECONNECT; it moves to CheckReadyState carrying
	 * MSG_RELEASE, which starts the connectable check.
	 */
	public final boolean reconnect()
	{
		logger.d(tag, "function = reconnect()");
		sendMessage(MSG_RECONNECT);
		return true;
	}

	/**
	 * The payload travels in msg.obj and is written only by ConnectedState; other states have no
	 * MSG_SEND_DATA case.
	 */
	public final boolean sendData(byte[] data)
	{
		Message msg = new Message();
		msg.what = MSG_SEND_DATA;
		msg.obj = data;
		sendMessage(msg);
		return true;
	}

	/**
	 * Not posted, so the new value applies the next time ConnectingState opens the link.
	 */
	public final void setLinkParam(LinkParam param)
	{
		logger.d(tag, "function = setLinkParam()");
		linkParam = param;
	}

	public final LinkParam getLinkParam()
	{
		return linkParam;
	}

	public final boolean isConnected()
	{
		return connected;
	}

	/**
	 * Calls the link directly, bypassing the message loop; the states change only when the link
	 * reports the disconnect through its callback.
	 */
	public final void destroy()
	{
		logger.d(tag, "function = destroy()");

		if (physical != null)
			physical.disconnect();

		logger.d(tag, "state = destroy() done");
	}

	abstract class BaseState extends State
	{
		protected volatile String stateName = "BaseState";
		protected volatile int retryCount = 0;
		/**
		 * Message code to post on exit for the next state; while positive, every incoming message
		 * is deferred instead of handled.
		 */
		protected volatile int targetWhat = -1;

		@Override
		public final void enter()
		{
			// Each visit starts with no pending follow-up and a fresh retry count.
			targetWhat = -1;
			retryCount = 0;
		}

		@Override
		public abstract boolean processMessage(Message message);

		// a message stored in targetWhat before a transition is posted on leaving, for the next state to handle
		@Override
		public final void exit()
		{
			if (targetWhat >= 0)
				sendMessage(obtainMessage(targetWhat));
		}

	}

	class DisconnectedState extends BaseState
	{
		public DisconnectedState()
		{
			stateName = "DisconnectedState";
		}

		@Override
		public final boolean processMessage(Message message)
		{
			if (targetWhat > 0)
			{
				deferMessage(message);
				return IState.ENABLED;
			}

			// All cases return true, so messages without a case are consumed silently.
			switch (message.what)
			{
				case MSG_CONNECT:
					targetWhat = MSG_OPEN_PHYSICAL;
					transitionTo(connectingState);
					break;
				case MSG_RECONNECT:
					targetWhat = MSG_RELEASE;
					transitionTo(checkReadyState);
					break;
				// Usually arrives as the follow-up posted by the previous state's exit; this is
				// the only place listener.onDisconnected is called.
				case MSG_DISCONNECTED:
					connected = false;

					physical.flush();

					listener.onDisconnected();
					break;
			}

			return IState.ENABLED;
		}
	}

	class ConnectedState extends BaseState
	{
		public ConnectedState()
		{
			stateName = "ConnectedState";
		}

		@Override
		public final boolean processMessage(Message message)
		{
			if (targetWhat > 0)
			{
				deferMessage(message);
				return IState.ENABLED;
			}

			switch (message.what)
			{
				case MSG_DISCONNECT:
					targetWhat = MSG_RETRY_DISCONNECT;
					transitionTo(disconnectingState);
					break;
				// The MSG_INIT message itself is also deferred; InitializingState has no case for
				// it, so the work is triggered by MSG_INIT_PHYSICAL.
				case MSG_INIT:
					targetWhat = MSG_INIT_PHYSICAL;
					deferMessage(message);
					transitionTo(initializingState);
					break;
				case MSG_SEND_DATA:

					// obj must be the byte[] that sendData stored.
					byte[] data = (byte[]) message.obj;
					physical.write(data);
					break;
				// Comes as ConnectingState's follow-up, so connected becomes true only once the
				// machine is in this state.
				case MSG_PHYSICAL_CONNECTED:
					connected = true;
					listener.onConnected();
					break;
				case MSG_DISCONNECTED:
					targetWhat = MSG_DISCONNECTED;
					transitionTo(disconnectedState);
					break;

				// Follow-up posted when InitializingState exits.
				case MSG_INITIALIZED:
					listener.onInitialized();
					break;
			}

			return IState.ENABLED;
		}
	}

	/**
	 * Entered by reconnect. Link failures reported while this state is current become
	 * MSG_CHECK_FAILED, and a connectable signal becomes MSG_CONNECT.
	 */
	class CheckReadyState extends BaseState
	{
		public CheckReadyState()
		{
			stateName = "CheckReadyState";
		}

		@Override
		public final boolean processMessage(Message message)
		{
			if (targetWhat > 0)
			{
				deferMessage(message);
				return IState.ENABLED;
			}

			switch (message.what)
			{
				case MSG_CONNECT:
					physical.flush();
					targetWhat = MSG_OPEN_PHYSICAL;
					transitionTo(connectingState);
					break;
				case MSG_DISCONNECT:
					physical.flush();
					targetWhat = MSG_DISCONNECTED;
					transitionTo(disconnectedState);
					break;
				case MSG_CHECK_FAILED:
					physical.flush();
					// No follow-up is set, so listener.onDisconnected is not called on this path.
					transitionTo(disconnectedState);
					break;
				case MSG_RELEASE:
					physical.startCheckConnectable();
					break;
			}

			return IState.ENABLED;
		}
	}

	class InitializingState extends BaseState
	{
		public InitializingState()
		{
			stateName = "InitializingState";
		}

		@Override
		public final boolean processMessage(Message message)
		{
			if (targetWhat > 0)
			{
				deferMessage(message);
				return IState.ENABLED;
			}

			switch (message.what)
			{
				case MSG_DISCONNECT:
					targetWhat = MSG_RETRY_DISCONNECT;
					transitionTo(disconnectingState);
					break;
				case MSG_INIT_PHYSICAL:
					// Treated as a status: nonzero is reported as an error and returns to
					// ConnectedState without MSG_INITIALIZED; zero waits for the link's
					// initialized callback.
					int result = physical.getAvailableBytes();
					if (result != 0)
					{
						listener.onError(result);
						transitionTo(connectedState);
					}
					break;
				case MSG_INITIALIZED:
					targetWhat = MSG_INITIALIZED;
					transitionTo(connectedState);
					break;
				case MSG_DISCONNECTED:
					targetWhat = MSG_DISCONNECTED;
					// A disconnect during initialization goes straight to DisconnectedState.
					transitionTo(disconnectedState);
					break;
			}

			return IState.ENABLED;
		}
	}

	class ConnectingState extends BaseState
	{
		public ConnectingState()
		{
			stateName = "ConnectingState";
		}

		@Override
		public final boolean processMessage(Message message)
		{
			if (targetWhat > 0)
			{
				deferMessage(message);
				return IState.ENABLED;
			}

			switch (message.what)
			{
				case MSG_DISCONNECT:
					targetWhat = MSG_RETRY_DISCONNECT;
					transitionTo(disconnectingState);
					break;
				case MSG_OPEN_PHYSICAL:

					logger.d(tag, "state = mPhysical.open() type: " + linkParam.getType().toString());
					// open returns 0 on success; the connected event then arrives through a
					// callback as MSG_PHYSICAL_CONNECTED.
					int ret = physical.open(linkParam);
					logger.d(tag, "state = ret: " + ret);

					if (ret != 0)
					{
						// 3003: the GATT link is already connected
						if (ret == 3003)
						{
							logger.d(tag, "state = GATT_ALREADY_CONNECTED");
							sendMessage(obtainMessage(MSG_PHYSICAL_CONNECTED));
						}
						else if ((ret != 0) && (retryCount > maxRetries))
						{
							logger.d(tag, "error = out of retry limit");

							targetWhat = MSG_DISCONNECTED;
							transitionTo(disconnectedState);
						}
						else
						{
							logger.d(tag, "state = retry connect");
							retryCount++;

							try
							{
								// Blocks the machine thread, so every other queued message waits
								// these 500 ms.
								Thread.sleep(500);
							}
							catch (Exception e)
							{
								logger.e(e);
							}
							sendMessage(obtainMessage(MSG_OPEN_PHYSICAL));
						}
					}
					break;
				// Sent by the link callback or by the 3003 branch above, and passed on as
				// ConnectedState's follow-up.
				case MSG_PHYSICAL_CONNECTED:
					targetWhat = MSG_PHYSICAL_CONNECTED;
					transitionTo(connectedState);
					break;
			}

			return IState.ENABLED;
		}
	}

	class DisconnectingState extends BaseState
	{
		public DisconnectingState()
		{
			stateName = "DisconnectingState";
		}

		@Override
		public final boolean processMessage(Message message)
		{
			if (targetWhat > 0)
			{
				deferMessage(message);
				return IState.ENABLED;
			}

			switch (message.what)
			{
				// Polls the link's state instead of calling disconnect. Once the link is already
				// disconnected, no repost happens and the state waits for MSG_DISCONNECTED. After
				// three 500 ms retries (retryCount reaching 3), it gives up and goes to
				// DisconnectedState.
				case MSG_RETRY_DISCONNECT:
					if (retryCount > maxRetries)
					{
						targetWhat = MSG_DISCONNECTED;
						transitionTo(disconnectedState);
					}
					else
					{
						if (physical.getState() != BluetoothGatt.STATE_DISCONNECTED)
						{
							logger.d(tag, "state = retry disconnect");
							retryCount++;

							try
							{
								Thread.sleep(500);
							}
							catch (Exception e)
							{
								logger.e(e);
							}
							sendMessage(obtainMessage(MSG_RETRY_DISCONNECT));
						}
					}
					break;
				case MSG_DISCONNECTED:
					targetWhat = MSG_DISCONNECTED;
					transitionTo(disconnectedState);
					break;
			}

			return IState.ENABLED;
		}
	}

	/**
	 * Turns SPP link events into posted messages so that the state logic runs on the machine
	 * thread; errors, waiting-ready and data go straight to the listener.
	 */
	public SppListener sppCallback = new SppListener()
	{
		@Override
		public void onConnected()
		{
			logger.d(tag, "function = onSppConnected");
			sendMessage(obtainMessage(MSG_PHYSICAL_CONNECTED));
		}

		@Override
		public void onError(int errorCode)
		{
			logger.d(tag, "function = onSppError: " + errorCode);
			// Reads the current state from the callback thread; the error reaches the listener
			// whatever the state is.
			String stateName = getCurrentState().getName();
			if (stateName.equals("CheckReadyState"))
			{
				sendMessage(obtainMessage(MSG_CHECK_FAILED));
			}
			listener.onError(errorCode);
		}

		@Override
		public void onCheckStopped()
		{
			logger.d(tag, "function = onSppWaitingReady");
			listener.onWaitingReady();
		}

		@Override
		public void onConnectable()
		{
			logger.d(tag, "function = onSppReadyToReconnect");
			// Handled by CheckReadyState, and also by DisconnectedState, where it starts a fresh
			// connect.
			sendMessage(obtainMessage(MSG_CONNECT));
		}

		@Override
		public void onDisconnected()
		{
			logger.d(tag, "function = onSppDisconnected");
			sendMessage(obtainMessage(MSG_DISCONNECTED));
		}

		@Override
		public void onInitialized()
		{
			logger.d(tag, "function = onSppInitialized");
			sendMessage(obtainMessage(MSG_INITIALIZED));
		}

		@Override
		public void onDataReceived(byte[] data)
		{
			listener.onDataReceived(data);
		}
	};

	/**
	 * GATT counterpart of sppCallback; data, MTU and errors bypass the states and reach the
	 * listener directly.
	 */
	public GattListener gattCallback = new GattListener()
	{
		@Override
		public void onConnected(BluetoothGatt gatt)
		{
			logger.d(tag, "function = onGattConnected");
			sendMessage(obtainMessage(MSG_PHYSICAL_CONNECTED));
		}

		@Override
		public void onStateChanged(String bdAddr)
		{
			logger.d(tag, "function = onGattReadyToReconnect");

			logger.d(tag, "variable = mLinkParam.getLinkAddress(): " + linkParam.getName());
			logger.d(tag, "variable = bdAddr: " + bdAddr);

			// When the reported address differs from the stored name (ignoring case), the old name
			// is kept as the label; either way the name becomes bdAddr. linkParam must already be
			// set by connect or setLinkParam.
			if (!linkParam.getName().equalsIgnoreCase(bdAddr))
			{
				linkParam.setLabel(linkParam.getName());
				linkParam.setName(bdAddr);
			}
			else
			{
				linkParam.setName(bdAddr);
			}

			sendMessage(obtainMessage(MSG_CONNECT));
		}

		@Override
		public void onDisconnected(BluetoothGatt gatt)
		{
			logger.d(tag, "function = onGattDisconnected");
			sendMessage(obtainMessage(MSG_DISCONNECTED));
		}

		@Override
		public void onFailed(BluetoothGatt gatt, String reason, int errorCode)
		{
			logger.d(tag, "function = onGattFailed: " + errorCode);
			String stateName = getCurrentState().getName();
			if (stateName.equals("CheckReadyState"))
			{
				sendMessage(obtainMessage(MSG_CHECK_FAILED));
			}
			listener.onError(errorCode);
		}

		@Override
		public void onCleared()
		{
			logger.d(tag, "function = onGattWaitingReady");
			listener.onWaitingReady();
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt)
		{
			logger.d(tag, "function = onGattTxRxInitialized");
			// Signals initialization done, which InitializingState turns into a move to
			// ConnectedState.
			sendMessage(MSG_INITIALIZED);
		}

		@Override
		public void onError(BluetoothGatt gatt, String taskName, int status)
		{
			logger.d(tag, "function = onGattTaskTimeout: " + taskName);
			// Reports the fixed code 3020 rather than the status passed in.
			listener.onError(3020);
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
		{
			logger.d(tag, "function = onGattCharacteristicChanged");
			// Delivered in any state, since it does not pass through the message queue.
			listener.onDataReceived(characteristic.getValue());
		}

		@Override
		public void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean result, int status)
		{}

		@Override
		public void onRemoteRssi(BluetoothGatt gatt, int rssi)
		{
			logger.d(tag, "function = onGattServicesDiscovered");
		}

		@Override
		public void onMtuChanged(BluetoothGatt gatt, int mtuSize, int status)
		{
			logger.d(tag, "function = onGattMtuChanged: " + mtuSize);
			listener.onMtuChanged(mtuSize);
		}

		@Override
		public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency)
		{}

	};
}
