/*
 * Builds a RacePacket whose three data bytes are zero, the option, then a trailing zero.
 */
package app.fota.command;

public class SetFotaOptionCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

  public SetFotaOptionCommand(byte option) {
      /*
      Data[0] == 0x00
      Data[1] == option
       */
    super((byte) 0x5d,(short)0x1C07 , new byte[] { 0, option, 0});
  }
}
