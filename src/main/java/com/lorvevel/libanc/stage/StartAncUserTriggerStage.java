/*
 * Starts a user-triggered ANC run and lets AncUserTriggerMachine drive it. enqueueRequest queues a
 * module 5 request, raises the timeout to 60000 and creates the machine. From then on, each
 * incoming reply is fed to the machine through isExpectedResp. The machine reports back through
 * listener2, whose result callback finishes the stage by logTag, and processResponse does no work.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libanc.statemachine.AncUserTriggerMachine;
import com.lorvevel.libanc.statemachine.StateMachineListener;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import race.RacePacketParser;
import app.util.bytes.HexUtils;

public class StartAncUserTriggerStage extends XmlRaceStage {
    private AncUserTriggerMachine stateMachine;

    private short moduleId = (short) 5;
    private byte[] buffer = new byte[2];
    private boolean primary;
    private boolean secondary;
    private AncController controller2;

    /**
     * Relays state changes to the controller. A settings result is both delivered and used to end
     * the stage through finishStage.
     */
    private StateMachineListener listener2 = new StateMachineListener() {
        @Override
        public void onStateChanged(String action) {
            logger.d(logTag, action);
            controller.notifyUserTriggerStateChanged(action);
        }

        @Override
        public void onTriggerSettingsChanged(AncUserTriggerSettings settings) {
            logger.d(logTag, String.format("onResultUpdate"));
            controller.notifyUserTriggerResult(settings);
            controller2.finishStage(logTag);
        }
    };

    public StartAncUserTriggerStage(AncController controller, boolean primary, boolean secondary) {
        super(controller);
        logTag = "AncStageStartAncUserTrigger";

        raceId = 0x0901;
        respType = 91;

        this.primary = primary;
        this.secondary = secondary;
        controller2 = controller;
    }

    /**
     * Requires enqueueRequest to have run first, since that is where stateMachine is created.
     */
    public final void stopMachine() {
        stateMachine.terminateManually();
    }

    @Override
    public final void enqueueRequest() {
        byte[] paramList = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket packet = new RacePacket((byte) 90, raceId, paramList);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);

        // set a timer for this invoke
        manager.setTimeout(60000);

        stateMachine = new AncUserTriggerMachine(
                "AncUserTriggerStateMachine",
                controller2, primary, secondary,
                listener2
        );
    }

    @Override
    public final synchronized boolean isExpectedResp (
            int raceId, int type, byte[] data
    ) {
        // Replies with raceId 3329 (0x0D01) and type 93 count as relayed and need at least 9 bytes
        // before the inner payload is extracted; other replies pass through as they are. The
        // method is synchronized, so the per-call wrapped flag and the machine handle one reply at
        // a time.
        if (raceId == 3329 && type == 93) {
            wrapped = true;
            if (data.length < 9) {
                return false;
            }
        } else {
            wrapped = false;
        }

        try {
            byte[] payload = wrapped ? RacePacketParser.getPayload(data) : data;
            stateMachine.receiveData(wrapped, payload);
        } catch (Exception e) {
            logger.e(logTag, e.getMessage());
        }

        // Returns false on every path, so no reply completes the stage here; completion comes only
        // from onTriggerSettingsChanged.
        return false;
    }

    @Override
    public final void processResponse(int raceId, byte[] payload, byte status, int error) {
        logger.d(logTag, "Not implement");
    }

}
