package o

import android.view.ViewGroup

/**
 * Runs on every AndroidView update so the parent ViewGroup stops clipping children; does nothing
 * otherwise.
 */
object DisableClipChildren : (ReactionsView) -> Unit {
    override fun invoke(view: ReactionsView) {
        (view.parent as? ViewGroup)?.clipChildren = false
    }
}
