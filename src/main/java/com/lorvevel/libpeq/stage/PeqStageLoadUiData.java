/*
 * Requests UI band data with command 2560, building the request from the bytes given at
 * construction. A reply of at least 21 bytes is parsed into a PeqBandInfo and passed to the
 * listener. Shorter replies are counted, and on the fourth one the listener receives null and the
 * stage completes anyway.
 */
package com.lorvevel.libpeq.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqBandInfo;

public class PeqStageLoadUiData extends PeqStage2 {
    private byte[] uiData;

    public PeqStageLoadUiData(LorvevelPeqMgr instance, byte[] uiData) {
        super(instance);
        tag = "PeqStageLoadUiData";
        this.uiData = uiData;
        commandId = 2560;
        sendFormat = 91;
    }

    @Override
    protected final RacePacket buildRequest() {
        return buildLoadRequest(uiData);
    }

    /**
     * Counts short replies for this stage instance and is never reset.
     */
    int mRetryCount = 0;
    @Override
    protected final void onResponse(int commandId, byte[] eventPayload, byte status, int racePktLen) {
        logger.d(tag, "rx packet: " + HexUtils.bytesToHexString(eventPayload));
        try {
            if (eventPayload.length < 21) {
                logger.d(tag,"packet.length < 21");
                mRetryCount++;
                logger.d(tag, "mRetryCount = " + mRetryCount);
                // With the check > 3 the first three short replies only return; the fourth
                // triggers the null callback and completes.
                if (mRetryCount > 3){
                    logger.d(tag, "mRetryCount > 3, skip");
                    listener.onBandInfo(null);
                    completed = true;
                }
                return;
            }
            // Band data follows the six-byte header and two more bytes, so a 21-byte reply hands
            // 13 bytes to PeqBandInfo.
            int payloadStart = 6 + 1 + 1;
            byte[] bandInfoData = new byte[eventPayload.length - payloadStart];
            System.arraycopy(eventPayload, payloadStart, bandInfoData, 0, bandInfoData.length);
            PeqBandInfo bandInfo = new PeqBandInfo(bandInfoData);

            logger.d(tag, bandInfo.describe());
            listener.onBandInfo(bandInfo);
            completed = true;
        } catch (Exception e) {
            logger.e(e);
        }
    }
}
