package app.di.holders;

/**
 * BindsModule for the light package under ViewModelComponent, named only by string.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel_HiltModules.BindsModule"
)
public class LedIntensityViewModelBindsModule {
}
