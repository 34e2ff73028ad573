/*
 * Builds a RacePacket with a fixed type and id, carrying the given config bytes.
 */
package app.fota.command;

public class SetFotaConfigCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {
  public SetFotaConfigCommand(byte[] config) {
    super((byte) 0x5a,(short)0x0CD6 , config);
  }
}
