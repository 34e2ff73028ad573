/*
 * Declares the equaliser operations a client can send to a device, each taking the target
 * DeviceInfo2. In EqualizerService they become reads, writes, subscriptions or unsubscriptions of
 * the Equaliser and EQPresets properties. Bands pass as int arrays, and presets pass as step and
 * setting enum values.
 */
package app.equalizer;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;

public interface EqualizerCommands {
    public void getEqualiser(DeviceInfo2 device);
    public void setEqSteps(DeviceInfo2 device, TACommonDefinitions.EQStepsType eqBands1, TACommonDefinitions.EQSettingsType eqBands2);
    public void requestEqualiser(DeviceInfo2 device);
    public void setEqualiserBands(DeviceInfo2 device, int[] bands);
    public void clearEqualiser(DeviceInfo2 device);
    public void applyEqualiserBands(DeviceInfo2 device, int[] bands);
    public void resetEqualiser(DeviceInfo2 device);
    public void setEqPreset(DeviceInfo2 device,TACommonDefinitions.EQStepsType presetsID);
    public void getEqPresets(DeviceInfo2 device);
    public void clearEqPresets(DeviceInfo2 device);
    public void resetEqPresets(DeviceInfo2 device);
}
