/*
 * Builds a RacePacket from a fixed type byte, fixed id and null data.
 */
package app.fota.command;

public class AbortFotaCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

  public AbortFotaCommand() {
    super((byte) 0x5a, (short)0x0CD7, null);
  }
}
