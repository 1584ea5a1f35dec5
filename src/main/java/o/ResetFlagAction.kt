/*
 * Callback that sets the holder's flag back to false when invoked.
 */
package o

internal class ResetFlagAction(private val holder: FlagHolder) : () -> Unit {
    override fun invoke() {
        holder.flag.update(false)
    }
}
