package app.trace;

/**
 * Turns a stack trace into the one that is kept (missing from the tree; written from
 * StackTraceTrimmer and ThrowableData).
 */
public interface StackTraceProcessor {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
