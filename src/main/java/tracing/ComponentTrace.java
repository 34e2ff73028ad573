package tracing;

import android.os.Trace;

/**
 * Trace sections around component creation (missing from the tree; written from
 * TracingComponentRegistrar's calls), on the platform's android.os.Trace.
 */
final class ComponentTrace {
    private ComponentTrace() {
    }

    static void begin(String name) {
        Trace.beginSection(name);
    }

    static void end() {
        Trace.endSection();
    }
}
