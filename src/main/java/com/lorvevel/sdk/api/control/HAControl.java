package com.lorvevel.sdk.api.control;

import androidx.annotation.Nullable;

import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.sdk.api.message.LorvevelBeamformingSetting;
import com.lorvevel.sdk.api.message.LorvevelHaAEASetting;
import com.lorvevel.sdk.api.message.LorvevelHaAfcSetting;
import com.lorvevel.sdk.api.message.LorvevelHaAudiogramInfo;
import com.lorvevel.sdk.api.message.LorvevelHaCoarseUserEQInfo;
import com.lorvevel.sdk.api.message.LorvevelHaCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelHaHowlingDetectionSetting;
import com.lorvevel.sdk.api.message.LorvevelHaInrSetting;
import com.lorvevel.sdk.api.message.LorvevelHaMixModeSetting;
import com.lorvevel.sdk.api.message.LorvevelHaMpoAdjustmentSetting;
import com.lorvevel.sdk.api.message.LorvevelHaPuretoneSetting;
import com.lorvevel.sdk.api.message.LorvevelHaSpecificModeSetting;
import com.lorvevel.sdk.api.message.LorvevelHaStatus;
import com.lorvevel.sdk.api.message.LorvevelHaUserEQSetting;
import com.lorvevel.sdk.api.message.LorvevelHaVolumeLevelSetting;
import com.lorvevel.sdk.api.message.LorvevelVividPtGainTable;

/**
 * The interface of HA control.
 */
public interface HAControl extends LorvevelBaseControl {

    /**
     * Get Lorvevel HA manager.
     *
     * @return lorvevelHaMgr LorvevelHaMgr object
     */
    LorvevelHaMgr getLorvevelHaMgr();

    /**
     * Set the default EQ frequencies and gains used by the HA EQ utilities.
     *
     * @param freqs Default EQ frequency.
     * @param gains Default EQ gain.
     */
    void setHaEQUtilsFreqs(double[] freqs, double[] gains);

