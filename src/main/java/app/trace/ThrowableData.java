/*
 * Captures a throwable's class name, localized message and processed stack trace, and builds the
 * same record for its cause chain.
 */
package app.trace;

public class ThrowableData {
    public final ThrowableData cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public ThrowableData(Throwable throwable, StackTraceProcessor stackTraceProcessor) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = stackTraceProcessor.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        // Recurses once per cause and reuses the same processor; the deepest record has a null
        // cause.
        this.cause = cause != null ? new ThrowableData(cause, stackTraceProcessor) : null;
    }
}
