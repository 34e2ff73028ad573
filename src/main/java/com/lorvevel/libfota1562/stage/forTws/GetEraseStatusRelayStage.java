/*
 * Works out which 4 KB pieces of a firmware image are already erased on the partner device,
 * relaying the query through the agent. start reads the image stream in 4096-byte pieces and
 * stores each as a DataChunk in the static command list shared with later stages, with addresses
 * counting up from the first partition's start address. It then queues one query packet listing
 * every partition under the stageName key. handleResponse decodes the reply's erase bitmap and
 * marks each chunk through setCmdFlag. If every chunk is erased, it sets a skip type for the
 * compare/erase stages, and it accepts statuses 0x00, 0xd0 and 0xd1 as success.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.ILorvevelFotaStage;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedList;

public class GetEraseStatusRelayStage extends BaseFotaStage {

    protected int partnerId = AgentPartnerEnum.PARTNER.getId();
    protected int totalCount = 0;
    protected int responseCount = 0;
    protected int erasedCount = 0;

    public GetEraseStatusRelayStage(FotaContext config) {
        super(config);
        this.stageName = "23_GetEraseStatusRelay";
        respId = 0x0d01;
        respType = 0x5d;
        relayMarker = 0x0433;
        relayType = 0x5d;
        relayMode = true;
        this.stageEnum = FotaStageEnum.TwsGetEraseStatus;
    }

    @Override
    public PacketStatusEnum handleResponse(int id, byte[] responseData, byte status, int type) {
        // Replies of any other type return Sent and are not counted in responseCount.
        if(type != 0x5d) return PacketStatusEnum.Sent;

        this.logger.d(stageName, "resp status: " + status);
        responseCount ++;

        // Twenty bytes covers the fixed fields up to the bitmap size at offsets 18 and 19; the
        // bitmap itself starts at offset 20.
        if (responseData == null || responseData.length < 20) {
            this.logger.d(stageName, "invalid response length");
            return PacketStatusEnum.Error;
        }

        byte addrType = responseData[7];
        byte addrNum = responseData[8];
        byte binsNum = responseData[9];
        //1st Start address
        byte[] partitionAddress = new byte[4];
        System.arraycopy(responseData, 10, partitionAddress, 0, 4);
        this.logger.d(stageName, "partitionAddress: " + HexUtils.bytesToHexString(partitionAddress));
        //1st Partition length
        byte[] partitionLength = new byte[4];
        System.arraycopy(responseData, 14, partitionLength, 0, 4);
        this.logger.d(stageName, "partitionLength: " + HexUtils.bytesToHexString(partitionLength));
        // Integer division gives one bitmap bit per whole 4096 bytes: a length of 0x10000 (65536)
        // gives 16 bits, and 5000 gives 1.
        int totalBitNum = HexUtils.bytesToIntLittleEndian(partitionLength) / 4096; //4K
        this.logger.d(stageName, "totalBitNum: " + totalBitNum);

        byte[] eraseStatusSize = new byte[2];
        System.arraycopy(responseData, 18, eraseStatusSize, 0, 2);
        this.logger.d(stageName, "eraseStatusSize: " + HexUtils.bytesToHexString(eraseStatusSize));
        // Builds the bitmap byte count from the two size bytes, passing offset 19 before offset
        // 18.
        int eraseStatusByteLen = HexUtils.packUnsignedShort(eraseStatusSize[1], eraseStatusSize[0]);
        this.logger.d(stageName, "eraseStatusByteLen: " + eraseStatusByteLen);

        // Rejects a bitmap that would run past the end of the reply, so the copy below stays in
        // bounds.
        if (eraseStatusByteLen < 0 || responseData.length - 20 < eraseStatusByteLen) {
            this.logger.d(stageName, "invalid eraseStatus length");
            return PacketStatusEnum.Error;
        }

        byte[] eraseStatus = new byte[eraseStatusByteLen];
        System.arraycopy(responseData, 20, eraseStatus, 0, eraseStatusByteLen);
        this.logger.d(stageName, "eraseStatus: " + HexUtils.bytesToHexString(eraseStatus));

        // Reset on each reply, so the count reflects only the latest bitmap.
        erasedCount = 0;
        // Stops at whichever comes first, the partition's bit count or the end of the bitmap. Bits
        // are read most significant first: for chunk i=9, byteIdx is 1, bitIdx is 1 and checkBit
        // is 0x40.
        for(int i=0; i<totalBitNum && i/8 < eraseStatusByteLen; i++){
            int byteIdx = i/8;
            int bitIdx = i%8; //0~7
            int checkBit = 0x80 >> bitIdx; //0b10000000

            boolean erased = false;
            if( ( eraseStatus[byteIdx] & checkBit ) == checkBit)
                erased = true;
            BaseFotaStage.setCmdFlag(i, erased);
            if (erased) erasedCount ++;
        }

        for(int i=0; i<eraseStatusByteLen; i++){
            byte oneBytePatition = eraseStatus[i];
            int iVal = (oneBytePatition & 0xFF);
            String bStr = Integer.toBinaryString(iVal);
            bStr = bStr.replace(' ', '0');
            this.logger.d(stageName, "eraseStatus: " + bStr);
        }

        // Compared with the number of chunks that start queued, so the skip is chosen only when
        // every chunk's bit was set.
        if (erasedCount == BaseFotaStage.getCmdList().size()){ //the specified partition is all erased
            this.skipType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        }

        RacePacket packet = cmdPackets.get(stageName);
        if (packet != null) {
            if ((status == 0x00 || status == (byte)0xd0 || status == (byte)0xd1)) {
                this.logger.d(stageName, "cmd success");
                packet.setStatus(PacketStatusEnum.Success);
                // Runs only on a successful status, after all flags for this reply are set.
                reverseCmdList();
            }
            else {
                this.logger.d(stageName, "cmd error");
                packet.setStatus(PacketStatusEnum.Error);
            }
            return packet.getStatus();
        }
        return PacketStatusEnum.Sent;
    }

    @Override
    public void start() {
        // Only the first partition's address is used, so chunk addresses run on from it in steps
        // of 4096.
        int startAddr = HexUtils.bytesToIntLittleEndian(partitions[0].addressA);

        InputStream stream = inputStream;
        LinkedList<DataChunk> cmdList = new LinkedList<>();
        int totalBytes = 0;
        int readBytes = 0;
        byte[] buffer = new byte[4096];
        Arrays.fill(buffer, (byte)0xFF);
        try {
            while ((readBytes = stream.read(buffer)) != -1) {
                // Grows by a full 4096 for every read, whatever readBytes is. If the reads return
                // 4096 and then 904 bytes, the total is 8192.
                totalBytes += 4096;
                byte[] header = HexUtils.intToLittleEndianBytes(startAddr); //4 bytes
                String header_str = HexUtils.bytesToHexString(header);
                // The chunk records readBytes as its length, and the write stage uses that length
                // to limit what it sends.
                cmdList.add(new DataChunk(header, buffer, readBytes));
                startAddr += 4096;
            }
            // Publishes the chunks in static state, where handleResponse and the write stage find
            // them.
            BaseFotaStage.setCmdList(cmdList);  //Set command list.

            byte[] appendSize = HexUtils.intToLittleEndianBytes(totalBytes);

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Writes only the low byte of the partition count.
            os.write(partitions.length);
            for (int i = 0; i < partitions.length; i++) {
                os.write(partitions[i].type);
                os.write(partitions[i].flag);
                os.write(partitions[i].addressA);
                // Each partition entry carries the same total size of the whole image.
                os.write(appendSize);
            }
            byte[] payload = os.toByteArray();

            RacePacket packet = new RacePacket((byte) 0x5a, 0x0433);
            packet.setPayload(payload);

            // Queues the packet under stageName, the key handleResponse uses to look it up.
            onCmdSent(packet);

            inputStream.close();
        } catch (Exception e) {
            try { stream.close(); } catch (Exception ignored) { }
            // A failed read or write reports the error to the context and returns before any
            // counters are set.
            config.notifyErrorWithMessage(stageEnum, FotaErrorEnum.EXCEPTION, e.getMessage());
            return;
        }

        totalCount = cmdQueue.size();
        responseCount = 0;
        // The partner's sent count is the number of chunks, and its ack count is 16 per chunk, so
        // 3 chunks give 48.
        BaseFotaStage.setSentCount(partnerId, BaseFotaStage.getCmdList().size());
        int targetId = partnerId;
        BaseFotaStage.setAckCount(targetId, BaseFotaStage.getSentCount(targetId)*16);
    }

    @Override
    protected void onCmdSent(RacePacket packet) {
        RacePacket cmd = wrapPacket(packet);
        cmdQueue.offer(cmd);
        cmdPackets.put(stageName, cmd);

        // Sends this stage's traffic to the partner side of the pair.
        controller.agentPartner = AgentPartnerEnum.PARTNER;
    }

    /**
     * Same setup as the other constructor, plus the image stream that start reads and closes.
     */
    public GetEraseStatusRelayStage(FotaContext config, InputStream stream) {
        super(config);
        this.partnerId = AgentPartnerEnum.PARTNER.getId();
        this.stageName = "23_GetEraseStatusRelay";
        respId = 0x0d01;
        respType = 0x5d;
        relayMarker = 0x0433;
        relayType = 0x5d;
        relayMode = true;
        this.inputStream = stream;
        this.partnerId = AgentPartnerEnum.PARTNER.getId();
        this.stageEnum = FotaStageEnum.TwsGetEraseStatus;
    }
    protected InputStream inputStream;
}
