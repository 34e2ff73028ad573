// Replacement (missing from the tree): sets the ANC filter (and its mode) as the AB1562 control
// queues it: the code gives no command; RACE 0x0E06 (the ANC command the code uses elsewhere) with
// the filter and mode bytes was assigned (README). A filter of 0 turns ANC off. The base of the
// stages that send a few parameter bytes and wait for the status.
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class ByteStage extends MmiStage {
    private final byte[] params;

    protected ByteStage(MmiManager manager, int raceId, byte... params) {
        super(manager);
        this.params = params;
        this.commandId = raceId;
        this.responseType = 0x5B;
    }

    public ByteStage(MmiManager manager, byte filter, byte mode) {
        this(manager, 0x0E06, filter, mode);
    }

    public ByteStage(MmiManager manager, byte filter) {
        this(manager, 0x0E06, filter);
    }

    @Override
    public void sendRequest() {
        enqueue(new RacePacket((byte) 0x5A, commandId, params));
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int raceType) {
        markAnswered(status);
    }
}
