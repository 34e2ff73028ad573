// Stand-in for CameraX (camera-core): base of the use cases that ProcessCameraProvider binds.
package androidx.camera.core;

public abstract class UseCase {
    UseCase() {
    }
}
