/*
 * Collects shared enums for audio control, channels, buttons, EQ, OTA status, playback, scanning,
 * sources, pairing and errors, plus named constants. Nested enums are implicitly static, so code
 * names them as TACommonDefinitions.ANCMode and so on without an outer instance. The int and
 * String constants are compile-time constants copied into callers, while the Integer ones are
 * boxed objects read at run time.
 */
package com.tellefen.tymappplatform.utils;

public class TACommonDefinitions {

    /**
     * Constant order fixes each enum's ordinal() and values() positions, so inserting or
     * reordering constants changes those numbers for any code relying on them.
     */
    public enum ANCCommand {SetANCMode, SetANCLevel, SetMonitorLevel}

    public enum ANCMode {PBO, ANC, Monitor}

    public enum ChannelType {Party, MasterAsLeft, MasterAsRight}

    public enum CustomButtonActionType {
        BasicControls,
        ToneTouch,
        Alarm,
        VoiceControlActivation,
        OneTouchMusic,
        EQControl,
        GoogleVoiceAssistant,
        Alexa,
        None
    }

    public enum EQPresetType {EQPresetII, EQPresetIII}

    public enum EQSettingsType {Flat, Custom, Rock, Metal, Pop, HipHop, Electronic, Jazz}

    public enum EQStepsType {FLAT, EQStepsI, EQStepsII}

    public enum FrequencyType {Bass, Low, Mid, Upper, Treble}

    public enum MenuReset {DISPLAY, SYSTEM_TIMEOUT, SYSTEM_STANDBY, LP, HP, PEQ1, PEQ2, PEQ3, RGC, PHASE, POLARITY, TURNNING, VOLUME, PRESET_NAME, BRIGHTNESS}

    public enum OTAStatusType {NotStarted, OTAReady, Downloading, DownloadFinished, Validated, Activating, BTUpgradeFinish, MCUUpgrading, MCUUpgradeFinish, Paused, Error}

    public enum PlayBackStatusType {Playing, Pause, Stop}

    public enum ScanMode {LowPower, Balanced, LowLatency}

    public enum AudioSourceType {NotSource, Aux, USB, Bluetooth, RCA}

    public static final String SERVICES_KEY = "Services";

    public enum ShareMeStatusType {Disconnected, PairingMode, ConnectedAsMaster, ConnectedAsSlave}

    public enum TAErrorCode {
        TAErrorCodeNone,     //For no error
        TAErrorCodeGeneric, //Generic error
        TAErrorNotConnetToSystem
    }

    public enum TAPModeType {Standard, TP_Signal}

    public enum TAPlayStatus {Pause, Play, Stopped, Unknown}

    public enum TWSStatusType {Disconnected, TWSReconnecting, MasterPairing, SlavePairing, ConnectedAsMaster, ConnectedAsSlave, MasterMACAddressPairing}

    public static final String USE_TYPE_KEY = "USE_TYPE";
    public static final String KEY_MODE_NAME = "KEY_MODE";

    /**
     * Plain int constants given as literals; none is derived from another, so changing one affects
     * no other.
     */
    public static final int SCAN_RESULT_LIMIT = 5;
    public static final int RETRY_COUNT = 4;
    public static final int PACKET_HEADER_SIZE = 8;
    public static final int VOLUME_STEP_COUNT = 10;
    public static final int EQ_BAND_COUNT = 11;
    public static final int BUFFER_SIZE = 16;
    public static final int TIMEOUT_SECONDS = 21;
    public static final int RETRY_DELAY = 22;
    public static final int POLL_INTERVAL = 24;
    public static final int MAX_PAYLOAD = 25;
    public static final int MIN_PAYLOAD = 26;
    public static final int CHUNK_SIZE = 27;
    public static final int HEARTBEAT_INTERVAL = 28;
    public static final int PAGE_SIZE = 29;
    public static final int MAX_RETRIES = 30;
    public static final int LOG_LIMIT = 35;
    public static final int MAX_DEVICES = 46;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int FLAG_NONE = 4;
    public static final int CMD_GET_STATUS = 17;
    public static final int CMD_SET_MODE = 8;
    public static final int CMD_SET_LEVEL = 9;
    public static final int CMD_SET_VOLUME = 10;
    public static final int CMD_SET_PRESET = 12;
    /**
     * Autoboxed through Integer.valueOf, so these are not compile-time constants and callers read
     * them when the class initializes.
     */
    public static final Integer DEFAULT_MODE = 1;
    public static final Integer DEFAULT_OFF = 0;
    public static final Integer DEFAULT_LEVEL = 10;
    public static final Integer DEFAULT_OFF_ALIAS = DEFAULT_OFF;
    /**
     * Resolves through DEFAULT_OFF_ALIAS to DEFAULT_OFF, so all three refer to the same Integer
     * object holding 0 and == between them is true; this relies on static fields initializing in
     * textual order.
     */
    public static final Integer DEFAULT_OFF_ALIAS_TWO = DEFAULT_OFF_ALIAS;
    /**
     * Refers to the same object as DEFAULT_LEVEL, holding 10.
     */
    public static final Integer DEFAULT_LEVEL_ALIAS = DEFAULT_LEVEL;
}
