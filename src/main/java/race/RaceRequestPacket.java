/*
 * Its only constructor hands RacePacket (byte) 90 and 3328.
 */
package race;

public class RaceRequestPacket extends com.lorvevel.libbase.RaceCommand.packet.RacePacket {

    public RaceRequestPacket() {
        super((byte) 90, 3328);
    }
}
