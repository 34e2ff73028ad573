// Stand-in for CameraX (camera-camera2): the stand-in device's camera factory; it opens no camera.
package androidx.camera.camera2.internal;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.internal.StreamSpecsCalculator;

public final class Camera2CameraFactory implements CameraFactory {
    public Camera2CameraFactory(Context context, CameraThreadConfig threadConfig, CameraSelector availableCamerasSelector,
            long availabilityCheckTimeout, CameraXConfig cameraXConfig, StreamSpecsCalculator streamSpecsCalculator)
            throws InitializationException {
    }
}
