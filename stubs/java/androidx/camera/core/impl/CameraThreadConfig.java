// Stand-in for CameraX (camera-core): the threads handed to a CameraFactory.Provider.
package androidx.camera.core.impl;

public abstract class CameraThreadConfig {
}
