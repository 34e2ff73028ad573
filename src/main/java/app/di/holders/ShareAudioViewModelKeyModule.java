package app.di.holders;

/**
 * ActivityRetainedComponent holder; the module is referenced by text, not by class literal.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel_HiltModules.KeyModule"
)
public class ShareAudioViewModelKeyModule {
}
