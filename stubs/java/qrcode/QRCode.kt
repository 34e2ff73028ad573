// Replacement of qrcode-kotlin for Android: the matrix comes from the served ZXing encoder, drawn into an android.graphics.Bitmap.
package qrcode

import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import qrcode.render.QRCodeGraphics

class QRCode internal constructor(
    private val data: String,
    private val squareSize: Int,
    private val color: Int,
    private val backgroundColor: Int,
    private val innerSpacing: Int
) {
    /**
     * One square of [squareSize] pixels a module, no margin around the code. A dark module is
     * drawn in [color], inset by [innerSpacing] on each side; the rest is [backgroundColor].
     */
    fun render(): QRCodeGraphics {
        val matrix = Encoder.encode(data, ErrorCorrectionLevel.L, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")).matrix
        val graphics = QRCodeGraphics(matrix.width * squareSize, matrix.height * squareSize)
        graphics.fill(backgroundColor)
        val inner = squareSize - 2 * innerSpacing
        for (row in 0 until matrix.height) {
            for (column in 0 until matrix.width) {
                if (matrix.get(column, row).toInt() == 1) {
                    graphics.fillRect(column * squareSize + innerSpacing, row * squareSize + innerSpacing, inner, inner, color)
                }
            }
        }
        return graphics
    }

    companion object {
        internal const val DEFAULT_SQUARE_SIZE = 25

        @JvmStatic
        fun ofSquares(): QRCodeBuilder = QRCodeBuilder()
    }
}
