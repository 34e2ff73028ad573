package app.contracts;

import kotlin.SinceKotlin;

/**
 * Marker interface for the effects declared in a contract.
 */
@ContractsOptIn
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ContractEffect {
}
