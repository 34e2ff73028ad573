/*
 * Empty class whose AggregatedDeps annotation registers OTACompletedFragment's generated injector
 * as a FragmentComponent entry point.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedFragment_GeneratedInjector"
)
public class OtaCompletedFragmentInjector {
}
