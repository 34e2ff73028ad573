package app.di.holders;

/**
 * KeyModule for couple.done; the compiler does not check this string.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel_Body_HiltModules.KeyModule"
)
public class CouplingDoneViewModelBodyKeyModule {
}
