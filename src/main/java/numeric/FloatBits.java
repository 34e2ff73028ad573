/*
 * Forwards to Float.intBitsToFloat, reading an int's IEEE 754 bit pattern as a float.
 */
package numeric;

import kotlin.PublishedApi;

public final class FloatBits {
    @PublishedApi
    public static final float intBitsToFloat(int value) {
        return Float.intBitsToFloat(value);
    }
}
