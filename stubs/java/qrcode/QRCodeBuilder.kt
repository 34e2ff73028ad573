// Replacement of qrcode-kotlin for Android: collects the look of a QR code, then builds it for the given data.
package qrcode

class QRCodeBuilder internal constructor() {
    private var color: Int = 0xFF000000.toInt()
    private var backgroundColor: Int = 0xFFFFFFFF.toInt()
    private var innerSpacing: Int = 0

    fun withColor(color: Int): QRCodeBuilder = apply { this.color = color }

    fun withBackgroundColor(backgroundColor: Int): QRCodeBuilder = apply { this.backgroundColor = backgroundColor }

    fun withInnerSpacing(innerSpacing: Int): QRCodeBuilder = apply { this.innerSpacing = innerSpacing }

    fun build(data: String): QRCode =
        QRCode(data, QRCode.DEFAULT_SQUARE_SIZE, color, backgroundColor, innerSpacing)
}
