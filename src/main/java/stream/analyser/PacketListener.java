/*
 * Callback that receives one packet's raw bytes through onPacket.
 */
package stream.analyser;

public interface PacketListener {

    void onPacket(byte[] content);

}
