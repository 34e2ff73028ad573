// Stand-in for CameraX (camera-core): the configuration handed to a CameraFactory.Provider.
package androidx.camera.core;

public final class CameraXConfig {
}
