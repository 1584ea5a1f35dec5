/*
 * A zero-argument callback that does nothing when invoked.
 */
package o

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
