/*
 * Runs a firmware over-the-air update by writing frames to the device's OtaWrite property and
 * reacting to OtaRead results, OtaWrite notifications and WriteOTAError acknowledgements in
 * didUpdateProperty. startOtaUpdate loads the image and encodes the version; a valid version
 * triggers a status read whose answer either sends the prepare frame or resumes from the offset
 * the device reports. The image is walked part by part: a 12-byte header (8-byte name plus 4-byte
 * length), a 6-byte block when the name is PARTDATA, then body pieces of at most partSize bytes.
 * Chunk writes go through a single-thread executor gated by the writing flag. Observers receive
 * progress in which the file transfer fills 0 to 0.7 and later device stages fill the rest.
 */
package com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService;

import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TAService.TAService;
import com.tellefen.tymappplatform.utils.FileUtil;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAErrorDescription;
import com.tellefen.tymappplatform.utils.TAPropertyType;
import com.tellefen.tymappplatform.utils.ToneEQ;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TAOtaSignalDataProcessingService extends TAService<TAOtaSignalDataProcessingServiceObserver> implements TAOtaSignalDataProcessingServiceInterface {

    // ================================= Instances
    ExecutorService executor;
    // ================================= Property

    // ======== Synchronized data from caller
    private byte[] otaData;
    /**
     * Four bytes from parseVersion, sent in the prepare frame and compared with the device's
     * version to decide whether a transfer can resume.
     */
    private byte[] versionBytes;

    // ======== Inside config
    private int partSize = 96;

    /**
     * Set by an executor task just before its write and cleared by didUpdateProperty on an
     * acknowledgement or a status read; volatile because the executor thread polls it.
     */
    private volatile boolean writing = false;
    /**
     * True after a PARTDATA header is seen until its 6-byte block has been sent.
     */
    private boolean isPartData = false;
    /**
     * Bytes of the current part still to send, not counting its 12-byte header; 0 means the next
     * send starts a new header.
     */
    private int remainingPartLength = 0;
    /**
     * Counts acknowledged chunks; on every fifth one sending pauses until the device's OtaWrite
     * notification resumes it from its own offset.
     */
    private int partSendCount = 0;
    /**
     * Static, so shared by all instances; while true, WriteOTAError acknowledgements are handled
     * as data-chunk acknowledgements rather than prepare or activate ones.
     */
    public static boolean isStartSendOTAData;
    /**
     * Offset just past the last queued chunk, advanced when the chunk is queued rather than when
     * it is acknowledged.
     */
    private int dataPosition = 0;
    /**
     * In replayHistory it means the next bytes are a part header; while sending it marks that a
     * header or PARTDATA block was just queued, which makes the next write wait.
     */
    private boolean expectingHeader = false;

    // ======== Internal usage
    private boolean needDelay;
    private long delayMillis = 0;

    /**
     * lastOffset and lastLength describe the last chunk, resent when its acknowledgement reports
     * 0.
     */
    private int lastOffset = 0;
    private int lastLength = 0;

    //除非stopOtaUpdate被调用，否则一直为true
    private boolean otaActive = true;
    /**
     * Set by checkOTAStatus so the next OtaRead answer goes to notifyCheck with the device version
     * instead of driving the transfer.
     */
    private boolean checkingStatus = false;
    /**
     * Holds the last device status byte, or 1 after a prepare frame and 2 once a chunk is written;
     * 255 (0xFF) marks a device error.
     */
    private int currentStatus = 0;
    /**
     * Share of the progress range given to the file transfer; statuses 6 to 9 map their own
     * counter onto 0.7 to 1.0.
     */
    private float progressWeight = 0.7f;
    /**
     * The ready answer is counted: the first sets this flag, the second starts sending and clears
     * it.
     */
    private boolean prepareReady = false;


    /**
     * Inside method region
     */

    // ======== Internal function

    private void notifyUpdate(TASystem sys, final TACommonDefinitions.OTAStatusType type, final float progress, final TAErrorDescription error) {
        for (TAOtaSignalDataProcessingServiceObserver observer : observers) {
            observer.didUpdateOtaStatusMessage(sys, type, progress, error);
        }
    }

    private void notifyCheck(TASystem sys, final TACommonDefinitions.OTAStatusType type, String version, final TAErrorDescription error) {
        for (TAOtaSignalDataProcessingServiceObserver observer : observers) {
            observer.didCheckOtaStatusMessage(sys, type, version, error);
        }
    }

    /**
     * Encodes the first character of each dot-separated component as one byte, right-aligned with
     * leading zeros, e.g. "1.2.3" gives {0, 0x31, 0x32, 0x33}; only the first character counts, so
     * "10.2" gives {0, 0, 0x31, 0x32}. On a null, empty or malformed string it reports Error and
     * returns four zero bytes without reading the device.
     */
    private byte[] parseVersion(TASystem sys, String version) {
        byte[] versions = new byte[4];

        TAErrorDescription error = new TAErrorDescription();
        if (version == null || version.equals("")) {
            error.setNormalErrorMessage(TAErrorDescription.TANormalErrorCommentType.VERSION_NUMBER_NULL.ordinal());
            notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Error, 0, error);
            return versions;
        }

        String[] parts = version.split("\\.");
        // Requires at least two numeric components, and a numeric third one when it is present.
        if (parts.length <= 1 || !FileUtil.isNumeric(parts[0]) || !FileUtil.isNumeric(parts[1]) || (parts.length > 2 && !FileUtil.isNumeric(parts[2]))) {
            error.setNormalErrorMessage(TAErrorDescription.TANormalErrorCommentType.VERSION_NUMBER_FORMAT_ERROR.ordinal());
            notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Error, 0, error);
            return versions;
        }

        char c1 = parts[0].charAt(0);
        char c2 = parts[1].charAt(0);

        if (parts.length == 2) {
            versions[0] = 0;
            versions[1] = 0;
            versions[2] = (byte) c1;
            versions[3] = (byte) c2;
        } else if (parts.length == 3) {
            char c3 = parts[2].charAt(0);
            versions[0] = 0;
            versions[1] = (byte) c1;
            versions[2] = (byte) c2;
            versions[3] = (byte) c3;
        } else {
            char c3 = parts[2].charAt(0);
            char c4 = parts[3].charAt(0);
            versions[0] = (byte) c1;
            versions[1] = (byte) c2;
            versions[2] = (byte) c3;
            versions[3] = (byte) c4;
        }

        // Reads device status; the answer in didUpdateProperty chooses between a fresh prepare and
        // a resume.
        protocolAdapter.read(sys, TAPropertyType.OtaRead);

        return versions;
    }


    /**
     * otaData must be set here before the status read is answered, since that path divides by its
     * length and slices it.
     */
    private void prepare(TASystem sys, File fileData, String version) {
        executor = Executors.newSingleThreadExecutor();

        byte[] readData = FileUtil.readFile(fileData);
        this.otaData = readData;

        versionBytes = parseVersion(sys, version);
    }

    // send prepare
    private void sendPrepare(final TASystem sys, final byte[] readData, final byte[] versions) {
        // Status 1 makes WriteOTAError acknowledgements count as prepare acknowledgements until
        // sending begins.
        currentStatus = 1;
        final byte[] prepareData = buildPrepareCommand(versions);
        Log.d("TAOtaService", "Send OTA to prepare");
        protocolAdapter.write(sys, TAPropertyType.OtaWrite, prepareData);
    }

    // send activate
    private void sendActivate(final TASystem sys) {
        // Written directly; an acknowledgement of 0 while currentStatus is 4 sends it again.
        byte[] activateCommand = new byte[]{0x03};
        protocolAdapter.write(sys, TAPropertyType.OtaWrite, activateCommand);
    }


    // send file
    private void sendFrom(final TASystem sys, final int offset) {
        final byte[] data = otaData;

        // Once 12 bytes or fewer remain, they go as one tail chunk whatever the part state;
        // nothing is sent when offset is already at the end.
        if (offset + 12 < data.length) {
            if (remainingPartLength == 0) {
                startPart(sys, offset);
            } else {
                if (isPartData) {
                    expectingHeader = true;
                    sendChunk(sys, data, offset, 6);
                    // The part length counts the 6-byte block, so it is taken from what remains.
                    remainingPartLength -= 6;
                    isPartData = false;
                } else {
                    if (remainingPartLength > partSize) {
                        sendChunk(sys, data, offset, partSize);
                        remainingPartLength -= partSize;
                    } else {
                        sendChunk(sys, data, offset, remainingPartLength);
                        remainingPartLength = 0;
                    }
                    expectingHeader = false;
                }
            }
        } else {
            if (offset != data.length) {
                sendChunk(sys, data, offset, data.length - offset);
            }
        }

    }

    // send command
    private void sendChunk(final TASystem sys, final byte[] data, final int offset, final int length) {
        // Out-of-range or null input is dropped silently: nothing is queued and no state changes.
        if (data == null || offset < 0 || length < 0 || offset + length > data.length) {
            return;
        }
        isStartSendOTAData = true;

        final byte[] buffer = buildChunkCommand(data, offset, length);
        lastOffset = offset;
        lastLength = length;
        dataPosition = offset + length;
        // Writes go through a single-thread executor, so they run in queue order. A task spins until
        // the previous write is acknowledged, and didUpdateProperty clears the flag on that
        // acknowledgement or a status read.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The previous task saw expectingHeader, so this write starts 500 ms after the
                // header or PARTDATA block.
                if (needDelay) {
                    needDelay = false;
                    delayMillis = 500;
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (expectingHeader) {
                    needDelay = true;
                }

                // The wait has no upper bound, so every later queued write stays behind it until
                // the flag is cleared.
                while (writing) {
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                writing = true;

                // Status 2 lets a later acknowledgement of 1 continue sending, since that branch
                // skips status 1.
                currentStatus = 2;
                protocolAdapter.write(sys, TAPropertyType.OtaWrite, buffer);

            }
        });
    }

    // =========== How to build data

    /**
     * Version bytes at index 2 - 5, file length from index 7.
     */
    private byte[] buildPrepareCommand(byte[] versions) {
        // Frame starts with 0x01 and 0x0A; the 10-byte array leaves only indices 7 to 9 for the
        // length, so a longer encoding from intToBytesFormat would not fit.
        byte[] prepareByte = new byte[10];
        byte[] lengthB = FileUtil.intToBytesFormat(otaData.length);
        prepareByte[0] = (byte)0x01;
        prepareByte[1] = (byte)0x0A;

        for (int i = 0; i < versions.length; i++) {
            prepareByte[i + 2] = versions[i];
        }

        for (int i = 0; i < lengthB.length; i++) {
            prepareByte[i + 7] = lengthB[i];
        }

        prepareByte[6] = (byte)0x00;

        return prepareByte;
    }


    /**
     * Frame is 0x02, one length byte, the payload and a two-byte checksum; only the first byte of
     * intToByte(length) is used, enough for header, block and partSize chunks.
     */
    private byte[] buildChunkCommand(final byte[] data, final int offset, final int length) {

        byte[] sendByte = new byte[2 + length + 2];
        sendByte[0] = (byte)0x02;
        sendByte[1] = FileUtil.intToByte(length)[0];
        int checkSum = 0;
        for (int i = 0; i < length; i++) {
            sendByte[i + 2] = data[offset + i];
            // Adds each payload byte as unsigned, e.g. {0x80, 0x7F} sums to 128 + 127 = 255.
            int b = sendByte[i + 2];
            if (sendByte[i + 2] < 0) {
                b = sendByte[i + 2] + 256;
            }
            checkSum += b;
        }
        // A one-byte checksum is padded with 0x00 in front; a full 96-byte chunk sums to at most
        // 24480.
        byte[] checkBs = FileUtil.intToByte(checkSum);
        if (checkBs.length == 1) {
            sendByte[sendByte.length - 2] = (byte)0x00;
            sendByte[sendByte.length - 1] = checkBs[0];
        } else {
            sendByte[sendByte.length - 2] = checkBs[0];
            sendByte[sendByte.length - 1] = checkBs[1];
        }
        return sendByte;
    }

    // ============ Handle OTA
    private void startPart(final TASystem sys, final int offset) {
        sendChunk(sys, otaData, offset, 12);
        expectingHeader = true;

        byte[] byteType = new byte[8];
        byte[] byteLength = new byte[4];
        for (int i = 0; i < 8; i++) {
            byteType[i] = otaData[offset + i];
        }

        for (int i = 0; i < 4; i++) {
            byteLength[i] = otaData[offset + 8 + i];
        }

        // The name bytes are turned into text so they can be compared with PARTDATA.
        String partDataType = FileUtil.toStringHex(ToneEQ.Bytes2HexString(byteType));

        if (partDataType.equals("PARTDATA")) {
            isPartData = true;
        } else {
            isPartData = false;
        }
        remainingPartLength = FileUtil.getPackageBytesToIntFormat(byteLength);
    }

    /**
     * Rebuilds part state for a resume at position by walking the same header, PARTDATA-block and
     * partSize steps that sendFrom takes, without sending. For a PARTDATA part of 200 and position
     * 114: header to 12, block to 18, one 96 piece to 114, leaving remainingPartLength 98 and
     * partSendCount 3, so sendFrom(114) sends the next 96.
     */
    private void replayHistory(int position) {
        dataPosition = 0;
        partSendCount = 0;
        expectingHeader = true;
        Log.d("TAOtaService", "history position = " + position);
        while (dataPosition < position) {
            if (expectingHeader) {
                // Stops when a full header no longer fits in the image.
                if (dataPosition + 12 > otaData.length) {
                    break;
                }
                byte[] byteType = new byte[8];
                byte[] byteLength = new byte[4];

                for (int i = 0; i < 8; i++) {
                    byteType[i] = otaData[dataPosition + i];
                }

                for (int i = 0; i < 4; i++) {
                    byteLength[i] = otaData[dataPosition + 8 + i];
                }

                String partDataType = FileUtil.toStringHex(ToneEQ.Bytes2HexString(byteType));
                if (partDataType.equals("PARTDATA")) {
                    isPartData = true;
                } else {
                    isPartData = false;
                }
                remainingPartLength = FileUtil.getPackageBytesToIntFormat(byteLength);
                dataPosition += 12;
                expectingHeader = false;
            } else {
                if (isPartData) {
                    dataPosition += 6;
                    remainingPartLength -= 6;
                    isPartData = false;
                } else {
                    if (remainingPartLength <= partSize) {
                        dataPosition += remainingPartLength;
                        remainingPartLength = 0;
                        expectingHeader = true;
                    } else {
                        dataPosition += partSize;
                        remainingPartLength -= partSize;
                    }
                }
            }
            // One count per step keeps the every-fifth-acknowledgement pause in step with the
            // replayed chunks.
            partSendCount++;
        }
        Log.d("TAOtaService", "history SendPartFileCount = " + partSendCount);
        isStartSendOTAData = false;
    }

    /**
     * Constructor.
     *
     * @param context app context.
     * @param type    The protocol type, refer to TAProtocol.ProtocolType.
     */
    public TAOtaSignalDataProcessingService(Context context, TAProtocol.ProtocolType type) {
        super(context, type, null);
    }

    @Override
    public void subscribeOTAStatue(TASystem sys) {
        // Status notifications on OtaWrite then reach didUpdateProperty's status switch.
        protocolAdapter.subscribe(sys, TAPropertyType.OtaWrite);
    }//subscribeOTAStatue

    /**
     * unSubscribe OTA Write nofity
     */
    @Override
    public void unSubscribeOTAStatue(TASystem sys) {
        protocolAdapter.unSubscribe(sys, TAPropertyType.OtaWrite);
    }//unSubscribeOTAStatue

    @Override
    public void checkOTAStatus(TASystem sys) {
        // The next OtaRead answer goes to notifyCheck; otaActive is also set again so that answer
        // is not ignored.
        checkingStatus = true;

        otaActive = true;

        protocolAdapter.read(sys, TAPropertyType.OtaRead);
    }//checkOTAStatus

    @Override
    public void startOtaUpdate(TASystem sys, File fileData, String version) {
        // Sending does not start here; it begins when the status read issued by parseVersion is
        // answered.
        otaActive = true;

        prepare(sys, fileData, version);
    }

    @Override
    public void stopOtaUpdate(TASystem sys) {
        // Only clears the flag: writes already queued on the executor still run, later OtaRead and
        // OtaWrite values are ignored, and WriteOTAError acknowledgements are still handled.
        otaActive = false;
    }


    @Override
    public void didUpdateProperty(TASystem sys, HashMap<TAPropertyType, Object> property) {
        if (property == null) return;

        float progress = 0;

        /**
         * read和sub都进来了
         */
        if (!(property.containsKey(TAPropertyType.OtaRead) || property.containsKey(TAPropertyType.OtaWrite)) || !otaActive) {
            // Acknowledgement value 0 asks for the same frame again; 1 means it was accepted.
            if (property.containsKey(TAPropertyType.WriteOTAError)) {
                byte[] writeErrorV = (byte[]) property.get(TAPropertyType.WriteOTAError);
                // During data sending, 0 resends the last chunk; 1 frees the writer and sends the
                // next chunk unless the count just reached a multiple of five (e.g. 4 to 5) or the
                // image is finished.
                if (isStartSendOTAData) {
                    if (writeErrorV[0] == 0) {
                        Log.d("TAOtaService", "WriteError value = true");
                        writing = false;
                        sendChunk(sys, otaData, lastOffset, lastLength);
                    } else if (writeErrorV[0] == 1 && currentStatus != 1) {
                        writing = false;
                        partSendCount++;
                        if (partSendCount % 5 != 0 && otaData.length != dataPosition) {
                            sendFrom(sys, dataPosition);
                        }
                    }
                }else {
                    // Before data sending, status 1 resends prepare on 0 and on the second 1
                    // starts the first header at offset 0; status 4 resends the activate frame on
                    // 0.
                    if (currentStatus == 1) {
                        if (writeErrorV[0] == 0) {
                            Log.d("TAOtaService", "WriteError value = true");
                            sendPrepare(sys, otaData, versionBytes);
                        } else if (writeErrorV[0] == 1) {
                            if (prepareReady) {
                                prepareReady = false;
                                Log.d("TAOtaService", "isOTAPrepareOK1 = true");
                                startPart(sys, 0);
                            } else {
                                prepareReady = true;
                            }
                        }
                    } else if(currentStatus == 4){//发送激活指令
                        if (writeErrorV[0] == 0) {
                            Log.d("TAOtaService", "WriteError value = true");
                            sendActivate(sys);
                        }
                    }

                }
            }
            return;
        }//writeOtaErrorSubject

        TAErrorDescription error = new TAErrorDescription();
        byte[] value = null;

        // OtaWrite notification: byte 0 is the status and bytes 1 to 3 a 3-byte count, the
        // received offset during transfer; only 8- or 11-byte values are handled.
        if (!property.containsKey(TAPropertyType.OtaRead)) {
            value = (byte[]) property.get(TAPropertyType.OtaWrite);
            Log.d("TAOtaService", "Notice Value = " + ToneEQ.Bytes2HexString(value));
            byte[] lengthBytes = new byte[3];
            // Unexpected answer length: read the status instead
            if (value.length != 11 && value.length != 8) {
                protocolAdapter.read(sys, TAPropertyType.OtaRead);
                return;
            }
            for (int i = 0; i < 3; i++) {
                lengthBytes[i] = value[i + 1];
            }
            int lengthV = FileUtil.bytesToIntFormat(lengthBytes);

            currentStatus = value[0] & 0xFF;
            // Statuses 6 to 9 divide the count by a total from bytes 8 to 10 (11-byte value) or
            // bytes 1 to 3 (8-byte value, giving 1.0); e.g. 50 of 200 gives 0.25 × 0.3 + 0.7 =
            // 0.775.
            if(currentStatus == 6 || currentStatus == 7||currentStatus ==8 ||currentStatus ==9 ){
                if(value.length == 11||value.length == 8){
                    byte[] valueLengthBytes = new byte[3];
                    for (int i = 0; i < 3; i++) {
                        if(value.length == 11){
                            valueLengthBytes[i] = value[i + 8];
                        }else if(value.length == 8){
                            valueLengthBytes[i] = value[i + 1];
                        }


                    }
                    int valueLength = FileUtil.bytesToIntFormat(valueLengthBytes);
                    if(valueLength != 0){
                        progress = (float) lengthV / valueLength * (1 - progressWeight) + progressWeight;
                    }else {
                        progress = progressWeight ;
                    }

                }else {
                    progress = 0;
                }

            }else if(otaData != null){
                //如果otaData初始化了之后，进度就是经过路径和数据在计算
                progress = (float) lengthV / otaData.length * progressWeight;
            }
            // Device error: byte 1 carries the error code.
            if (currentStatus == 255) {
                error.setOTAErrorMessage(value[1]);
                notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Error, progress, error);
                return;

            }

            switch (currentStatus) {
                case 1:
                    // The ready answer may arrive twice; sending starts on the second one
                    if (prepareReady && otaData != null) {
                        Log.d("TAOtaService", "isOTAPrepareOK = true");
                        prepareReady = false;
                        // Resumes at the device's count: with 10000 bytes and a count of 9950,
                        // fewer than partSize + 1 bytes remain, so the last 50 go as one chunk.
                        if (lengthV + partSize < otaData.length) {
                            startPart(sys, lengthV);
                        } else {
                            sendChunk(sys, otaData, lengthV, otaData.length - lengthV);
                        }
                    } else {
                        prepareReady = true;
                    }
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.OTAReady, progress, error);
                    return;
                case 2:
                    if (value.length == 11 || value.length == 8) {
                        // The device's received offset drives the next chunk, which also ends each
                        // five-chunk pause; a count of 1 is reported as an error code.
                        if (lengthV != 1) {
                            sendFrom(sys, lengthV);
                            notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Downloading, progress, error);
                        }else {
                            error.setOTAErrorMessage(lengthV);
                            notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Error, progress, error);
                        }
                        return;
                    } else {
                        protocolAdapter.read(sys, TAPropertyType.OtaRead);
                        return;
                    }
                case 3:
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.DownloadFinished, progress, error);
                    return;
                case 4:
                    // Validated: the activate frame is sent straight away and data-acknowledgement
                    // handling is switched off.
                    isStartSendOTAData = false;
                    sendActivate(sys);
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Validated, progress, error);
                    return;
                case 5:
                    isStartSendOTAData = false;
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Activating, progress, error);
                    return;
                case 6:
                    isStartSendOTAData = false;
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.BTUpgradeFinish, progress, error);
                    return;
                case 7:
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.MCUUpgrading, progress, error);
                    return;
                case 8:
                    // Reported as complete, 1.0, whatever the count.
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.MCUUpgradeFinish, 1.0f, error);
                    return;
                case 9:
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Paused, progress, error);
                    return;
                // Statuses 0 and above 9 are not reported.
                default:
                    return;
            }

        } else {
            // OtaRead answer: byte 0 is the status, bytes 1 to 3 the received offset, bytes 4 to 7
            // the device version when the value is longer than 7 bytes; otherwise the version
            // stays zeros.
            value = (byte[]) property.get(TAPropertyType.OtaRead);
            Log.d("TAOtaService", "Notice Value = " + ToneEQ.Bytes2HexString(value) + " ;isCheckOTAStatus = " + checkingStatus);
            byte[] deviceVersion = new byte[4];
            if (value.length > 7) {
                for (int i = 0; i < 4; i++) {
                    deviceVersion[i] = value[i + 4];
                }
            }

            currentStatus = value[0] & 0xFF;
            if (checkingStatus) {
                checkingStatus = false;

                String version = "";

                // Joins the version bytes with '.' (0x2e), dropping leading zero bytes as
                // parseVersion adds them, so {0, 0x31, 0x32, 0x33} becomes "1.2.3".
                if (deviceVersion[0] == 0 && deviceVersion[1] == 0) {
                    version = ToneEQ.Bytes2HexString(new byte[]{deviceVersion[2], 0x2e, deviceVersion[3]});
                } else if (deviceVersion[0] == 0) {
                    version = ToneEQ.Bytes2HexString(new byte[]{deviceVersion[1], 0x2e, deviceVersion[2], 0x2e, deviceVersion[3]});
                } else {
                    version = ToneEQ.Bytes2HexString(new byte[]{deviceVersion[0], 0x2e, deviceVersion[1], 0x2e, deviceVersion[2], 0x2e, deviceVersion[3]});
                }

                version = FileUtil.toStringHex(version);
                Log.d("TAOtaService", "Check version = " + version);

                TACommonDefinitions.OTAStatusType resultStatus;
                TACommonDefinitions.OTAStatusType[] statusTypes = TACommonDefinitions.OTAStatusType.values();
                // The status byte is used as an OTAStatusType ordinal; 0xFF or an ordinal past the
                // enum gives Error.
                if (currentStatus != 0xFF && currentStatus < statusTypes.length) {
                    resultStatus = statusTypes[currentStatus];
                } else {
                    if (currentStatus == 0xFF) {
                        error.setOTAErrorMessage(value[1]);
                    }
                    resultStatus = TACommonDefinitions.OTAStatusType.Error;
                }
                notifyCheck(sys, resultStatus, version, error);
            } else {

                if (currentStatus != 0xFF) {
                    if (value.length < 4) {
                        return;
                    }
                    byte[] targetBytes = new byte[3];
                    for (int i = 0; i < 3; i++) {
                        targetBytes[i] = value[i + 1];
                    }
                    progress = FileUtil.bytesToIntFormat(targetBytes);
                    // Releases any executor task spinning on the previous write.
                    writing = false;

                    // Nothing received: with status 1 the first header is sent, otherwise all
                    // transfer counters are reset and a new prepare frame is sent.
                    if (progress < 1) {
                        if (currentStatus == 1) {
                            startPart(sys, 0);
                        } else {
                            dataPosition = 0;
                            remainingPartLength = 0;
                            prepareReady = false;
                            isStartSendOTAData = false;
                            partSendCount = 0;
                            currentStatus = 0;
                            sendPrepare(sys, otaData, versionBytes);
                        }
                    } else if (currentStatus == 2) {
                        String tempStr = ToneEQ.Bytes2HexString(deviceVersion);
                        if (FileUtil.toStringHex(tempStr).equals(FileUtil.toStringHex(ToneEQ.Bytes2HexString(versionBytes))) && progress <= otaData.length) {
                            replayHistory((int) progress);
                            sendFrom(sys, (int) progress);
                        } else {
                            remainingPartLength = 0;
                            dataPosition = 0;
                            prepareReady = false;
                            isStartSendOTAData = false;
                            partSendCount = 0;
                            currentStatus = 0;
                            sendPrepare(sys, otaData, versionBytes);
                        }
                    }

                    // Statuses 6 to 8 map the count onto 0.7 to 1.0 with the total from bytes 8 to
                    // 10; other statuses use the transfer share.
                    if(currentStatus == 6 ||currentStatus == 7||currentStatus == 8){
                        int valueLength = 0;
                        if (value.length >= 11) {
                            byte[] valueLengthBytes = new byte[3];
                            for (int i = 0; i < 3; i++) {
                                valueLengthBytes[i] = value[i + 8];
                            }
                            valueLength = FileUtil.bytesToIntFormat(valueLengthBytes);
                        }
                        if(valueLength != 0){
                            progress = progress / valueLength * (1 - progressWeight) + progressWeight;
                        }else {
                            progress = progressWeight ;
                        }

                    }else {
                        progress = progress / otaData.length * progressWeight;
                    }
                    TACommonDefinitions.OTAStatusType[] statusTypes = TACommonDefinitions.OTAStatusType.values();
                    // Statuses past the end of the enum are not reported.
                    if (currentStatus < statusTypes.length) {
                        notifyUpdate(sys, statusTypes[currentStatus], progress, error);
                    }
                } else {
                    // Byte 1 carries the device's error code.
                    error.setOTAErrorMessage(value[1]);
                    notifyUpdate(sys, TACommonDefinitions.OTAStatusType.Error, progress, error);
                }

            }
        }//isCheckOTAStatus

    }

}
