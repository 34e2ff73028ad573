/*
 * Empty class whose AggregatedDeps annotation registers PartyModeEndSessionDialog's generated
 * injector as an entry point of FragmentComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end.PartyModeEndSessionDialog_GeneratedInjector"
)
public class PartyModeEndSessionDialogInjector {
}
