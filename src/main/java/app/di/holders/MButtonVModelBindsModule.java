package app.di.holders;

/**
 * The MButtonVModel name is taken as written and must match the class exactly.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel_HiltModules.BindsModule"
)
public class MButtonVModelBindsModule {
}
