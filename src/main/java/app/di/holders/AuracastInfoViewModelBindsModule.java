package app.di.holders;

/**
 * A BindsModule paired with ViewModelComponent; the class name is not checked at compile time.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel_HiltModules.BindsModule"
)
public class AuracastInfoViewModelBindsModule {
}
