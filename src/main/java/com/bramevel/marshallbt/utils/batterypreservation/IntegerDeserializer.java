/*
 * Parses a JSON value as text and turns it into an Integer with Integer.decode, so decimal, hex
 * and octal forms are all accepted.
 */
package com.bramevel.marshallbt.utils.batterypreservation;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.jetbrains.annotations.Nullable;

/**
 * Deserializer for integers written as JSON strings, decimal or hex (see {@link Integer#decode}).
 */
@StabilityInferred(parameters = 0)
public final class IntegerDeserializer implements JsonDeserializer<Integer> {

    @Override
    @Nullable
    public Integer deserialize(@Nullable JsonElement json, @Nullable Type typeOfT, @Nullable JsonDeserializationContext context) {
        String input = json != null ? json.getAsString() : null;
        // A missing element gives null instead of an exception.
        if (input == null) {
            return null;
        }
        // For example "0x1F" gives 31, "010" gives 8 and "-5" gives -5. Text that is not a number
        // makes decode throw NumberFormatException.
        return Integer.decode(input);
    }

}
