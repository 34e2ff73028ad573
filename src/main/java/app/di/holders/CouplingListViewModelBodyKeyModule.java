package app.di.holders;

/**
 * couple.list KeyModule under ActivityRetainedComponent; the class body is empty.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel_Body_HiltModules.KeyModule"
)
public class CouplingListViewModelBodyKeyModule {
}
