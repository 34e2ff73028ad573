// Stand-in for CameraX (camera-core): a camera frame handed to an ImageAnalysis.Analyzer.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
