/*
 * Requests extended UI data with command 2560 from the given request bytes. Only a reply of
 * exactly 26 bytes is decoded, into a PeqUiExtData that holds header flags, category id, sample
 * rate, band count and master gain. The result is stored in the session's PEQ data and, unless
 * disabled in the constructor, sent to the listener. Replies shorter than 26 bytes count toward a
 * limit: on the fourth, the listener may get null and the stage completes.
 */
package com.lorvevel.libpeq.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqUiExtData;

import java.util.Arrays;

public class PeqStageLoadUiExtData extends PeqStage2 {
    private byte[] uiData;

    /**
     * When false, the listener gets neither decoded data nor the null fallback, but the session
     * data is still updated on success.
     */
    private boolean notifyListener = true;

    public PeqStageLoadUiExtData(LorvevelPeqMgr instance, byte[] uiData) {
        super(instance);
        tag = "PeqStageLoadUiExtData";
        this.uiData = uiData;
        commandId = 2560;
        sendFormat = 91;
    }

    @Override
    protected final RacePacket buildRequest() {
        return buildLoadRequest(uiData);
    }

    int mRetryCount = 0;
    @Override
    protected final void onResponse(int commandId, byte[] eventPayload, byte status, int racePktLen) {
        try {
            logger.d(tag, "rx packet: " + HexUtils.bytesToHexString(eventPayload));

            // A longer reply is dropped without counting a retry or completing.
            if (eventPayload.length > 26){
                logger.d(tag, "packet length > 26");
                return;
            }

            if (eventPayload.length < 26){
                logger.d(tag, "packet length < 26");
                mRetryCount++;
                logger.d(tag,"mRetryCount = "+mRetryCount);
                if (mRetryCount > 3){
                    logger.d(tag, "mRetryCount > 3, skip");
                    if (notifyListener){
                        listener.onUiExtData(null);
                    }
                    completed = true;
                }
                return;
            }
            PeqUiExtData extData = new PeqUiExtData();
            // The fields follow the eight-byte prefix as 4 bytes of flags, 4 of category, 4 of
            // sample rate, 2 of band count and 4 of gain, ending exactly at byte 26.
            byte[] headerFlags = Arrays.copyOfRange(eventPayload, 8, 12);
            byte[] categoryId = Arrays.copyOfRange(eventPayload, 12, 16);
            byte[] sampleRate = Arrays.copyOfRange(eventPayload, 16, 20);
            byte[] bandCount = Arrays.copyOfRange(eventPayload, 20, 22);
            byte[] masterGain = Arrays.copyOfRange(eventPayload, 22, 26);

            extData.setHeaderFlags(HexUtils.bytesToIntLittleEndian(headerFlags));
            extData.setCategoryId(HexUtils.bytesToIntLittleEndian(categoryId));
            extData.setSampleRate(HexUtils.bytesToIntLittleEndian(sampleRate));
            extData.setBandCount(HexUtils.packShortBigEndian(bandCount[1], bandCount[0]));
            // Gain is carried in hundredths, so a raw value of 350 becomes 3.5.
            double gain = (double)HexUtils.bytesToIntLittleEndian(masterGain) / 100.0;
            extData.setMasterGain(gain);

            if (notifyListener){
                listener.onUiExtData(extData);
            }
            peqData.setUiExtData(extData);
            completed = true;
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * The same setup as the two-argument constructor, plus the choice to silence the listener.
     */
    public PeqStageLoadUiExtData(LorvevelPeqMgr instance, byte[] uiData, boolean notifyListener) {
        super(instance);
        tag = "PeqStageLoadUiExtData";
        this.uiData = uiData;
        this.notifyListener = notifyListener;
        commandId = 2560;
        sendFormat = 91;
    }
}
