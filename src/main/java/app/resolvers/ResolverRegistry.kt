package app.resolvers

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Keeps the given resolvers and a cache from ClassDescriptor to nullable SimpleType, created once by storageManager.
 */
class ResolverRegistry(storageManager: StorageManager, samWithReceiverResolvers: Iterable<Any>) : ResolverSource {
    private val resolvers: Iterable<Any> = samWithReceiverResolvers
    private val resolverCache: CacheWithNullableValues<ClassDescriptor, SimpleType?> = storageManager.createCacheWithNullableValues()
}
