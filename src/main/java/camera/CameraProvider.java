package camera;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.internal.StreamSpecsCalculator;
import androidx.camera.core.CameraSelector;

/**
 * Every call to newInstance() builds a new Camera2CameraFactory from the six arguments, and nothing is cached. An
 * InitializationException from construction reaches the caller unchanged.
 */
public final class CameraProvider implements CameraFactory.Provider {
   @Override
   public final CameraFactory newInstance(Context context, CameraThreadConfig threadConfig, CameraSelector cameraSelector, long timeout, CameraXConfig coreConfig, StreamSpecsCalculator internalConfig) throws InitializationException {
      return new Camera2CameraFactory(context, threadConfig, cameraSelector, timeout, coreConfig, internalConfig);
   }
}
