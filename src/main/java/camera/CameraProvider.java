package camera;

import android.content.Context;

import androidx.camera.camera2.internal.D_2;
import androidx.camera.core.H_2;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.F_2;
import androidx.camera.core.impl.f0_2;
import androidx.camera.core.internal.m_2;
import androidx.camera.core.z_2;

/**
 * Every call to a() builds a new D_2 from the six arguments, and nothing is cached. An
 * InitializationException from construction reaches the caller unchanged.
 */
public final class CameraProvider implements F_2.a_2 {
   @Override
   public final F_2 a(Context context, f0_2 threadConfig, z_2 cameraSelector, long timeout, H_2 coreConfig, m_2 internalConfig) throws InitializationException {
      return new D_2(context, threadConfig, cameraSelector, timeout, coreConfig, internalConfig);
   }
}
