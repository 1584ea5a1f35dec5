/*
 * Wraps two given functions as a VectorConverter, returning them unchanged from its accessors.
 */
package o

internal class VectorConverterImpl<T, V : AnimationVector>(
    private val toVector: Function1<T, V>,
    private val fromVector: Function1<V, T>
) : VectorConverter<T, V> {
    override fun convertToVector(): Function1<T, V> = toVector

    override fun convertFromVector(): Function1<V, T> = fromVector

}
