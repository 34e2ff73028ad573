/*
 * Empty class whose AggregatedDeps annotation registers BluetoothApplication's generated injector
 * as a SingletonComponent entry point.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.components.SingletonComponent",
    entryPoints = "com.bramevel.marshallbt.BluetoothApplication_GeneratedInjector"
)
public class BluetoothApplicationInjector {
}