    /**
     * <h3> For general modes in controls </H3>
     * Get the On/Off state of hear through.
     *
     * @param listener receive the response from device.
     */
    void getHearThroughSwitchOnOff(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For general modes in controls </H3>
     * Set the On/Off state of hear through.
     *
     * @param onOff    1: switch on; 0: switch off
     * @param listener receive the response from device.
     */
    void setHearThroughSwitchOnOff(int onOff, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the WNR on/off status
     *
     * @param listener receive the response from device.
     */
    void getWnrOnOff(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the WNR on/off status
     *
     * @param wnrOnOff    1: WNR on; 0: WNR off
     * @param listener receive the response from device.
     */
    void setWnrOnOff(int wnrOnOff, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the setting of the currently running specific mode.
     *
     * @param listener receive the response from device.
     */
    void getRunningSpecificModeSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get a full name string of the specific mode.
     *
     * @param modeindex    the index of the specific mode.
     * @param listener receive the response from device.
     */
    void getSpecificModeName(int modeindex, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get specific mode parameters from device.
     *
     * @param modeindex    the index of the specific mode.
     * @param listener receive the response from device.
     */
    void getSpecificModeSetting(int modeindex, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set specific mode parameters to device.
     *
     * @param setting    the parameters of specific mode.
     * @param listener   receive the response from device.
     */
    void setSpecificModeSetting(LorvevelHaSpecificModeSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get bit map of HearThrough Hardware Switch Mode
     *
     *  @param listener receive the response from device.
     */
    void getHearThroughMode(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set bit of device when user change the mode
     *
     *  @param switchIndex the mode from user
     *  @param listener receive the response from device.
     */
    void setHearThroughMode(int switchIndex, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set Mic control channel
     *
     *  @param channel the new mic channel
     *  @param listener receive the response from device.
     */
    void setHaMicControlChannel(int channel, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the Mic control channel from device
     *
     *  @param listener receive the response from device.
     */
    void getHaMicControlChannel(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set Mix mode setting
     *
     *  @param setting the mix mode setting to device
     *  @param listener receive the response from device.
     */
    void setMixModeSetting(LorvevelHaMixModeSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get Mix mode setting from device
     *
     *  @param listener receive the response from device.
     */
    void getMixModeSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set in-ear detection on/off
     *
     *  @param onOff enable or disable in-ear detection. 1: on; 0: off
     *  @param listener receive the response from device.
     */
    void setInearDetectionOnOff(int onOff, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the in-ear detection on/off status
     *
     *  @param listener receive the response from device.
     */
    void getInearDetectionOnOff(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the user EQ to the device.
     *
     *  @param setting the user EQ setting.
     *  @param listener receive the response from device.
     */
    void setHaUserEQSetting(LorvevelHaUserEQSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Restore specific mode parameters to device`s default value.
     *
     * @param setType    the type of restore.
     * @param listener receive the response from device.
     */
    void restoreHearingAidSetting(int setType, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the user EQ from device
     *
     * @param listener receive the response from device.
     */
    void getHaUserEQSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the coarse user EQ information to device.
     *
     *  @param setting   the value will send to device.
     *  @param listener   A listener that receive information from device.
     */
    void setHaCoarseUserEQInfo(LorvevelHaCoarseUserEQInfo setting, @Nullable LorvevelDeviceListener listener);

    /**
     * Get the coarse user EQ information from device.
     *
     * @param listener receive the response from device.
     */
    void getHaCoarseUserEQInfo(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set Pure tone generator
     *
     *  @param setting   the pure tone generator setting.
     *  @param listener   A listener that receive information from device.
     */
    void setPuretoneGenerator(LorvevelHaPuretoneSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get Pure tone generator
     *
     *  @param listener   A listener that receive information from device.
     */
    void getPuretoneGenerator(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * get the status of Hearing Tuning Mode. (For HA)
     *
     * @param listener  A listener that receive Hearing Tuning Mode status from device.
     */
    void getHearingTuningModeStatus(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * set the status of Hearing Tuning Mode. (For HA)
     *
     * @param status Hearing Tuning Mode status need to be set to device.
     * @param listener  A listener that receive the response from device.
     */
    void setHearingTuningModeStatus(LorvevelHaStatus status, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * get MPO adjustment data set from device.
     *
     * @param listener  A listener that receive MPO adjustment information from device.
     */
    void getMpoAdjustment(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * set MPO adjustment data set to device.(For tuner)
     *
     * @param deviceMpoAdjustmentSetting MPO adjustment data set need to be set to device.
     * @param listener  A listener that receive the response from device.
     */
    void setMpoAdjustment(LorvevelHaMpoAdjustmentSetting deviceMpoAdjustmentSetting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * calculate the hearing aid compensation table.
     *
     * @param audiogramInfo  The audiogram information need to calculate the compensation.
     * @param listener  Get the result of compensation table.
     */
    void calculateHearingAidCompensation(LorvevelHaAudiogramInfo audiogramInfo, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * save the client hearing aid compensation infomation to device.
     *
     * @param compensationInfo  All the information related to the client compensation.
     * @param listener  A listener that receive the response from device.
     */
    void saveHearingAidCompensation(LorvevelHaCompensationInfo compensationInfo, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * calculate HLC result by a prescription.
     *
     * @param inputFreq        array of input frequency for pure tone calculation.
     * @param prescription pre-scription for HLC algorithm.
     *
     * @return An array of HLC result table.
     */
    int[][] calculateHlcWithFakePrescription(int[] inputFreq, double[] prescription);

    /**
     * <h3> For AB169x </H3>
     * transform the filter parameter table to HLC index data.
     *
     * @param leftFilterData filter parameter table for left channel.
     * @param rightFilterData filter parameter table for right channel.
     *
     * @return A byte array of HLC index data.
     */
    byte[] transformHlcToNvKeyData(int[] leftFilterData, int[] rightFilterData);

    /**
     * <h3> For AB169x </H3>
     * Gets the On/Off state of sidetone.
     *
     * @param listener A listener that receive boolean from device.
     */
    void getSidetoneSwitchOnOff(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the On/Off state of sidetone.
     *
     * @param onOff    1: switch on; 0: switch off
     * @param listener A listener that receive the response from device.
     */
    void setSidetoneSwitchOnOff(int onOff, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Gets the On/Off state of sidetone WNR.
     *
     * @param listener A listener that receive boolean from device.
     */
    void getSidetoneWnrOnOff(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the On/Off state of sidetone WNR.
     *
     * @param onOff    1: switch on; 0: switch off
     * @param listener A listener that receive the response from device.
     */
    void setSidetoneWnrOnOff(int onOff, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set specific mode parameters to device, for sidetone
     *
     * @param setting     the parameters of specific mode.
     * @param listener    A listener that receive the response from device.
     */
    void setSidetoneSpecificModeSetting(LorvevelHaSpecificModeSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the setting of the currently running specific mode used for sidetone.
     *
     * @param listener A listener that receive the response from device.
     */
    void getSidetoneRunningSpecificModeSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get specific mode parameters from device, reserved for sidetone
     *
     * @param modeIndex    the index of the specific mode.
     * @param listener A listener that receive the ha specific mode setting information from device.
     */
    void getSidetoneSpecificModeSetting(int modeIndex, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Restore sidetone ha specific mode parameters to device`s default value.
     *
     * @param setType    the type of restore.
     * @param listener A listener that receive the response from device.
     */
    void restoreSidetoneSetting(int setType, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * To get AFC setting.
     *
     * @param listener A listener that receive the response from device.
     */
    void getAfcSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * To set AFC setting.
     *
     * @param config   An instance of LorvevelHaAfcSetting class.
     * @param listener A listener that receive the response from device.
     */
    void setAfcSetting(LorvevelHaAfcSetting config, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * To get beamforming status.
     *
     * @param listener A listener that receive the beamforming setting (HA) from device.
     */
    void getBeamformingSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * Send beamforming parameters to the device; the counterpart of getBeamformingSetting. The
     * device's reply comes back through the listener. setSidetoneBeamformingSetting takes the same
     * setting type for the sidetone path, so pick the method by path, not by setting type.
     */
    void setBeamformingSetting(LorvevelBeamformingSetting config, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * To get beamforming status used for sidetone.
     *
     * @param listener A listener that receive the beamforming setting (HA) from device.
     */
    void getSidetoneBeamformingSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set beamforming parameters for sidetone
     *
     * @param setting     the parameters needed for beamforming.
     * @param listener A listener that receive the response from device.
     */
    void setSidetoneBeamformingSetting(LorvevelBeamformingSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * To get the sidetone AFC setting
     *
     * @param listener A listener that receive the response from device.
     */
    void getSidetoneAfcSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the sidetone AFC setting
     *
     * @param config   An instance of LorvevelHaAfcSetting class.
     * @param listener A listener that receive the response from device.
     */
    void setSidetoneAfcSetting(LorvevelHaAfcSetting config, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the audiogram of the device.
     *
     * @param listener A listener that receive Audiogram from device.
     */
    void getAudiogramInfo(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the AEA setting.
     *
     * @param listener A listener that receive device response .
     */
    void getAEASetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the AEA setting.
     *
     * @param config   An instance of LorvevelHaAEASetting class.
     * @param listener A listener that receive device response .
     */
    void setAEASetting(LorvevelHaAEASetting config, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the test mode status.
     *
     * @param mode     the test mode status.
     * @param listener A listener that receive device response .
     */
    void setTestModeStatus(int mode, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the test mode status.
     *
     * @param listener A listener that receive device response .
     */
    void getTestModeStatus(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3>  For AB169x </H3>
     * Set the On/Off state for hearing test mode.
     *
     * @param onOff 0: off, 1: on.
     * @param listener A listener that receive device response.
     */
    void setHearingTestModeSwitchOnOff(int onOff, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3>  For AB169x </H3>
     * Get the On/Off state for hearing test mode.
     *
     * @param listener A listener that receive device response.
     */
    void getHearingTestModeSwitchOnOff(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set INR settings.
     *
     * @param setting  The INR setting need to be set to device.
     * @param listener A listener that receive device response .
     */
    void setInrSetting(LorvevelHaInrSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get INR settings.
     *
     * @param listener A listener that receive device response .
     */
    void getInrSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the maximum count of gain table.
     *
     * @param listener A listener that receive maximum count of gain table .
     */
    void getVividPtGainTableMaxCount(@Nullable  LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get gain table set from device.
     *
     * @param listener A listener that receive the gain table .
     */
    void getVividPtGainTable(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set gain table set to device.
     *
     * @param vividPtGainTable the gain table data.
     * @param listener A listener that receive device response .
     */
    void setVividPtGainTable(LorvevelVividPtGainTable vividPtGainTable, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the VividPT mode
     *
     * @param mode         the VividPT mode.
     * @param listener A listener that receive device response .
     */
    void setVividPtMode(int mode, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the VividPT mode
     *
     * @param listener A listener that receive device response .
     */
    void getVividPtMode(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the on/off status of LD-NR
     *
     * @param listener A listener that receive device response .
     */
    void getVividPtLdnrSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the speaker reference table.
     *
     * @param listener A listener that receive device response .
     */
    void getSpeakerRefTable(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set LD-NR on or off
     *
     * @param config   The on/off switch status of LD-NR
     * @param listener A listener that receive device response .
     */
    void setVividPtLdnrSetting(int config, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set the on/off status of VividPT AFC
     *
     * @param config   The on/off switch status of VividPT AFC
     * @param listener A listener that receive device response .
     */
    void setVividPtAfcSetting(int config, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get the on/off status of VividPT AFC
     *
     * @param listener A listener that receive device response .
     */
    void getVividPtAfcSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set mute or unmute status.
     *
     * @param onOff    mute or unmute.
     * @param listener A listener that receive the response from device.
     */
    void setMuteStatus(LorvevelHaStatus onOff, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set Howling Detection on or off.
     *
     * @param howlingDetection Object of Howling Detection on/off status.
     * @param listener       A listener that receive the response from device.
     */
    void setHowlingDetectionSetting(LorvevelHaHowlingDetectionSetting howlingDetection, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Get Howling detection on/off status from the device.
     *
     * @param listener A listener that receive the response from device.
     */
    void getHowlingDetectionSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set volume level value.
     *
     * @param setting  Object of volume level value.
     * @param listener A listener that receive the response from device.
     */
    void setVolumeLevelSetting(LorvevelHaVolumeLevelSetting setting, @Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Query volume level info from device.
     *
     * @param listener A listener that receive the response from device.
     */
    void getVolumeLevelSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Query volume level info from device, for sidetone.
     *
     * @param listener A listener that receive the response from device.
     */
    void getSidetoneVolumeLevelSetting(@Nullable LorvevelDeviceListener listener);

    /**
     * <h3> For AB169x </H3>
     * Set volume level value, for sidetone.
     *
     * @param setting  Object of volume level value.
     * @param listener A listener that receive the response from device.
     */
    void setSidetoneVolumeLevelSetting(LorvevelHaVolumeLevelSetting setting, @Nullable LorvevelDeviceListener listener);
}
