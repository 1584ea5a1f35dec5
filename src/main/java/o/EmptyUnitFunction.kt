/*
 * A one-argument function that accepts any value, null included, and does nothing.
 */
package o

object EmptyUnitFunction : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {}
}
