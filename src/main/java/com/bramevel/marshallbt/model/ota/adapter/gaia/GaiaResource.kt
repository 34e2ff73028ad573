/*
 * Pairs optional data with an optional error; data() leaves error null, and hasData checks data
 * alone, so an error result that carries data still reports true.
 */
package com.bramevel.marshallbt.model.ota.adapter.gaia

class GaiaResource<Data, Error> private constructor(val data: Data?, val error: Error? = null) {

    companion object {
        fun <T, V> data(data: T?): GaiaResource<T, V> {
            return GaiaResource(data)
        }

        fun <T, V> error(data: T?, error: V?): GaiaResource<T, V> {
            return GaiaResource(data, error)
        }
    }

    fun hasData(): Boolean{
        return data != null
    }

    override fun toString(): String {
        return "Result{ data=$data , error=$error }"
    }
}
