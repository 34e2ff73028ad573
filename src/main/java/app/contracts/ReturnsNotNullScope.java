package app.contracts;

import kotlin.SinceKotlin;

/**
 * A scope that declares the effects when a function returns a non-null value.
 */
@ContractsOptIn
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ReturnsNotNullScope extends ReturnsEffectBuilder {
}
