/*
 * Builds and tracks the erase commands for both earbuds of a TWS pair. onStart walks this device's
 * region set and the peer's region set side by side. It packs one pending region from each set
 * into a SetFotaHeaderCommand, queues it, and files it in packetsByKey under the hex of both
 * addresses joined. handleResponse rebuilds that key from the address pair echoed in a reply and
 * marks the command. isCompleted waits until every filed command is marked, so onStart must run
 * before any reply is handled.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import app.fota.command.SetFotaHeaderCommand;
import app.util.bytes.HexUtils;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public class EraseFlashStage extends FotaBaseStage {
    private int totalPackets = 0;

    public EraseFlashStage(FotaStateCallbacks cb) {
        super(cb);
        commandId = 0x0432;
        expectedRaceType = 0x5D;
        eraseQueueSize = 0;
        batchedSend = true;
        tag = "21_Erase";
    }

    @Override
    public final void onStart() {
        Log2.d("","fota_step = TWS Erase Flash");

        Collection<BlockInfo> prim = primaryRegions().values();
        Collection<BlockInfo> second = secondaryRegions().values();

        // The first iterator always covers this device's own role: primary regions when
        // isPrimaryRole is true, otherwise secondary. The second iterator covers the other role.
        Iterator<BlockInfo> regIter1 = callbacks.isPrimaryRole() ? prim.iterator() : second.iterator();
        Iterator<BlockInfo> regIter2 = callbacks.isPrimaryRole() ? second.iterator() : prim.iterator();

        byte[] zeroBytes = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

        // Each pass emits at most one command, pairing the next pending region from each side.
        // Once one side runs out, later commands carry a zero address and zero payload for that
        // side. Example: three pending local regions and one peer region give three commands, and
        // the last two have an all-zero second half.
        while (regIter1.hasNext() || regIter2.hasNext()) {
            byte[] addr1 = new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
            byte[] addr2 = new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};
            BlockInfo reg;
            byte[] data1 = null;
            byte[] data2 = null;
            // Skips regions that need no compare or are already erased. A null data1 after this
            // loop means the iterator is exhausted.
            while(regIter1.hasNext() && data1 == null) {
                reg = regIter1.next();
                if(reg.needsCompare && !reg.erased) {
                    addr1 = reg.address;
                    data1 = blankPayload;
                }
            }
            while(regIter2.hasNext() && data2 == null) {
                reg = regIter2.next();
                if(reg.needsCompare && !reg.erased) {
                    addr2 = reg.address;
                    data2 = blankPayload;
                }
            }

            // Both iterators are exhausted at this point, so continue lets the outer condition end
            // the loop.
            if(data1 == null && data2 == null){
                continue;
            }

            byte role1 = callbacks.getRole();
            // The peer role is the local role with its lowest bit flipped, so 0x00 becomes 0x01
            // and 0x01 becomes 0x00.
            byte role2 = (byte) (callbacks.getRole() ^ 0x01);

            // Only one side can be missing here. It gets the zero payload, and its address stays
            // zero.
            if (data1 == null) {
                data1 = zeroBytes;
            } else if (data2 == null) {
                data2 = zeroBytes;
            }

            RacePacket cmd = new SetFotaHeaderCommand(role1, data1, addr1, role2, data2, addr2);
            cmd.setAddress(addr1);
            pendingQueue.offer(cmd);
            // The key must equal the one handleResponse builds from bytes 12..15 and 21..24 of a
            // reply. A later command with the same address pair replaces the earlier entry.
            packetsByKey.put(HexUtils.bytesToHexString(addr1) + HexUtils.bytesToHexString(addr2),cmd);
        }

        totalPackets = pendingQueue.size();
        completedCount = 0;
        eraseQueueSize = totalPackets;
    }

    @Override
    public final boolean handleResponse(int responseId, byte[] content, byte statusCode, int raceType) {
        if (raceType != 0x5D) {
            Log2.d(tag, "state = raceType: " + raceType);
            return false;
        }
        switch (statusCode) {
            case 0x00:
                // Twenty-five bytes are needed to read the second address at offsets 21..24.
                if (content == null || content.length < 25) {
                    return false;
                }
                byte[] addr1bytes = new byte[4];
                byte[] addr2bytes = new byte[4];
                System.arraycopy(content, 12, addr1bytes, 0, 4);
                System.arraycopy(content, 21, addr2bytes, 0, 4);

                RacePacket cmd = packetsByKey.get(HexUtils.bytesToHexString(addr1bytes) + HexUtils.bytesToHexString(addr2bytes));
                if (cmd != null) {
                    // A repeated reply for a command that is already marked is refused, so
                    // completedCount counts each command once. A key with no filed command still
                    // returns true.
                    if (cmd.isRespStatusSuccess()) {
                        return false;
                    }
                    cmd.setIsRespStatusSuccess();
                    ++completedCount;
                    Log2.d(tag, "state = " + String.format(Locale.US, "EraseFlash: %d / %d", completedCount, totalPackets));
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket cmd : packetsByKey.values()) {
            if (!cmd.isRespStatusSuccess()) {
                return false;
            }
        }
        Log2.d(tag, "state = all resp collected");
        return true;
    }

    @Override
    public final String describeResponse(int responseId, byte[] content, int raceType) {
        String result = "";
        // Reads the return code at offset 6 and the first address at offsets 12..15. A short array
        // raises an exception, which is logged, and the empty string is returned.
        try {
            byte returnCode = content[6];
            byte agentRole = content[7];
            byte[] streamId = Arrays.copyOfRange(content, 8, 12);
            byte[] address = Arrays.copyOfRange(content, 12, 16);
            result = String.format("rsp = %s, race_id = 0x%s, flash_address = %s, status = 0x%s", tag, HexUtils.shortToHexString((short) responseId), HexUtils.bytesToHexString(address),HexUtils.byteToHex(returnCode));
        } catch (Exception e) {
            Log2.e(e);
        }
        return result;
    }
}
