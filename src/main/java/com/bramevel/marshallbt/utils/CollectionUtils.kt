/*
 * @JvmStatic exposes toHashSet to Java as CollectionUtils.toHashSet, without Companion.
 */
package com.bramevel.marshallbt.utils

import kotlin.jvm.JvmStatic

class CollectionUtils {

    companion object {

        @JvmStatic
        fun <T> toHashSet(vararg objs: T): HashSet<T> = objs.toHashSet()

    }

}
