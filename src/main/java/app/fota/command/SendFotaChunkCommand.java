/*
 * Builds a RacePacket with a fixed type and id, carrying caller-supplied bytes.
 */
package app.fota.command;

public class SendFotaChunkCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

  public SendFotaChunkCommand(byte[] bytes) {
    super((byte) 0x5a,(short)0x1c14 , bytes);
  }
}
