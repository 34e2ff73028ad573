/*
 * Private constants: a limit of three, an open parenthesis and a regex matching a literal dot.
 */
package app.util;

import org.jetbrains.annotations.NotNull;

public final class StringConstants {
    private static final int MAX_PARTS = 3;

    @NotNull
    private static final String OPEN_PAREN = "(";

    @NotNull
    private static final String DOT_REGEX = "\\.";
}
