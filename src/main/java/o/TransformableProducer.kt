/*
 * A Producer that can also trim a request into a Transformed value.
 */
package o

interface TransformableProducer<T> : Producer<T> {
    fun <V : Element> trimTo(source: Request<T, V>): Transformed<V>
}
