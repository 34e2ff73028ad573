// Replacement of the vendor SDK's message state machine (missing from the tree): flat states, each
// message handled by the current state on the machine's own thread; a transition exits the old
// state, enters the new one and puts deferred messages back at the front of the queue.
package com.lorvevel.liblinker.statemachine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.ArrayList;
import java.util.List;

public class StateMachine {
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    private final String name;
    private final List<State> states = new ArrayList<>();
    private final List<Message> deferred = new ArrayList<>();
    private HandlerThread thread;
    private Handler handler;
    private State initialState;
    private volatile State currentState;
    private State destState;

    protected StateMachine(String name) {
        this.name = name;
    }

    public final void setLogger(LorvevelLogger logger) {
        this.logger = logger;
    }

    protected final void addState(State state, State parent) {
        states.add(state);
    }

    protected final void setInitialState(State state) {
        initialState = state;
    }

    public final void start() {
        thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                process(msg);
            }
        };
        handler.post(() -> {
            currentState = initialState;
            currentState.enter();
        });
    }

    private void process(Message msg) {
        State state = currentState;
        if (state == null) return;
        state.processMessage(msg);
        while (destState != null) {
            State next = destState;
            destState = null;
            currentState.exit();
            currentState = next;
            next.enter();
            for (int i = deferred.size() - 1; i >= 0; i--) {
                handler.sendMessageAtFrontOfQueue(deferred.get(i));
            }
            deferred.clear();
        }
    }

    protected final void transitionTo(IState state) {
        destState = (State) state;
    }

    protected final void deferMessage(Message msg) {
        Message copy = Message.obtain();
        copy.copyFrom(msg);
        deferred.add(copy);
    }

    public final Message obtainMessage(int what) {
        return Message.obtain(handler, what);
    }

    public final void sendMessage(int what) {
        handler.sendMessage(obtainMessage(what));
    }

    public final void sendMessage(Message msg) {
        msg.setTarget(handler);
        handler.sendMessage(msg);
    }

    public final IState getCurrentState() {
        State state = currentState;
        return state != null ? state : initialState;
    }

    protected void onHalting() {
    }
}
