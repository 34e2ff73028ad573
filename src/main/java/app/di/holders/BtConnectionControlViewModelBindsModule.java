package app.di.holders;

/**
 * The btConnectionControl package segment is case-sensitive inside this string.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel_HiltModules.BindsModule"
)
public class BtConnectionControlViewModelBindsModule {
}
