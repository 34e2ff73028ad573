package app.di.holders;

/**
 * partymode BindsModule under ViewModelComponent, named by text only.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel_Body_HiltModules.BindsModule"
)
public class PartyModeViewModelBodyBindsModule {
}
