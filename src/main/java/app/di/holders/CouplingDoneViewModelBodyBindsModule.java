package app.di.holders;

/**
 * BindsModule for couple.done under ViewModelComponent; named only by text.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel_Body_HiltModules.BindsModule"
)
public class CouplingDoneViewModelBodyBindsModule {
}
