/*
 * halt exits the process with the given status. The throw only runs if System.exit returns, and it
 * gives the Void method an ending without a return.
 */
package app.process;

import kotlin.internal.InlineOnly;

public final class ProcessHalter {

    @InlineOnly
    private static final Void halt(int status) {
        System.exit(status);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
