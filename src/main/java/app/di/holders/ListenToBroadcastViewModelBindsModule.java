/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the BindsModule of
 * ListenToBroadcastViewModel into the ViewModelComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel_HiltModules.BindsModule"
)
public class ListenToBroadcastViewModelBindsModule {
}
