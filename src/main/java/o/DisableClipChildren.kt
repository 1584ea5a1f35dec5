/*
 * Used as an AndroidView update callback; stops the view's parent ViewGroup from clipping its
 * children.
 */
package o

import android.view.ViewGroup

object DisableClipChildren : (ReactionsSync) -> Unit {
    override fun invoke(view: ReactionsSync) {
        (view.parent as? ViewGroup)?.clipChildren = false
    }
}
