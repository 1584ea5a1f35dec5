package o

import java.util.function.Function as Mapper

/**
 * A collector's steps as CollectorSupport.SimpleCollector gives them: a new container, adding one item to it, and
 * the optional finishing step (its Mapper is java.util.function.Function, as IdentityFinisher's `apply` implies;
 * o.Mapper is another class, the UI mapper).
 */
interface StreamCollector<T, A, R> {
    fun supplier(): SourceHandle<A>
    fun accumulator(): Accumulator<A, T>
    fun finisher(): Mapper<A, R>?
}
