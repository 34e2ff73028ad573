package app.counter

/**
 * Sealed: every subclass must be declared in this package and module.
 */
sealed class CounterBase(){
    abstract fun getIncrementedValue(
        initialValue: Int,
        step: Int = 1,
        upperBound: Int = 10,
    ): Int

    abstract fun getDecrementedValue(
        initialValue: Int,
        step: Int = 1,
        lowerBound: Int = 0,
    ): Int

    abstract fun describe(initialValue: Int): String
}
