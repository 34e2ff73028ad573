// Translation SDK part missing from the tree: a captured screen as PNG bytes, written from LanguageManager and SydalioCore.uploadScreen.
package com.sydalio.android;

public class ScreenshotData {
    public final int width;
    public final int height;
    public final byte[] imageBytes;

    public ScreenshotData(int width, int height, byte[] imageBytes) {
        this.width = width;
        this.height = height;
        this.imageBytes = imageBytes;
    }
}
