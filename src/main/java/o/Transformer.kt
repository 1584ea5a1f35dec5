package o

/** A factory interface for creating [Wrapper]. */
interface Transformer<T> {
    /**
     * V may be a nullable Element, and the Wrapper keeps that type.
     */
    fun <V : Element?> create(request: Request<T, V>): Wrapper<V>
}
