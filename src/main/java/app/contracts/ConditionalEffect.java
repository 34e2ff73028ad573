/*
 * Marker effect type that ContractBuilder.callsInPlace returns; it adds nothing to ContractEffect.
 */
package app.contracts;

import kotlin.SinceKotlin;

@ContractsOptIn
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ConditionalEffect extends ContractEffect {
}
