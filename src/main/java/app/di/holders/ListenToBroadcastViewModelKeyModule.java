package app.di.holders;

/**
 * KeyModule under ActivityRetainedComponent; renaming the ViewModel requires updating this string.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel_HiltModules.KeyModule"
)
public class ListenToBroadcastViewModelKeyModule {
}
