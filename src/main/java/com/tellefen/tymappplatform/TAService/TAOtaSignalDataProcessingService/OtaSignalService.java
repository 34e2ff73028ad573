/*
 * Drives a firmware update over a property protocol. The image loaded by startOta is announced
 * with a prepare frame on OtaWrite and then sent as checksummed packets on a single-thread
 * executor, where each packet waits until the previous write is acknowledged. Device feedback
 * arrives in onPropertiesRead: OtaRead replies decide whether to prepare afresh or resume,
 * OtaWrite notifications advance the state machine and report progress, and WriteOTAError
 * acknowledgements release or retry packets. The image is walked as parts, each a 12-byte header
 * followed by its data. Fields such as otaState, partRemaining, dataOffset and busy are shared
 * between the reply handler and the executor thread.
 */
package com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService;

import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAService.TAService.BaseTAService;
import com.tellefen.tymappplatform.utils.ByteUtils;
import com.tellefen.tymappplatform.utils.ProtocolCodec;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAErrorDescription;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.tellefen.tymappplatform.utils.TAPropertyType.OtaRead;
import static com.tellefen.tymappplatform.utils.TAPropertyType.OtaWrite;
import static com.tellefen.tymappplatform.utils.TAPropertyType.WriteOTAError;

public class OtaSignalService extends BaseTAService<OtaStatusListener> implements OtaSignalListener{
    /**
     * Single thread that writes packets in queue order; loadOtaFile replaces it for each new
     * image.
     */
    ExecutorService executor;
    private byte[]  otaData;
    private byte[] prepareVersion;
    /**
     * Largest payload, in bytes, of one data packet.
     */
    private int blockSize = 96;
    /**
     * One-shot flag set on the executor thread after a header packet, so that the packet after it
     * sleeps 500 ms first.
     */
    private boolean needDelay;
    /**
     * Volatile because the executor spins on it while the reply handler clears it; it is true from
     * a packet write until that write is acknowledged.
     */
    private volatile boolean busy = false;
    /**
     * True when the current part's title is PARTDATA, which means a 6-byte piece follows the
     * header before the data blocks.
     */
    private boolean isPartData = false;//是否是包头
    /**
     * Bytes of the current part still to send after its 12-byte header, taken from the header's
     * 4-byte length.
     */
    private int partRemaining = 0;
    /**
     * Counts acknowledged packets; every fifth one pauses the self-driven sending.
     */
    private int sendPartCount = 0;
    /**
     * Offset of the next byte to send; sendPacket sets it to position plus length.
     */
    private int dataOffset = 0;
    private boolean headerPending = false;
    private long delayMillis = 0l;
    /**
     * Offset and length of the last packet, kept so that a WriteOTAError 0 can write the same
     * packet again.
     */
    private int lastOffset = 0;
    private int lastLength = 0;
    /**
     * When false, OtaRead and OtaWrite replies are ignored and only WriteOTAError is handled.
     */
    private boolean enabled = true;
    private boolean checkVersion = false;
    /**
     * Holds the last state byte reported by the device, but is forced to 1 by sendPrepare and to 2
     * when a packet is written.
     */
    private int otaState = 0;
    /**
     * Share of the progress bar given to the transfer; states 6 to 9 fill the remaining 0.3.
     */
    private float progressWeight = 0.7f;
    private boolean prepareAcked = false;
    /**
     * Static, so it is shared by every instance. It is true while data packets are in flight and
     * selects which WriteOTAError branch runs.
     */
    public static boolean sending = false;
    //查询Ota状态
    @Override
    public void startCheck(DeviceInfo2 device) {
        // The OtaRead reply is routed to notifyVersion rather than to the transfer logic while
        // checkVersion is set.
        checkVersion = true;
        enabled = true;

        this.protocol.readProperty(device, OtaRead);
    }
    @Override
    public void cancelOta(DeviceInfo2 device) {
        // Only changes the OtaWrite subscription; no local transfer state is reset here.
        this.protocol.subscribeProperty(device, OtaWrite);
    }
    //启动Ota升级
    @Override
    public void startOta(DeviceInfo2 device, File otaFile, String version) {
        enabled = true;
        // buildVersionBytes, called from loadOtaFile, issues the OtaRead whose reply starts or
        // resumes the transfer.
        loadOtaFile(device, otaFile, version);
    }


