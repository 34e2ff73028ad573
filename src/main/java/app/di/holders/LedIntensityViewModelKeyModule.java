package app.di.holders;

/**
 * The light package KeyModule, registered under ActivityRetainedComponent by name.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel_HiltModules.KeyModule"
)
public class LedIntensityViewModelKeyModule {
}
