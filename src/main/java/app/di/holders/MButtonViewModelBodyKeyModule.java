package app.di.holders;

/**
 * KeyModule for MButtonViewModel_Body under ActivityRetainedComponent.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel_Body_HiltModules.KeyModule"
)
public class MButtonViewModelBodyKeyModule {
}
