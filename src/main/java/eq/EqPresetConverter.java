package eq;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Turns an EQ preset's band values into the band array a device state keeps as its last sent
 * bands: the values in band order, in a new array, so a later edit of the preset does not change it.
 */
public final class EqPresetConverter {
    private EqPresetConverter() {
    }

    @NonNull
    public static int[] convert(@NonNull int[] bandValues) {
        return Arrays.copyOf(bandValues, bandValues.length);
    }
}
