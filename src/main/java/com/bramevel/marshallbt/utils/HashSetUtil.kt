/*
 * Copies varargs into a new HashSet, dropping duplicates; static for Java callers.
 */
package com.bramevel.marshallbt.utils

object HashSetUtil {

    @JvmStatic
    fun <T> hashSetOf(vararg objs: T): HashSet<T> = objs.toHashSet()
}
