/*
 * Sends equaliser commands over a TAProtocol connection and turns property reads from the device
 * back into typed listener callbacks. Outgoing commands encode their arguments as byte arrays,
 * with enum ordinals for presets and low bytes for band levels. They hand these to the inherited
 * protocol as property reads, writes, subscriptions or unsubscriptions. Incoming reads arrive in
 * onPropertiesRead, which decodes Equaliser or EQPresets payloads and sends the result to every
 * registered observer. Both directions use the protocol and observers members inherited from
 * BaseTAService.
 */
package app.equalizer;

import android.content.Context;
import android.util.Log;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol;
import com.tellefen.tymappplatform.TAService.TAService.BaseTAService;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.ArrayList;
import java.util.HashMap;

public class EqualizerService extends BaseTAService<EqualizerListener> implements EqualizerCommands {

    /**
     * Forwards the context and protocol type to BaseTAService, with null as its third argument.
     */
    public EqualizerService(Context context, TAProtocol.ProtocolType protocol) {
        super(context, protocol, null);
    }

    /* ---------------------------------------------------------
     * Notify listeners
     * --------------------------------------------------------- */
    private void notifyEqSteps(DeviceInfo2 device,
                               TACommonDefinitions.EQStepsType steps,
                               TACommonDefinitions.EQSettingsType preset1,
                               TACommonDefinitions.EQSettingsType preset2) {
        // Each notify helper loops synchronously over observers, so a listener that throws stops
        // delivery to the rest. In notifyBands and notifyEqSteps the exception is caught by
        // onPropertiesRead, while from notifyProperties it propagates out.
        for (EqualizerListener listener : observers) {
            listener.onSteps(device, steps, preset1, preset2);
        }
    }

    private void notifyProperties(DeviceInfo2 device,
                                  HashMap<TAPropertyType, Object> properties) {
        for (EqualizerListener listener : observers) {
            listener.onProperties(device, properties);
        }
    }

    private void notifyBands(DeviceInfo2 device, int[] bands) {
        for (EqualizerListener listener : observers) {
            listener.onBands(device, bands);
        }
    }

    /**
     * The three connection callbacks take no action, so connecting starts no read or subscription
     * here.
     */
    public void onEqualiserConnected(DeviceInfo2 device) {
        // no-op
    }

    public void onEqualiserDisconnected(DeviceInfo2 device) {
        // no-op
    }

    public void onPresetsConnected(DeviceInfo2 device) {
        // no-op
    }

    /* ---------------------------------------------------------
     * Encoding helpers
     * --------------------------------------------------------- */
    private byte[] encodeStepsType(TACommonDefinitions.EQStepsType stepsType) {
        // The preset write is a leading zero byte followed by the step ordinal, so an EQStepsType
        // with ordinal 2 gives {0, 2}.
        return new byte[]{0, (byte) stepsType.ordinal()};
    }

    private byte[] encodeStepsAndSettings(TACommonDefinitions.EQStepsType stepsType,
                                          TACommonDefinitions.EQSettingsType settingsType) {
        // A two-byte payload of step ordinal then setting ordinal, so ordinals 1 and 3 give {1,
        // 3}.
        return new byte[]{(byte) stepsType.ordinal(), (byte) settingsType.ordinal()};
    }

    private byte[] toBytes(int[] bands) {
        byte[] val = new byte[bands.length];
        for (int i = 0; i < bands.length; i++) {
            // Keeps only the low 8 bits of each level: 12 stays 12, 300 becomes 44, and -1 becomes
            // byte 0xFF, which onPropertiesRead later reads back as 255. The output has the same
            // length as the input.
            val[i] = (byte) (bands[i] & 0xFF);
        }
        return val;
    }

    /* ---------------------------------------------------------
     * Commands
     * --------------------------------------------------------- */
    @Override
    public void setEqPreset(DeviceInfo2 device, TACommonDefinitions.EQStepsType presetsID) {
        byte[] value = encodeStepsType(presetsID);
        // Writes the {0, ordinal} payload to EQPresets, the same property setEqSteps writes with a
        // different layout.
        protocol.writeProperty(device, TAPropertyType.EQPresets, value);
    }

    @Override
    public void clearEqPresets(DeviceInfo2 device) {
        // Unsubscribes from EQPresets and writes no value to the device.
        protocol.unsubscribeProperty(device, TAPropertyType.EQPresets);
    }

    @Override
    public void getEqPresets(DeviceInfo2 device) {
        // A one-shot read, and a reply in onPropertiesRead reaches listeners as onSteps.
        protocol.readProperty(device, TAPropertyType.EQPresets);
    }

