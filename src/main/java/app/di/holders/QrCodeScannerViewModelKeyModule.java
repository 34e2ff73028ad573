package app.di.holders;

/**
 * String reference to the qrcode KeyModule; a rename is not caught at compile time.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel_HiltModules.KeyModule"
)
public class QrCodeScannerViewModelKeyModule {
}
