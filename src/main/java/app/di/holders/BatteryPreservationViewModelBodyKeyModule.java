/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the KeyModule of
 * BatteryPreservationViewModel_Body into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel_Body_HiltModules.KeyModule"
)
public class BatteryPreservationViewModelBodyKeyModule {
}
