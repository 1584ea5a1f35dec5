package o

/** Supplies a new container to collect into (ArrayListSupplier; CollectorSupport's supplier). */
interface SourceHandle<T> {
    fun get(): T
}
