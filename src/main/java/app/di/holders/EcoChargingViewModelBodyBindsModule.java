package app.di.holders;

/**
 * ecocharging BindsModule; the lowercase package segment must match the real one.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel_Body_HiltModules.BindsModule"
)
public class EcoChargingViewModelBodyBindsModule {
}
