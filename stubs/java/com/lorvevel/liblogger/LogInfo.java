// Replacement of the vendor SDK's log record (missing from the tree): text logs by level, and
// structured or binary logs aimed at one printer by name.
package com.lorvevel.liblogger;

public class LogInfo {
    public enum LogType { TEXT, STRUCTED_LOG, BINARY }

    private final LogType logType;
    private final String logLevelText;
    private final String tag;
    private final String text;
    private final byte[] raw;
    private final String targetPrinterName;
    private final long timeStamp = System.currentTimeMillis();

    public LogInfo(int level, String tag, String text) {
        this(LogType.TEXT, levelText(level), tag, text, null, null);
    }

    public LogInfo(int level, String tag, String text, boolean newFormat) {
        this(newFormat ? LogType.STRUCTED_LOG : LogType.TEXT, levelText(level), tag, text, null, null);
    }

    public LogInfo(String printerName, String tag, String text) {
        this(LogType.STRUCTED_LOG, "RAW", tag, text, null, printerName);
    }

    public LogInfo(String printerName, String tag, byte[] raw) {
        this(LogType.BINARY, "RAW", tag, "", raw, printerName);
    }

    private LogInfo(LogType type, String levelText, String tag, String text, byte[] raw, String printer) {
        this.logType = type;
        this.logLevelText = levelText;
        this.tag = tag == null ? "" : tag;
        this.text = text;
        this.raw = raw;
        this.targetPrinterName = printer;
    }

    private static String levelText(int level) {
        switch (level) {
            case LorvevelLogger.LOG_LEVEL_V: return "V";
            case LorvevelLogger.LOG_LEVEL_D: return "D";
            case LorvevelLogger.LOG_LEVEL_I: return "I";
            case LorvevelLogger.LOG_LEVEL_W: return "W";
            default: return "E";
        }
    }

    public LogType getLogType() { return logType; }
    public String getLogLevelText() { return logLevelText; }
    public String getTag() { return tag; }
    public String getText() { return text; }
    public byte[] getRaw() { return raw; }
    public String getTargetPrinterName() { return targetPrinterName; }
    public long getTimeStamp() { return timeStamp; }
}
