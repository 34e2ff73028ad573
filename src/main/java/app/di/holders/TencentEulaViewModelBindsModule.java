package app.di.holders;

/**
 * BindsModule in the welcome.tencent subpackage; the full path must match exactly.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModel_HiltModules.BindsModule"
)
public class TencentEulaViewModelBindsModule {
}
