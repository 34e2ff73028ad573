// Stand-in for CameraX (camera-core): the metadata of a camera frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
