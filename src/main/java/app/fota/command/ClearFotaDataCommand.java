/*
 * Builds a RacePacket from a fixed type byte, fixed id and one zero byte.
 */
package app.fota.command;

public class ClearFotaDataCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {
  public ClearFotaDataCommand() {
    super((byte) 0x5b,(short)0x1c07 , new byte[] { 0 });
  }
}
