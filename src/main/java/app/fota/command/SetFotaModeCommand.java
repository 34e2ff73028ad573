/*
 * Builds a RacePacket whose single data byte is the given mode.
 */
package app.fota.command;

public class SetFotaModeCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {
    public SetFotaModeCommand(byte mode) {
        super((byte) 0x5a,(short)0x1C19 , new byte[]{mode});
    }
}
