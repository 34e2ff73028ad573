package race;

import com.lorvevel.libbase.relay.Dst;

public class RaceRelayRequestPacket extends com.lorvevel.libbase.RaceCommand.packet.RacePacket {
    public RaceRelayRequestPacket() { super((byte) 90, 3329); }

    /**
     * Builds a packet whose payload is the two destination bytes followed by the wrapped packet's bytes.
     * @param dst type of message destination
     * @param packet wrapped packet
     */
    public RaceRelayRequestPacket(Dst dst, com.lorvevel.libbase.RaceCommand.packet.RacePacket packet) {
        super((byte) 90, 3329);
        byte[] payload = packet.getDefaultBytes();
        // Two extra bytes hold the destination, so a 5-byte payload gives a 7-byte array.
        byte[] packetWithDst = new byte[payload.length + 2];
        // Exactly two bytes are taken from dst.toBytes(); a shorter array makes arraycopy throw.
        System.arraycopy(dst.toBytes(), 0, packetWithDst, 0, 2);
        System.arraycopy(payload, 0, packetWithDst, 2, payload.length);
        setPayload(packetWithDst);
    }
}
