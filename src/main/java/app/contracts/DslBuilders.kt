@file:JvmName("DslBuilders")

package app.contracts

import kotlin.internal.b_2
import kotlin.internal.f_2

@X_2(version = "1.3")
@b_2
@f_2
@ExperimentalContracts
private inline fun configure(builder: ContractBuilder.() -> Unit) {
    // Intentionally empty: the builder is never invoked.
}
