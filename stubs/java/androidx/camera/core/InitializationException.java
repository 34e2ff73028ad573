// Stand-in for CameraX (camera-core): thrown when a camera cannot be set up.
package androidx.camera.core;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
