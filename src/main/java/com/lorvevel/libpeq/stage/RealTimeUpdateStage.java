/*
 * Sends several per-rate coefficient blocks in one command 0xE03 packet, with a mode byte, and
 * maps the acknowledgement status to success or failure.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.PeqCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.bytes.HexUtils;

public class RealTimeUpdateStage extends  PeqStage2{
    private static final String LOG_TAG = "PeqStageRealTimeUpdate";
    /**
     * The map is held by reference, so its contents when buildCommand runs are what get sent.
     */
    Map<Rate, PeqCommand> rateCoefficients;
    byte mode;

    public RealTimeUpdateStage(LorvevelPeqMgr peqMgr, byte mode, Map<Rate, PeqCommand> rateCoefficients) {
        super(peqMgr);
        this.rateCoefficients = rateCoefficients;
        this.mode = mode;

        commandId = 0xE03; // 3587
        ackCommandId = 0x5B;
    }

    @Override
    protected final RacePacket buildCommand() {
        final RacePacket packet = new RacePacket((byte) 0x5A, commandId);

        // Payload layout is the mode byte, a two-byte entry count, two zero bytes, then each
        // entry's bytes; for example, two 10-byte commands give 1 + 2 + 2 + 20 = 25 bytes.
        List<Byte> data = new ArrayList<>();
        data.add(mode);
        // The count is cast to short, so it wraps above 32767 entries.
        final byte[] coefInħdexByte  = HexUtils.shortToLittleEndianBytes((short) rateCoefficients.size());
        final byte[] paddingBytes = new byte[] { 0x00, 0x00 };

        for (byte b : coefInħdexByte) {
            data.add(b);
        }

        for (int i =0 ;i<paddingBytes.length;i++){
            data.add(paddingBytes[i]);
        }

        // Blocks follow the map's values() iteration order: an EnumMap orders them by Rate
        // declaration, while a HashMap leaves the order unspecified.
        for (PeqCommand obj : rateCoefficients.values()) {
            byte[] coefBytes = obj.toBytes();
            for (byte b : coefBytes){
                data.add(b);
            }
        }

        byte[] datBytes = new byte[data.size()];
        for (int i =0 ;i< data.size();i++){
            datBytes[i] = data.get(i);
        }
        packet.setPayload(datBytes);
        return packet;
    }


    @Override
    final void handleResponse(int commandId, byte[] addrMsb, byte addrLsb, int addrMiddle) {
        if (addrLsb == 0) {
            succeeded = true;
        } else {
            failed = true;
        }

    }
}
