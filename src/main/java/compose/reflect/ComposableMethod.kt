/*
 * Calls a reflected composable method with its full argument list, placing each part by the
 * layout's counts. invoke puts the caller's arguments first, then the Composer, then zeroed
 * changed words, then default masks. The other accessors trim the method's arrays to the layout's
 * leading parameters, and equality and hashing use only the wrapped Method.
 */
package compose.reflect

import androidx.compose.runtime.Composer
import java.lang.reflect.Method
import java.lang.reflect.Parameter

internal class ComposableMethod internal constructor(
    internal val method: Method,
    private val layout: ComposableLayout
) {

    internal fun slotCount(): Int =
        layout.parameterCount()

    internal fun parameterTypes(): Array<Class<*>> =
        method.parameterTypes.copyOfRange(0, layout.parameterCount())

    internal fun parameters(): Array<Parameter> =
        method.parameters.copyOfRange(0, layout.parameterCount())

    internal fun invoke(changedScope: Composer, instance: Any?, vararg args: Any?): Any? {
        val slotCount = layout.realParameterCount()
        val dirtyCount = layout.changedParameterCount()
        val maskCount = layout.defaultParameterCount()
        val realCount = method.parameterTypes.size
        val changedSlot = slotCount
        val dirtySlot = changedSlot + 1
        val firstSlot = dirtySlot + dirtyCount
        // One bit per argument that is missing or null, in groups of 31 per mask
        val masks = IntArray(maskCount) { index ->
            var mask = 0
            // Mask number index covers slots start until start+31. With 3 slots and args ("a",
            // null), slot 1 is null and slot 2 is missing, so the mask is 0b110, which is 6.
            val start = index * 31
            val end = minOf(start + 31, slotCount)
            for (slot in start until end) {
                mask = mask or (
                    if (slot < args.size && args[slot] != null) { 0 }
                    else { 1 shl (slot - start) })
            }
            mask
        }
        val allParams = Array(realCount) { index ->
            when (index) {
                in 0 until slotCount -> {
                    if (index in args.indices)
                        args[index]
                    else {
                        // A slot past the end of args gets DefaultValues for its declared type,
                        // while a null that was passed stays null and only its mask bit marks it.
                        val type = method.parameterTypes[index]
                        DefaultValues(type)
                    }
                }
                slotCount -> changedScope
                dirtySlot -> {
                    // changed flags are always passed as 0
                    0
                }
                in changedSlot + 2 until firstSlot -> {
                    0
                }
                in firstSlot until realCount -> masks[index - firstSlot]
                else -> error("Unexpected index")
            }
        }
        return method.invoke(instance, *allParams)
    }

    override fun equals(other: Any?): Boolean =
        other is ComposableMethod && method == other.method

    override fun hashCode(): Int =
        method.hashCode()
}
