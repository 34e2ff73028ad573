package app.contracts;

import kotlin.SinceKotlin;

/**
 * A scope that declares the function return effects.
 */
@ContractsOptIn
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ReturnsScope extends ReturnsEffectBuilder {
}
