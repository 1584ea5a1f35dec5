/*
 * Casts the argument to Number and returns toInt(); non-Number values throw ClassCastException.
 */
package app

object NumberToInt : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        (value as Number).toInt()
}
