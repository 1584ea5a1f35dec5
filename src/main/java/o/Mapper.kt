/*
 * Two-way conversion between a value type and a UiModel, exposed as functions.
 */
package o

interface Mapper<T, V : UiModel> {

    fun forward(): (t: T) -> V
    fun backward(): (vm: V) -> T
}
