@file:JvmName("DslBuilders")

package app.contracts

import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly

@SinceKotlin(version = "1.3")
@ContractsDsl
@InlineOnly
@ExperimentalContracts
private inline fun configure(builder: ContractBuilder.() -> Unit) {
    // Intentionally empty: the builder is never invoked.
}
