/*
 * Empty class whose AggregatedDeps annotation makes Hilt install ShareAudioViewModel's BindsModule
 * into the ViewModelComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel_HiltModules.BindsModule"
)
public class ShareAudioViewModelBindsModule {
}
