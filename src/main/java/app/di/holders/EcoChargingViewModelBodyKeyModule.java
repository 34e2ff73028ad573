package app.di.holders;

/**
 * KeyModule for ecocharging under ActivityRetainedComponent; not checked at compile time.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel_Body_HiltModules.KeyModule"
)
public class EcoChargingViewModelBodyKeyModule {
}
