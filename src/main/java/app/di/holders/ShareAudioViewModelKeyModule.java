/*
 * Empty class whose AggregatedDeps annotation makes Hilt install ShareAudioViewModel's KeyModule
 * into the ActivityRetainedComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel_HiltModules.KeyModule"
)
public class ShareAudioViewModelKeyModule {
}
