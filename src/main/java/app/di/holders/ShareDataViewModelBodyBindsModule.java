package app.di.holders;

/**
 * The setup package BindsModule under ViewModelComponent, named by text only.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel_Body_HiltModules.BindsModule"
)
public class ShareDataViewModelBodyBindsModule {
}