    @Override
    public void resetEqualiser(DeviceInfo2 device) {
        // Only subscribes to the Equaliser property; nothing is written or restored.
        protocol.subscribeProperty(device, TAPropertyType.Equaliser);
    }

    public void setPropertyValue(DeviceInfo2 device, TAPropertyType type, Integer value) {
        // Writes the boxed Integer as it is for any property type, unlike the byte-array encodings
        // the equaliser commands use.
        protocol.writeProperty(device, type, value);
    }

    public void requestProperty(DeviceInfo2 device, TAPropertyType type) {
        Log.d("DSPService", "equalizer");
        protocol.readProperty(device, type);
    }

    public void requestProperties(DeviceInfo2 device, ArrayList<TAPropertyType> data) {
        Log.d("DSPService", "equalizer");
        // Reads several properties in one call; a result map holding Equaliser or EQPresets is
        // decoded rather than passed through whole.
        protocol.readProperties(device, data);
    }

    @Override
    public void getEqualiser(DeviceInfo2 device) {
        // Issues the same read as requestEqualiser.
        protocol.readProperty(device, TAPropertyType.Equaliser);
    }

    @Override
    public void setEqSteps(DeviceInfo2 device,
                           TACommonDefinitions.EQStepsType steps,
                           TACommonDefinitions.EQSettingsType settings) {
        byte[] value = encodeStepsAndSettings(steps, settings);
        // Writes {steps ordinal, settings ordinal} to EQPresets, while the decoder in
        // onPropertiesRead indexes three bytes when reading this property.
        protocol.writeProperty(device, TAPropertyType.EQPresets, value);
    }

    @Override
    public void requestEqualiser(DeviceInfo2 device) {
        protocol.readProperty(device, TAPropertyType.Equaliser);
    }

    @Override
    public void setEqualiserBands(DeviceInfo2 device, int[] bands) {
        // Band levels go out as one byte per band, in array order.
        byte[] value = toBytes(bands);
        protocol.writeProperty(device, TAPropertyType.Equaliser, value);
    }

    @Override
    public void clearEqualiser(DeviceInfo2 device) {
        // Unsubscribes from Equaliser without writing anything.
        protocol.unsubscribeProperty(device, TAPropertyType.Equaliser);
    }

    @Override
    public void applyEqualiserBands(DeviceInfo2 device, int[] bands) {
        byte[] value = toBytes(bands);
        // Uses the same encoding and write as setEqualiserBands.
        protocol.writeProperty(device, TAPropertyType.Equaliser, value);
    }

    @Override
    public void resetEqPresets(DeviceInfo2 device) {
        // Only subscribes to EQPresets; no preset value is written.
        protocol.subscribeProperty(device, TAPropertyType.EQPresets);
    }

    /* ---------------------------------------------------------
     * Incoming properties
     * --------------------------------------------------------- */
    @Override
    public void onPropertiesRead(DeviceInfo2 device, HashMap<TAPropertyType, Object> properties) {
        // A null map is dropped, so no listener is called.
        if (properties == null) return;

        // Properties other than the equaliser ones are passed on as they are
        if (!properties.containsKey(TAPropertyType.Equaliser)
                && !properties.containsKey(TAPropertyType.EQPresets)) {
            notifyProperties(device, properties);
            return;
        }

        try {
            // When both keys are present, only Equaliser is decoded and the EQPresets value is not
            // reported.
            if (properties.containsKey(TAPropertyType.Equaliser)) {
                byte[] val = (byte[]) properties.get(TAPropertyType.Equaliser);
                int[] bands = new int[val.length];
                for (int i = 0; i < bands.length; i++) {
                    // Masking reads each byte as unsigned, so levels fall in 0..255; byte 0xF4
                    // (-12) becomes 244.
                    bands[i] = val[i] & 0xFF;
                }
                notifyBands(device, bands);
            } else {
                byte[] val = (byte[]) properties.get(TAPropertyType.EQPresets);
                // Uses the first three bytes as enum indexes directly: a step ordinal, then two
                // setting ordinals. For example, {1, 0, 2} maps to EQStepsType ordinal 1, then
                // EQSettingsType ordinals 0 and 2.
                notifyEqSteps(device,
                        TACommonDefinitions.EQStepsType.values()[val[0]],
                        TACommonDefinitions.EQSettingsType.values()[val[1]],
                        TACommonDefinitions.EQSettingsType.values()[val[2]]);
            }
        } catch (Exception e) {
            // A value that is not a byte[], is null, is too short or holds an out-of-range or
            // negative index ends here, as does a listener exception. The stack trace is printed,
            // and the map is not passed on through onProperties either.
            e.printStackTrace();
        }
    }
}
