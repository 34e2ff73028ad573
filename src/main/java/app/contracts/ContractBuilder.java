package app.contracts;

import kotlin.Function;
import kotlin.SinceKotlin;
import kotlin.contracts.InvocationKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a scope for contract declaration,
 * in which you can describe expected behaviour of a contracted function.
 */
@ContractsOptIn
@SinceKotlin(version = "1.3")
@kotlin.internal.ContractsDsl
public interface ContractBuilder {
    /**
     * Adds an effect for the case when the contracted function returns normally.
     */
    @NotNull
    @kotlin.internal.ContractsDsl
    ReturnsScope returnsUnit();

    /**
     * Adds an effect for the case when the contracted function returns a specific value.
     */
    @NotNull
    @kotlin.internal.ContractsDsl
    ReturnsScope returnsValue(@Nullable Object v);

    /**
     * Adds an effect for the case when the contracted function returns a non-null value.
     */
    @NotNull
    @kotlin.internal.ContractsDsl
    ReturnsNotNullScope returnsNotNull();

    /**
     * Adds an effect for the case when the passed [lambda] is called in place.
     */
    @NotNull
    @kotlin.internal.ContractsDsl
    <R> ConditionalEffect callsInPlace(@NotNull Function<? extends R> lambda, @NotNull InvocationKind kind);

    final class DefaultImpls {
        /**
         * Applies the default for the omitted invocationKind argument. Bit 2 of mask marks
         * invocationKind as omitted, so for example mask = 2 gives UNKNOWN while mask = 0 keeps the
         * kind that was passed. A non-null marker means a super call, which is rejected.
         */
        public static ConditionalEffect callsInPlace(ContractBuilder contractBuilder, Function lambda, InvocationKind invocationKind, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: callsInPlace");
            }
            if ((mask & 2) != 0) {
                invocationKind = InvocationKind.UNKNOWN;
            }
            return contractBuilder.callsInPlace(lambda, invocationKind);
        }
    }
}
