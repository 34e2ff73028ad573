package app.contracts;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;

/**
 * A scope that declares the effects when a function returns normally.
 */
@ContractsOptIn
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ReturnsEffectBuilder extends ContractEffect {
    /**
     * Returns the SimpleEffect for the case where the function returns the given boolean.
     */
    @NotNull
    @kotlin.internal.ContractsDsl
    @ContractsOptIn
    SimpleEffect returnsBoolean(boolean value);
}
