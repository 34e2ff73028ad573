package app.resolvers

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.storage.m_2
import kotlin.reflect.jvm.internal.impl.types.E_2

/**
 * Keeps the given resolvers and a cache from d_2 to nullable E_2, created once by storageManager.
 */
class ResolverRegistry(storageManager: m_2, samWithReceiverResolvers: Iterable<Any>) : ResolverSource {
    private val resolvers: Iterable<Any> = samWithReceiverResolvers
    private val resolverCache: b_2<d_2, E_2?> = storageManager.d()
}
