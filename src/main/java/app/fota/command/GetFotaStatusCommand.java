/*
 * Builds a RacePacket from a fixed type byte, fixed id and null data.
 */
package app.fota.command;

public class GetFotaStatusCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

  public GetFotaStatusCommand() {
    super((byte) 0x5a, (short)0x0CD3, null);
  }
}
