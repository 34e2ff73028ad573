// Stand-in for CameraX (camera-core): the source of the device's cameras, made by its Provider.
package androidx.camera.core.impl;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.internal.StreamSpecsCalculator;

public interface CameraFactory {
    interface Provider {
        CameraFactory newInstance(Context context, CameraThreadConfig threadConfig, CameraSelector availableCamerasSelector,
                long availabilityCheckTimeout, CameraXConfig cameraXConfig, StreamSpecsCalculator streamSpecsCalculator)
                throws InitializationException;
    }
}
