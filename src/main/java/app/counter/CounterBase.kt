/*
 * Declares a counter contract that returns incremented or decremented values, stepping by 1 toward
 * limits of 10 and 0 by default, and describes an initial value.
 */
package app.counter

abstract class CounterBase(){
    abstract fun getIncrementedValue(
        currentValue: Int,
        incrementBy: Int = 1,
        limit: Int = 10,
    ): Int

    abstract fun getDecrementedValue(
        currentValue: Int,
        decrementBy: Int = 1,
        limit: Int = 0,
    ): Int

    abstract fun describe(initialValue: Int): String
}
