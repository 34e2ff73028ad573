/*
 * Builds a RacePacket from a fixed type byte, fixed id and null data.
 */
package app.fota.command;

public class QueryFotaVersionCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

    public QueryFotaVersionCommand() {
        super((byte) 0x5a, (short)0x1C11, null);
    }
}
