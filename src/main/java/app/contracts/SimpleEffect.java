/*
 * Marker effect type that ReturnsEffectBuilder.returnsBoolean returns; it declares no members of
 * its own.
 */
package app.contracts;

import kotlin.SinceKotlin;

@ContractsOptIn
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface SimpleEffect extends ContractEffect {
}
