/*
 * Empty class whose AggregatedDeps annotation registers ScanDeviceFoundFragment's generated
 * injector as a FragmentComponent entry point.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment_GeneratedInjector"
)
public class ScanDeviceFoundFragmentInjector {
}
