package compose.reflect

/**
 * The parameter counts of a composable method (missing from the tree; written from
 * ComposableMethod's calls): real parameters, all parameters, changed ints and default masks.
 */
internal class ComposableLayout(
    private val parameters: Int,
    private val realParameters: Int,
    private val changedParameters: Int,
    private val defaultParameters: Int,
) {
    fun parameterCount(): Int = parameters
    fun realParameterCount(): Int = realParameters
    fun changedParameterCount(): Int = changedParameters
    fun defaultParameterCount(): Int = defaultParameters
}

/**
 * The value of a parameter that is not given: zero or false for a primitive type, null otherwise
 * (missing from the tree; written from ComposableMethod's call).
 */
internal fun DefaultValues(type: Class<*>): Any? =
    java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0)
