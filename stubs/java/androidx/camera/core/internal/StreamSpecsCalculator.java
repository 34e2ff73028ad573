// Stand-in for CameraX (camera-core): handed to a CameraFactory.Provider.
package androidx.camera.core.internal;

public interface StreamSpecsCalculator {
}
