package app.di.holders;

/**
 * KeyModule goes with ActivityRetainedComponent; the string must follow any class rename by hand.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel_Body_HiltModules.KeyModule"
)
public class BatteryPreservationViewModelBodyKeyModule {
}
