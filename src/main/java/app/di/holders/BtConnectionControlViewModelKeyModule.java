package app.di.holders;

/**
 * ActivityRetainedComponent holder; the mixed-case package name must match exactly.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel_HiltModules.KeyModule"
)
public class BtConnectionControlViewModelKeyModule {
}
