/*
 * Turns broadcast metadata into a QR code bitmap. buildUri produces the text, the shared
 * square-style builder gets colors for the current theme, and the rendered image is cast to an
 * Android Bitmap. Null metadata, or a URI that cannot be built, gives null.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

import android.graphics.Bitmap
import androidx.compose.ui.graphics.toArgb
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import javax.inject.Inject
import qrcode.QRCode

class QrCodeGenerator @Inject constructor() {
    /**
     * The builder is reused across calls, and each render sets both colors before building, so an
     * earlier theme does not carry over.
     */
    private val builder = QRCode.ofSquares()
        .withInnerSpacing(0)

    fun render(
        metadata: BroadcastItem.BroadcastAudioUri?,
        isDarkTheme: Boolean
    ): Bitmap? {
        return metadata
            ?.let {
                BroadcastAudioUri.buildUri(it)
            }
            ?.let {
                builder
                    .withBackgroundColor(
                        if (isDarkTheme) {
                            ThemeColors.black
                        } else {
                            ThemeColors.whiteSoft
                        }.toArgb()
                    )
                    .withColor(
                        if (isDarkTheme) {
                            ThemeColors.whitePure
                        } else {
                            ThemeColors.navyDark
                        }.toArgb()
                    )
                builder.build(it)
            }
            ?.let {
                it
                    .render()
                    .nativeImage() as Bitmap
            }
    }
}
