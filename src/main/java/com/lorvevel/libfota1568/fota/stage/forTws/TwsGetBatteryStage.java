/*
 * Asks the device for one role's battery level and checks it against the threshold from callbacks.
 * onStart queues a single SetFotaConfigCommand carrying the role byte and files it under tag.
 * handleResponse looks the command up by that key, so onStart must run first. A status 0x00 reply
 * decides pass or fail from the reported level. A status 0x02 reply passes the check and ends the
 * stage without a level.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import app.fota.command.SetFotaConfigCommand;
import app.util.bytes.HexUtils;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import java.util.Locale;

public class TwsGetBatteryStage extends FotaBaseStage {

    private byte batteryRole = 0;
    private byte pendingFlag = 0x00;

    private static final int defaultValue = 70;

    public TwsGetBatteryStage(FotaStateCallbacks cb, byte eBatRole) {
        super(cb);
        batteryRole = eBatRole;
        expectedRaceType = 0x5D;
        ignoredRaceType = 0x5B;
        tag = "00_TwsGetBattery";
    }

    @Override
    public final void onStart() {
        Log2.d("","fota_step = Get Battery; role: " + HexUtils.byteToHex(batteryRole));
        byte[] id = {batteryRole};
        RacePacket cmd = new SetFotaConfigCommand(id);
        commandId = cmd.getRaceId();
        pendingQueue.offer(cmd);
        packetsByKey.put(tag, cmd);
    }

    @Override
    public final boolean handleResponse(int responseId, byte[] content, byte statusCode, int raceType) {
        RacePacket packet = packetsByKey.get(tag);

        switch (statusCode) {
            case 0x00:
                if (packet.isRespStatusSuccess()) {
                    return false;
                    // violation: we already marked success once, don't do it again
                }
                // Nine bytes are needed to read the role at offset 7 and the level at offset 8.
                if (content == null || content.length < 9) {
                    return false;
                }
                if (content[1] == (byte) 0x5B) {
                    return false; // ignore responses carrying race type 0x5B
                }

                packet.setIsRespStatusSuccess();
                byte agentOrClient = content[7];
                byte batteryStatus = content[8];

                // Masks the byte to an unsigned 0..255 value, so a raw 0xC8 gives 200 rather than
                // -56.
                int batLevel = batteryStatus & 0xff;

                // A level below the threshold records the failure three ways: the callback flag,
                // batteryLow and BATTERY_LEVEL_LOW. A level equal to the threshold passes.
                if(batLevel < callbacks.getBatteryThreshold()) {
                    callbacks.setBatteryCheckPassed(false);
                    batteryLow = true;
                    failureReason = LorvevelFotaErrorEnum.BATTERY_LEVEL_LOW;
                } else {
                    callbacks.setBatteryCheckPassed(true);
                }

                Log2.d(tag, String.format(Locale.US, "state = agentOrClient: %d; batteryStatus: %d", agentOrClient, batteryStatus));

                callbacks.onBatteryStatus(agentOrClient, batLevel);
                return true;
            // Counts as success without reading any content.
            case 0x02:
                packet.setIsRespStatusSuccess();
                stageDone = true;
                callbacks.setBatteryCheckPassed(true);
                return true;
            default:
                return false;
        }
    }
}
