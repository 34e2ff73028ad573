/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the KeyModule of
 * ListenToBroadcastViewModel into the ActivityRetainedComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel_HiltModules.KeyModule"
)
public class ListenToBroadcastViewModelKeyModule {
}
