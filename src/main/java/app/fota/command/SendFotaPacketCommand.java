/*
 * Builds a RacePacket with a fixed type and id, carrying the given packet bytes.
 */
package app.fota.command;

public class SendFotaPacketCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

    public SendFotaPacketCommand(byte[] packet) {
        super((byte)0x5A, (short)0x1C13, packet);
    }
}
