package numeric;

import kotlin.U_2;

public final class FloatBits {
    @U_2
    public static final float intBitsToFloat(int value) {
        return Float.intBitsToFloat(value);
    }
}
