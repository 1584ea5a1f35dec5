package o

/** Adds one item to a container (ListAccumulator; CollectorSupport's accumulator). */
interface Accumulator<A, T> {
    fun accept(container: A, item: T)
}
