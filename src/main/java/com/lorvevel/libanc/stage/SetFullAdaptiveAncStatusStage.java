/*
 * Sets the full adaptive ANC mode and its filter values, then reports the applied settings to the
 * controller. The constructor picks the raceId from the mode value, and enqueueRequest builds one
 * of two payload layouts from that same value. processResponse checks the reply at the offsets for
 * that layout, then builds an AncAdaptiveSettings from the stored fields rather than from the
 * reply. Mode 12 takes the short path and every other mode takes the long one.
 */
package com.lorvevel.libanc.stage;

import anc.AncAdaptiveSettings;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import app.util.bytes.HexUtils;

public class SetFullAdaptiveAncStatusStage extends XmlRaceStage {
    private byte index = 1;
    private byte mode = 0;
    private byte flag = 1;
    private byte set_filter_highq = 0;
    private byte set_filter_highshelf = 0;
    private byte set_filter_high = 0;
    private byte set_filter_middle = 0;
    private byte set_filter_low = 0;

    public SetFullAdaptiveAncStatusStage(AncController controller, byte index, byte value, byte flag, byte highq, byte highshelf, byte high, byte middle, byte low) {
        super(controller);
        this.logTag = "AncStageSetFullAdaptiveAncStatus";
        // Mode 12 uses raceId 3622 and any other value uses 3590. enqueueRequest and
        // processResponse branch on the same test, so the id and the layout always agree.
        if (value == 12) {
            this.raceId = 3622;
        } else {
            this.raceId = 3590;
        }
        this.respType = 91;
        this.index = index;
        this.mode = value;
        this.flag = flag;
        this.set_filter_highq = highq;
        this.set_filter_highshelf = highshelf;
        this.set_filter_high = high;
        this.set_filter_middle = middle;
        this.set_filter_low = low;
    }

    @Override
    public final void enqueueRequest() {
        RacePacket packet;
        if (this.mode == 12) {
            // Mode 12 sends four bytes with only byte 1 set, giving 0, 12, 0, 0.
            byte[] set_full_adaptive_anc_mode_off = new byte[4];
            for (int i = 0; i < set_full_adaptive_anc_mode_off.length; i++) {
                set_full_adaptive_anc_mode_off[i] = 0;
            }
            set_full_adaptive_anc_mode_off[1] = this.mode;
            packet = new RacePacket((byte) 90, this.raceId, set_full_adaptive_anc_mode_off);
        } else {
            // Example with value 10, index 1, flag 1, highq 3, high 4, highshelf 5 and low 6: the
            // bytes are 0, 10, 1, 5, 1, 0, 10, 3, 0, 4, 5, 6, 0, 0, 0.
            byte[] set_full_adaptive_anc_mode_on = new byte[15];
            for (int i2 = 0; i2 < set_full_adaptive_anc_mode_on.length; i2++) {
                set_full_adaptive_anc_mode_on[i2] = 0;
            }
            set_full_adaptive_anc_mode_on[1] = 0x0a;
            set_full_adaptive_anc_mode_on[2] = this.index;
            set_full_adaptive_anc_mode_on[3] = 0x05;
            set_full_adaptive_anc_mode_on[4] = this.flag;
            set_full_adaptive_anc_mode_on[5] = 0;
            set_full_adaptive_anc_mode_on[6] = this.mode;
            // Mode 10 fills bytes 7, 9 and 10, mode 11 fills only byte 7 with the middle value,
            // and other modes leave those bytes 0. Byte 11 gets the low value in every mode except
            // 12.
            if (this.mode == 10) {
                set_full_adaptive_anc_mode_on[7] = this.set_filter_highq;
                set_full_adaptive_anc_mode_on[9] = this.set_filter_high;
                set_full_adaptive_anc_mode_on[10] = this.set_filter_highshelf;
            } else if (this.mode == 11) {
                set_full_adaptive_anc_mode_on[7] = this.set_filter_middle;
            }
            set_full_adaptive_anc_mode_on[11] = this.set_filter_low;
            packet = new RacePacket((byte) 90, this.raceId, set_full_adaptive_anc_mode_on);
        }
        this.cmdQueue.offer(packet);
        this.packetsByName.put(this.logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] data, byte status, int offset) {
        this.logger.d(this.logTag, "resp packet: " + HexUtils.bytesToHexString(data));
        RacePacket packet = this.packetsByName.get(this.logTag);
        if (this.mode == 12) {
            if (raceId != this.raceId || data.length < 9 || data[6] != 0 || data[7] != this.mode) {
                this.respSuccess = false;
                this.statusCode = -1;
                packet.setStatus(PacketStatusEnum.NotSend);
                return;
            }
        } else if (raceId != this.raceId || data.length < 13 || data[6] != 0 || data[12] != this.mode) {
            this.respSuccess = false;
            this.statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        AncAdaptiveSettings state = new AncAdaptiveSettings(this.mode, this.set_filter_highq, this.set_filter_highshelf, this.set_filter_high, this.set_filter_low);
        packet.setStatus(PacketStatusEnum.Success);
        this.respSuccess = true;
        this.statusCode = 0;
        this.controller.notifyFullAdaptiveAncStatus(data[6], state);
    }
}
