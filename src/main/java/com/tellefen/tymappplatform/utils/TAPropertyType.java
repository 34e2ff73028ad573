/*
 * Enumerates property identifiers, grouped by the section comments into display and system
 * settings, filters, phase and volume, board details, battery, tracks, presets, resets, OTA,
 * features, audio, errors, ShareMe and a final Unknown. No constant carries an explicit code or
 * field, so each is known only by its name and its position in values().
 */
package com.tellefen.tymappplatform.utils;

/**
 * Adding or moving a constant shifts the ordinal of every constant after it, which matters for any
 * code that stores or compares ordinal() values.
 */
public enum TAPropertyType {
    // ================== Display and system configuration ==================
    Display, Timeout, Standby, Brightness,

    // ================== LowPass filter ==================
    LPOnOff, LowPassFreq, LowPassSlope,

    // ================== PEQ 1 filter ==================
    PEQ1OnOff, EQ1Freq, EQ1Boost, EQ1QFactor,

    // ================== PEQ 2 filter ================
    PEQ2OnOff, EQ2Freq, EQ2Boost, EQ2QFactor,

    // ================== PEQ 3 filter ==================
    PEQ3OnOff, EQ3Freq, EQ3Boost, EQ3QFactor,

    // ================== RGC filter ==================
    RGCOnOff, RGCFreq, RGCSlope,

    // ================== Phase ==================
    Volume, Phase, Polarity, Turning,

    // ================== Board info ================
    ModelNumber, SerialNumber, HardwareNumber, SoftwareVersion,

    // ================== battery status info ================
    Battery, AudioControlStatus,

    // ================== track info ================
    NextPrev, CurrentTrackInfo,

    // ================== preset ================
    Preset1Load, Preset2Load, Preset3Load, Preset4Load,
    /**
     * The preset group declares four load constants but only three save and three name constants.
     */
    Preset1Save, Preset2Save, Preset3Save,
    PresetName1, PresetName2, PresetName3,

    // ================== reset ================
    FactoryReset, ScreenOff,
    RstDisplay, RstTimeout, RstStandby, RstLpf, RstHpf, RstPEQ1, RstPEQ2, RstPEQ3, RstRGC,
    RstPhase, RstPolarity, RstTurning, RstVolume, RstPresetName, RstBrightness,

    // ================== OTA identifier ================
    OtaDfu, OtaRead, OtaWrite,

    // ================== feature ================
    Feature, DataCollection, ITagVoice, TonesEQ, PowerStatus, TrueWireless, DeviceInformation, Equaliser, EQPresets,
    AudioSource, AudioPlayback, AudioANC,

    // ================== audio identifier ================
    VoiceANC, AudioPowerSound, AudioMediaSound, AudioANCSound, AudioConfigButtonSound, DeviceIdentifier,

    // ================== identifier ================
    ActionAndNotify, CurrentTime,   Alarm,

    // ================== error ================
    WriteError, WriteOTAError, PlaySongTrackInfo,AutoOffTimer,FunctionConfiguration,

    // ================== ShareMe ================
    ShareMe,
    // ================== unknown ================
    Unknown,
}
