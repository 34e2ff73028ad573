/*
 * Pairs optional data with an optional error: success sets no error, while failure keeps both, so
 * a failed result can still carry data; hasData checks only the data.
 */
package com.bramevel.bleprotocol.ota.gaia

class GaiaResource<Data, Error> private constructor(
    private val data: Data?,
    private val error: Error?
) {
    companion object GaiaResourceFactory {
        fun <T, V> success(data: T?): GaiaResource<T, V> {
            return GaiaResource(data, null)
        }

        fun <T, V> failure(data: T?, error: V): GaiaResource<T, V> {
            return GaiaResource(data, error)
        }
    }

    fun getData(): Data? = data

    fun getError(): Error? = error

    fun hasData(): Boolean = data != null

    override fun toString(): String {
        return "Result{ data=$data , error=$error }"
    }
}
