/*
 * Non-instantiable helper whose one static method hands a Context to
 * MlKitContext.initializeIfNeeded.
 */
package mlkit;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.mlkit.common.sdkinternal.MlKitContext;

public class MlKitInitializer {
    private MlKitInitializer() {
        // no instance
    }

    public static void initialize(@NonNull Context context) {
        MlKitContext.initializeIfNeeded(context);
    }
}
