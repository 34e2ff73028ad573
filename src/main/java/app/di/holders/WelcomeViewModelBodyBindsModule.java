package app.di.holders;

/**
 * The welcome package BindsModule; this class carries nothing beyond the annotation.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel_Body_HiltModules.BindsModule"
)
public class WelcomeViewModelBodyBindsModule {
}
