package app.di.holders;

/**
 * KeyModule for the tencent privacy ViewModel, referenced only by this string.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModel_HiltModules.KeyModule"
)
public class TencentPrivacyPolicyViewModelKeyModule {
}
