/*
 * Builds a RacePacket from a fixed type byte, fixed id and null data.
 */
package app.fota.command;

public class QueryFotaStateCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

    public QueryFotaStateCommand() {
        super((byte) 0x5a, (short)0x0CD4, null);
    }
}
