/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

public final class QRCodeScannerPlaceholder {
}