    // 暂停Ota升级
    @Override
    public void pauseOta(DeviceInfo2 device) {
        // Local counters are kept, so an OtaRead reply in state 2 can later resume from the
        // device's count.
        this.protocol.unsubscribeProperty(device, OtaWrite);
    }

    @Override
    public void disable(DeviceInfo2 device) {
        enabled = false;
    }


    public OtaSignalService(Context context, TAProtocol.ProtocolType protocolType) {
        super(context, protocolType,null);
    }

    @Override
    public void onPropertiesRead(DeviceInfo2 device, HashMap<TAPropertyType, Object> propertiesMap) {
        if (propertiesMap == null) {
            return;
        }
        // Properties other than OtaRead and OtaWrite, and every property while the service is
        // disabled, land here. Only a WriteOTAError acknowledgement is acted on, and the method
        // then returns without notifying listeners.
        if (!(propertiesMap.containsKey(OtaRead) || propertiesMap.containsKey(OtaWrite)) || !enabled) {
            if (propertiesMap.containsKey(TAPropertyType.WriteOTAError)){
                byte[] writeErrorValue = (byte[]) propertiesMap.get(WriteOTAError);
                // While packets are in flight, a 0 writes the last packet again from lastOffset
                // and lastLength, and a 1 releases busy so that the next packet can go.
                if (sending){
                    if (writeErrorValue[0]==0){
                        Log.d("TAOtaService","WriteError value = true");
                        busy = false;
                        sendPacket(device,otaData,lastOffset,lastLength);
                    }else if (writeErrorValue[0]==1&&otaState!=1){
                        busy=false;
                        sendPartCount++;
                        // Every fifth acknowledgement sends nothing here; the next chunk then
                        // comes from an OtaWrite state-2 notification, which passes the device's
                        // own count. E.g. after the fifth acknowledgement, 5 % 5 is 0. Sending
                        // also stops once dataOffset reaches the image end.
                        if (sendPartCount%5!=0&&otaData.length!=dataOffset){
                            sendNextChunk(device,dataOffset);
                        }
                    }
                }else {
                    // Outside a transfer, only prepare (state 1) and validate (state 4)
                    // acknowledgements matter, and a 0 writes the same frame again.
                    if (otaState == 1){
                        if (writeErrorValue[0]==0){
                            Log.d("TAOtaService","WriteError value = true");
                            sendPrepare(device,otaData,prepareVersion);
                        }else if (writeErrorValue[0]==1){
                            // prepareAcked pairs this acknowledgement with the OtaWrite state-1
                            // notification. Whichever arrives first only sets the flag; the second
                            // clears it and sends the first header at offset 0.
                            if (prepareAcked){
                                prepareAcked = false;
                                Log.d("TAOtaService","isOTAPrepareOK1 = true");
                                sendFirstPart(device,0);
                            }else {
                                prepareAcked = true;
                            }
                        }
                    }else if (otaState == 4){
                        if (writeErrorValue[0]==0){
                            Log.d("TAOtaService","WriteError value = true");
                            sendValidate(device);
                        }
                    }
                }
            }
            return;
        }
        TAErrorDescription otaErrorDescription = new TAErrorDescription();
        TACommonDefinitions.OTAStatusType otaStatusType;
        float progress = 0.0f;
        byte[] progressBytes = new byte[3];
        if (propertiesMap.containsKey(OtaRead)) {
            byte[] stateBytes = (byte[]) propertiesMap.get(OtaRead);
            Log.d("TAOtaService", "Notice Value = " + ProtocolCodec.toHex(stateBytes) + " ;isCheckOTAStatus = " + String.valueOf(checkVersion));
            int totalLength = 0;
            int collectPercentage = 0;
            byte[] versionBytes = new byte[4];
            // Bytes 4 to 7 carry the device's firmware version; shorter replies leave versionBytes
            // zero.
            if (stateBytes.length>7){
                for (int k=0;k<4;k++){
                    versionBytes[k] = stateBytes[4+k];
                }
            }
            otaState = stateBytes[0]&0xFF;
            // One-shot: after startCheck, the reply is only reported as a version string and the
            // transfer is left untouched.
            if (checkVersion) {
                checkVersion = false;
                String dversion = "";
                // Byte 46, the ASCII dot, is placed between the version bytes. Leading zero bytes
                // select the two-, three- or four-field form, mirroring how buildVersionBytes
                // packs them.
                if (versionBytes[0]==0&&versionBytes[1]==0){
                    byte[] info2 = new byte[3];
                    info2[0] = versionBytes[2];
                    info2[1] = 46;
                    info2[2] = versionBytes[3];
                    dversion = ByteUtils.hexToString(ProtocolCodec.toHex(info2));
                }else if (versionBytes[0]==0){
                    byte[] info3 = new byte[5];
                    info3[0] = versionBytes[1];
                    info3[1] = 46;
                    info3[2] = versionBytes[2];
                    info3[3] = 46;
                    info3[4] = versionBytes[3];
                    dversion = ByteUtils.hexToString(ProtocolCodec.toHex(info3));
                }else {
                    byte[] info4 = new byte[7];
                    info4[0] = versionBytes[0];
                    info4[1] = 46;
                    info4[2] = versionBytes[1];
                    info4[3] = 46;
                    info4[4] = versionBytes[2];
                    info4[5] = 46;
                    info4[6] = versionBytes[3];
                    dversion = ByteUtils.hexToString(ProtocolCodec.toHex(info4));
                }
                Log.d("TAOtaService", "Check version = " + dversion);

                // State 255 is an error whose code is in byte 1; any other state indexes
                // OTAStatusType by ordinal.
                if (otaState != 255) {
                    otaStatusType = TACommonDefinitions.OTAStatusType.values()[stateBytes[0]&0xFF];
                } else {
                    otaErrorDescription.setOtaErrorDescription(stateBytes[1]);
                    otaStatusType = TACommonDefinitions.OTAStatusType.Error;
                }
                notifyVersion(device, otaStatusType, dversion, otaErrorDescription);
                return;
            }
            if (otaState != 255) {


                for (int i = 0; i < 3; i++) {
                    progressBytes[i] = stateBytes[i + 1];
                }
                // Bytes 1 to 3 give how many image bytes the device already holds.
                totalLength = ByteUtils.readUInt24(progressBytes);
                // A fresh OtaRead reply releases any packet still spinning on busy.
                busy = false;
                // When the device holds nothing and is in state 1, the prepare was already
                // accepted, so the first header is sent. In any other state all counters are reset
                // and a new prepare frame is written.
                if (totalLength<1){
                    if (otaState==1){
                        sendFirstPart(device,0);
                    }else {
                        partRemaining = 0;
                        dataOffset = 0;
                        prepareAcked = false;
                        sending = false;
                        sendPartCount = 0;
                        otaState = 0;
                        sendPrepare(device,otaData,prepareVersion);
                    }

                }else {
                    // Besides the version match, the held count must not exceed the loaded image,
                    // and any mismatch prepares from scratch. In states other than 2, a nonzero
                    // count sends nothing and only progress is reported.
                    if(otaState==2){
                        // resume only if the device holds data of the same firmware version
                        if (otaData != null && totalLength <= otaData.length
                                && ByteUtils.hexToString(ProtocolCodec.toHex(versionBytes)).equals(ByteUtils.hexToString(ProtocolCodec.toHex(prepareVersion)))){
                            collectPercentage = totalLength;
                            // Rebuilding the part state lets sendNextChunk continue mid-part. E.g.
                            // a count of 108, after a 12-byte header and one 96-byte block,
                            // resumes with the next block.
                            replayHistory(collectPercentage);
                            sendNextChunk(device,collectPercentage);
                        }else {
                            partRemaining = 0;
                            dataOffset = 0;
                            prepareAcked = false;
                            sending = false;
                            sendPartCount = 0;
                            otaState = 0;
                            sendPrepare(device,otaData,prepareVersion);
                        }
                    }
                }
                // States 6 to 8 carry a total in bytes 8 to 10, and the held count over it fills
                // the last 30 percent. E.g. 50 of 200 gives 0.25 * 0.3 + 0.7 = 0.775.
                if (otaState == 6 || otaState == 7 || otaState == 8) {
                    byte[] progressBuffer = new byte[3];
                    for (int i = 0; i < 3; i++) {
                        progressBuffer[i] = stateBytes[i+8];
                    }
                    int progressSum = ByteUtils.readUInt24(progressBuffer);
                    if (progressSum != 0) {
                        progress = (float) totalLength / progressSum * (1 - progressWeight) + progressWeight;
                    } else {
                        progress = progressWeight;
                    }
                } else {
                    // During transfer, progress is the held share of the image scaled to 0.7. E.g.
                    // 500 of 1000 bytes gives 0.35.
                    progress = (float) totalLength / (float) otaData.length * progressWeight;
                }
                otaStatusType = TACommonDefinitions.OTAStatusType.values()[otaState];
            } else {
                otaErrorDescription.setOtaErrorDescription(stateBytes[1]);
                otaStatusType = TACommonDefinitions.OTAStatusType.Error;

            }
        } else {
            byte[] result = (byte[]) propertiesMap.get(OtaWrite);
            Log.d("TAOtaService", "Notice Value = " + ProtocolCodec.toHex(result));
            int collectPercentage;
            // Only 8- and 11-byte notifications are parsed; any other length triggers an OtaRead
            // so that the state is read again.
            if (result.length == 11 || result.length == 8) {
                byte[] progressBuffer = new byte[3];
                for (int i = 0; i < 3; i++) {
                    progressBytes[i] = result[i + 1];
                }
                int totalLength = ByteUtils.readUInt24(progressBytes);
                collectPercentage = totalLength;
                otaState = result[0]&0xFF;

                // For states 6 to 9, an 11-byte frame carries the total in bytes 8 to 10. An
                // 8-byte frame reuses bytes 1 to 3, so any nonzero count gives a ratio of 1 and a
                // progress of about 1.0.
                if (otaState == 6 || otaState == 7 || otaState == 8 || otaState == 9) {
                    if (result.length == 11 || result.length == 8) {
                        for (int i = 0; i < 3; i++) {
                            if (result.length==11){
                                progressBuffer[i] = result[i+8];
                            }else {
                                progressBuffer[i] = result[i+1];
                            }
                        }
                        int progressSum = ByteUtils.readUInt24(progressBuffer);
                        if (progressSum != 0) {
                            progress = (float) collectPercentage / progressSum * (1 - progressWeight) + progressWeight;
                        } else {
                            progress = progressWeight;
                        }
                    }
                } else {
                    // With no image loaded, progress stays 0.
                    if (otaData != null) {
                        progress = (float) collectPercentage / (float) otaData.length * progressWeight;
                    }
                }


                switch (otaState) {
                    case 1:
                        if (prepareAcked&&otaData!=null){
                            Log.d("TAOtaService","isOTAPrepareOK = true");
                            prepareAcked = false;
                            // The header is sent at the device's count only when a full block
                            // still fits after it; otherwise the tail goes out as one raw packet.
                            // E.g. with a 1000-byte image and a count of 950, 950 + 96 is not
                            // below 1000, so the last 50 bytes are sent.
                            if (collectPercentage+blockSize<otaData.length){
                                sendFirstPart(device,collectPercentage);
                            }else if (collectPercentage<=otaData.length){
                                sendPacket(device,otaData,collectPercentage,otaData.length - collectPercentage);
                            }
                        }else {
                            prepareAcked = true;
                        }
                        otaStatusType = TACommonDefinitions.OTAStatusType.OTAReady;
                        break;
                    case 2:
                        if (result.length==11||result.length==8) {
                            // A count of exactly 1 is reported as an error code rather than used
                            // as a position; any other count is where the next chunk starts.
                            if (collectPercentage != 1) {
                                sendNextChunk(device,collectPercentage);
                                otaStatusType = TACommonDefinitions.OTAStatusType.Downloading;
                            } else {
                                otaErrorDescription.setOtaErrorDescription(collectPercentage);
                                otaStatusType = TACommonDefinitions.OTAStatusType.Error;
                            }
                        }else {
                            this.protocol.readProperty(device,OtaRead);
                            return;
                        }
                        break;
                    case 3:
                        otaStatusType = TACommonDefinitions.OTAStatusType.DownloadFinished;
                        break;
                    case 4:
                        // Packets are finished, so sending is cleared and later WriteOTAError
                        // replies reach the validate branch, which rewrites the validate frame on
                        // a 0.
                        sending = false;
                        sendValidate(device);
                        otaStatusType = TACommonDefinitions.OTAStatusType.Validated;
                        break;
                    case 5:
                        sending = false;
                        otaStatusType = TACommonDefinitions.OTAStatusType.Activating;
                        break;
                    case 6:
                        sending = false;
                        otaStatusType = TACommonDefinitions.OTAStatusType.BTUpgradeFinish;

                        break;
                    case 7:
                        otaStatusType = TACommonDefinitions.OTAStatusType.MCUUpgrading;
                        break;
                    case 8:
                        otaStatusType = TACommonDefinitions.OTAStatusType.MCUUpgradeFinish;
                        // Completion is reported at 1.0 directly, skipping the shared notify at
                        // the end.
                        notifyStatus(device,otaStatusType,1.0f,otaErrorDescription);
                        return;
                    case 9:
                        otaStatusType = TACommonDefinitions.OTAStatusType.Paused;
                        break;
                    case 255:
                        otaErrorDescription.setOtaErrorDescription(result[1]);
                        otaStatusType = TACommonDefinitions.OTAStatusType.Error;
                        break;
                    // Unknown states are dropped without notifying listeners.
                    default:
                        return;
                }

            } else {
                this.protocol.readProperty(device,OtaRead);
                return;
            }
        }
        notifyStatus(device,otaStatusType,progress,otaErrorDescription);
    }
    /**
     * Writes the single-byte validate command 3 on OtaWrite; it is written again when a
     * WriteOTAError 0 arrives in state 4.
     */
    private void sendValidate(DeviceInfo2 device) {
        byte[] validateData = new byte[1];
        validateData[0] = 3;
        this.protocol.writeProperty(device,OtaWrite,validateData);
    }
    /**
     * Picks the next packet from the part state: a 6-byte piece after a PARTDATA header, then
     * blocks of at most blockSize until partRemaining reaches 0, then the next 12-byte header via
     * sendFirstPart. Once 12 or fewer bytes remain past startIndex, they go out as one final
     * packet, e.g. the last 10 bytes at 990 in a 1000-byte image.
     */
    private void sendNextChunk(DeviceInfo2 device,int startIndex) {
        if (otaData == null || startIndex < 0 || startIndex > otaData.length) {
            return;
        }
        if (startIndex+12<otaData.length){
            if (partRemaining!=0){
                if (isPartData){
                    // Set before queueing so that the executor sees it and makes the following
                    // packet wait 500 ms.
                    headerPending = true;
                    sendPacket(device,otaData,startIndex,6);
                    partRemaining-=6;
                    isPartData = false;
                }else {
                    if (partRemaining>blockSize){
                        sendPacket(device,otaData,startIndex,blockSize);
                        partRemaining-=blockSize;
                    }else {
                        sendPacket(device,otaData,startIndex,partRemaining);
                        partRemaining = 0;
                    }
                    // partRemaining reaching 0 here makes the next call send a new header through
                    // sendFirstPart.
                    headerPending = false;
                }
            }else {
                sendFirstPart(device,startIndex);
            }
        }else if (startIndex!=otaData.length){
            sendPacket(device,otaData,startIndex,otaData.length - startIndex);
        }
    }
    private void notifyStatus(DeviceInfo2 device, TACommonDefinitions.OTAStatusType progress, float percentage, TAErrorDescription error){
        // Observers are called inline on whichever thread delivered the reply.
        for (OtaStatusListener listener : observers) {
            listener.onOtaProgress(device, progress, percentage, error);
        }
    }
    private void notifyVersion(DeviceInfo2 device, TACommonDefinitions.OTAStatusType status, String version, TAErrorDescription error){
        for (OtaStatusListener listener : observers) {
            listener.onVersionStatus(device,status,version,error);
        }
    }
    private void loadOtaFile(DeviceInfo2 device, File file, String version) {
        // A fresh executor keeps packets of an earlier image out of the new queue; shutdown still
        // lets tasks that were already queued run.
        if (executor != null) executor.shutdown();
        executor = Executors.newSingleThreadExecutor();
        otaData = ByteUtils.readFileBytes(file);
        prepareVersion = buildVersionBytes(device,version);
    }
    // Rebuilds the part/packet state for data the device already holds up to the given position.
    private void replayHistory(int position){
        // Takes the same steps as sendNextChunk without sending anything: a 12-byte header, a
        // 6-byte piece for PARTDATA, then blocks of blockSize, with sendPartCount counting each
        // step. E.g. position 108 over a 200-byte part that is not PARTDATA: the header moves to
        // 12, one block to 108, leaving partRemaining 104 and sendPartCount 2.
        dataOffset = 0;
        sendPartCount = 0;
        headerPending = true;
        Log.d("TAOtaService","history position = "+String.valueOf(position));
        while (dataOffset<position){
            if (headerPending){
                // A header that would run past the image end stops the walk.
                if (dataOffset + 12 > otaData.length) {
                    break;
                }
                byte[] titleBytes = new byte[8];
                byte[] lengthBytes = new byte[4];
                for (int i = 0; i < 8; i++) {
                    titleBytes[i] = otaData[dataOffset + i];
                }
                for (int i = 0; i < 4; i++) {
                    lengthBytes[i] = otaData[dataOffset + i+8];
                }
                String partStr = ByteUtils.hexToString(ProtocolCodec.toHex(titleBytes));
                if (partStr.equals("PARTDATA")){
                    isPartData = true;
                }else {
                    isPartData = false;
                }
                partRemaining = ByteUtils.readInt32(lengthBytes);
                dataOffset +=12;
                headerPending = false;
            }else {
                if (isPartData){
                    dataOffset +=6;
                    partRemaining-=6;
                    isPartData = false;
                }else {
                    if (partRemaining<=blockSize){
                        dataOffset +=partRemaining;
                        partRemaining = 0;
                        headerPending = true;
                    }else {
                        dataOffset += blockSize;
                        partRemaining-=blockSize;
                    }
                }
            }
            sendPartCount++;
        }
        Log.d("TAOtaService","history SendPartFileCount = "+String.valueOf(sendPartCount));
        // sendPacket sets this again with the first resumed packet.
        sending = false;
    }
    /**
     * Records the packet for retry and moves dataOffset forward before the write happens, so the
     * acknowledgement handler can continue from dataOffset. The bounds check subtracts length from
     * the array size, so position + length cannot overflow; invalid ranges are dropped silently.
     */
    private void sendPacket(DeviceInfo2 device, final byte[] dataArray, final int position, final int length) {
        if (dataArray == null || position < 0 || length < 0 || position > dataArray.length - length) {
            return;
        }
        sending = true;
        final byte[] packetData = buildPacket(dataArray, position, length);
        lastOffset = position;
        lastLength = length;
        dataOffset = position+length;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The 500 ms sleep happens once, for the packet queued after a header.
                if (needDelay) {
                    needDelay = false;
                    delayMillis = 500l;
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (headerPending) {
                    needDelay = true;
                }
                // wait until the previous packet has been answered
                while (busy) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                busy = true;
                // State 2 makes the WriteOTAError handler take the packet branch rather than the
                // prepare branch.
                otaState = 2;
                protocol.writeProperty(device, OtaWrite, packetData);

            }
        });

    }
    private void sendPrepare(DeviceInfo2 device,byte[] dataArray, byte[] dataLength) {
        // Set before writing so that prepare acknowledgements are handled in the state-1 branch.
        otaState = 1;
        byte[] sendBytes = buildPrepareData(dataLength);

        Log.d("TAOtaService","Send OTA to prepare");
        protocol.writeProperty(device, OtaWrite, sendBytes);

    }
    /**
     * Packs a dotted version into four bytes, right-aligned with leading zeros: "1.2" gives
     * {0,0,'1','2'}, "1.2.3" gives {0,'1','2','3'}, and four or more fields use the first four.
     * Only each field's first character is kept, as its character code, so "10.2" packs like
     * "1.2". A null or empty version, or one failing the digit check, notifies an Error and
     * returns four zero bytes without reading OtaRead.
     */
    private byte[] buildVersionBytes(DeviceInfo2 device,String version){
        byte[] value = new byte[4];
        TAErrorDescription taErrorDescription = new TAErrorDescription();
        TAErrorDescription.TANormalErrorCommentType taNormalErrorCommentType;
        if (version == null || version.equals("")) {
            taNormalErrorCommentType = TAErrorDescription.TANormalErrorCommentType.VERSION_NUMBER_NULL;
            taErrorDescription.setNormalErrorDescription(taNormalErrorCommentType.ordinal());

            notifyStatus(device,TACommonDefinitions.OTAStatusType.Error,0f,taErrorDescription);
            return value;
        } else {
            String[] verRecord = version.split("\\.");
            boolean isDigit = verRecord.length > 1&&ByteUtils.isDigits(verRecord[0])&&ByteUtils.isDigits(verRecord[1])
                    &&(verRecord.length < 3||ByteUtils.isDigits(verRecord[2]));
            if (!isDigit) {
                taNormalErrorCommentType = TAErrorDescription.TANormalErrorCommentType.VERSION_NUMBER_FORMAT_ERROR;
                taErrorDescription.setNormalErrorDescription(taNormalErrorCommentType.ordinal());
                notifyStatus(device,TACommonDefinitions.OTAStatusType.Error,0f,taErrorDescription);
                return value;
            } else {
                char ver1 = verRecord[0].charAt(0);
                char ver2 = verRecord[1].charAt(0);

                if (verRecord.length==2){
                    value[0]= 0;
                    value[1] = 0;
                    value[2] = (byte) ver1;
                    value[3] = (byte) ver2;
                }else if (verRecord.length==3){
                    char ver3 = verRecord[2].charAt(0);
                    value[0]= 0;
                    value[1] = (byte) ver1;
                    value[2] = (byte) ver2;
                    value[3] = (byte) ver3;
                }else {
                    char ver3 = verRecord[2].charAt(0);
                    char ver4 = verRecord[3].charAt(0);
                    value[0]= (byte) ver1;
                    value[1] = (byte) ver2;
                    value[2] = (byte) ver3;
                    value[3] = (byte) ver4;
                }
                this.protocol.readProperty(device, OtaRead);
            }
        }

        return value;
    }
    private byte[] buildPrepareData(byte[] dataLength) {

        // Ten-byte frame: command 0x01, byte 1 set to 0x0A (equal to the frame size), bytes 2 to 5
        // the version passed in, byte 6 zero, and bytes 7 to 9 the image size from intToLeBytes3.
        // It reads otaData.length, so an image must be loaded first.
        byte[] returnData = new byte[10];
        byte[] lengthData = ByteUtils.intToLeBytes3(otaData.length);
        returnData[0] = 0x01;
        returnData[1] = 0x0A;
        for (int i = 0; i < dataLength.length; i++) {
            returnData[i + 2] = dataLength[i];
        }
        for (int i = 0; i < lengthData.length; i++) {
            returnData[i + 7] = lengthData[i];
        }
        returnData[6] = 0;
        return returnData;

    }

    private byte[] buildPacket(byte[] dataArray, int dataOffset, int payloadsize) {
        // The frame is 0x02, a length byte, the payload, then a two-byte checksum, so it is
        // payloadsize + 4 bytes long. E.g. a payload of 0xFF and 0x02 sums to 255 + 2 = 257. When
        // intToHexBytes gives one byte, the high checksum byte is 0.
        byte[] packet = new byte[payloadsize + 4];
        int checksum = 0;
        byte[] sum = new byte[2];
        packet[0] = 0x02;
        packet[1] = ByteUtils.intToHexBytes(payloadsize)[0];

        // the checksum is the sum of the payload bytes taken as unsigned values
        for (int i = 0; i < payloadsize; i++) {
            int currentByte = dataArray[dataOffset + i] ;
            packet[i + 2] = (byte) currentByte;
            // Java bytes are signed, so 0xFF reads as -1 and is lifted to 255.
            if (currentByte < 0) {
                currentByte += 256;
            }
            checksum += currentByte;
        }
        sum = ByteUtils.intToHexBytes(checksum);
        if (sum.length == 1) {
            packet[payloadsize + 2] = (byte) 0x00;
            packet[payloadsize + 3] = sum[0];
        } else {
            packet[payloadsize + 2] = sum[0];
            packet[payloadsize + 3] = sum[1];
        }
        return packet;
    }

    /*method for send first Part to Device uses*/
    private void sendFirstPart(DeviceInfo2 device,int dataOffset) {
        // Queues the 12-byte part header and then parses it: 8 title bytes, plus a 4-byte length
        // read with readInt32 into partRemaining, the count of bytes that follow the header in
        // this part. It expects at least 12 bytes at dataOffset.
        sendPacket(device,otaData, dataOffset, 12);
        // Set after queueing; the executor reads it when the task runs to decide whether the next
        // packet waits 500 ms.
        headerPending = true;

        byte[] currentFileTitleBytes = new byte[8];
        byte[] currentFileLengthBytes = new byte[4];
        for (int i = 0; i < 8; i++) {
            currentFileTitleBytes[i] = otaData[dataOffset + i];
        }
        for (int i = 0; i < 4; i++) {
            currentFileLengthBytes[i] = otaData[dataOffset + i+8];
        }
        String currentFileTitle = ByteUtils.hexToString(ProtocolCodec.toHex(currentFileTitleBytes));
        // A PARTDATA part has a 6-byte piece right after its header, which sendNextChunk sends on
        // its own before the data blocks.
        if (currentFileTitle.equals("PARTDATA")){
            isPartData = true;
        }else {
            isPartData = false;
        }
        partRemaining = ByteUtils.readInt32(currentFileLengthBytes);
    }
}
