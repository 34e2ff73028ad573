/*
 * Builds a RacePacket from a fixed type byte, fixed id and null data.
 */
package app.fota.command;

public class CheckFotaIntegrityCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

  public CheckFotaIntegrityCommand() {
    super((byte) 0x5a, (short)0x1c12, null);
  }
}
