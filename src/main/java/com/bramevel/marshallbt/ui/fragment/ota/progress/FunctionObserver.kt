/*
 * Wraps a function as a LiveData Observer whose equality and hash come from the wrapped function.
 * Two wrappers around the same function compare equal, and so does any Observer that also
 * implements FunctionAdapter with an equal delegate.
 */
package com.bramevel.marshallbt.ui.fragment.ota.progress

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards values to a function and is compared by that function
internal class FunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate())
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
