package app.di.holders;

/**
 * Uses entryPoints rather than modules, under FragmentComponent; the class body stays empty.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedFragment_GeneratedInjector"
)
public class OtaCompletedFragmentInjector {
}
