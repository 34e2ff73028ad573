/*
 * Declares a private inline-only function that takes a lambda with a ContractBuilder receiver,
 * marked experimental and opted in to ContractsOptIn.
 */
@file:JvmName("DslBuilders")
@file:Suppress("INVISIBLE_REFERENCE")

package app.contracts

import kotlin.internal.ContractsDsl
import kotlin.internal.InlineOnly
import kotlin.contracts.ExperimentalContracts

@SinceKotlin(version = "1.3")
@ContractsDsl
@InlineOnly
@ExperimentalContracts
@OptIn(ContractsOptIn::class)
private inline fun configure(builder: ContractBuilder.() -> Unit) {
    // Intentionally empty: the builder is never invoked.
}
