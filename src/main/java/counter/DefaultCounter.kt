package counter

import app.counter.CounterBase

/**
 * The level control's plain counter: steps by the given size, stops at the limit and shows the
 * number itself.
 */
object DefaultCounter : CounterBase() {
    override fun getIncrementedValue(currentValue: Int, incrementBy: Int, limit: Int): Int =
        minOf(currentValue + incrementBy, limit)

    override fun getDecrementedValue(currentValue: Int, decrementBy: Int, limit: Int): Int =
        maxOf(currentValue - decrementBy, limit)

    override fun describe(initialValue: Int): String = initialValue.toString()
}
