/*
 * Builds a RacePacket from a fixed type byte, fixed id and null data.
 */
package app.fota.command;

public class StartFotaTransferCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {
  public StartFotaTransferCommand() {
    super((byte) 0x5a,(short)0x1C10 , null);
  }
}
