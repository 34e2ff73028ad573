package app.di.holders;

/**
 * Empty class; the ViewModelComponent binding is named only by this string.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel_HiltModules.BindsModule"
)
public class ShareAudioViewModelBindsModule {
}
