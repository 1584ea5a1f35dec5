/*
 * Casts its argument to Number and returns its Int value; a non-Number argument throws
 * ClassCastException.
 */
package o

internal object IntValueReader : Function1<Any, Int> {
    override fun invoke(value: Any): Int {
        return (value as Number).toInt()
    }
}
