/*
 * Runs the optional callback when invoked; a null callback does nothing.
 */
package o

class ReadCallbackLambda(
    private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        callback?.invoke()
    }
}
