// Replacement (missing from the tree): sends a caller's raw RACE command as it stands and hands the
// answer of the given race type to the listeners (notifyBytesReceived).
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

import java.util.Arrays;

public class CommandStage extends MmiStage {
    private final byte[] command;

    public CommandStage(MmiManager manager, byte[] command, byte respType) {
        super(manager);
        this.command = command;
        // the command as given: 05 5A len len id id payload
        this.commandId = command.length >= 6 ? ((command[5] & 0xFF) << 8) | (command[4] & 0xFF) : 0;
        this.responseType = respType;
    }

    @Override
    public void sendRequest() {
        byte[] payload = command.length > 6 ? Arrays.copyOfRange(command, 6, command.length) : new byte[0];
        enqueue(new RacePacket(command[1], commandId, payload));
    }

    @Override
    public void onResponse(int raceId, byte[] packet, byte status, int raceType) {
        pendingPackets.values().iterator().next().setStatus(PacketStatusEnum.Success);
        manager.mmiCommands.notifyBytesReceived(packet);
    }
}
