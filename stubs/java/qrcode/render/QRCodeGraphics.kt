// Replacement of qrcode-kotlin for Android: the pixels of a rendered QR code, handed out as an android.graphics.Bitmap.
package qrcode.render

import android.graphics.Bitmap

class QRCodeGraphics(private val width: Int, private val height: Int) {
    private val pixels = IntArray(width * height)

    internal fun fill(color: Int) {
        pixels.fill(color)
    }

    internal fun fillRect(x: Int, y: Int, rectWidth: Int, rectHeight: Int, color: Int) {
        for (row in y until minOf(y + rectHeight, height)) {
            pixels.fill(color, row * width + x, row * width + minOf(x + rectWidth, width))
        }
    }

    /** A new ARGB_8888 bitmap of the pixels drawn so far. */
    fun nativeImage(): Any {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
