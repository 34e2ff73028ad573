/*
 * Builds a RacePacket with a fixed type and id, carrying caller-supplied bytes.
 */
package app.fota.command;

public class SendFotaDataCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {
  public SendFotaDataCommand(byte[] config) {
    super((byte) 0x5a,(short)0x1c07 , config);
  }
}
