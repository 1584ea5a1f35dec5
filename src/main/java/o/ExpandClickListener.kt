/*
 * Toggles a RedactionView on click. When collapsed, it notifies the listener, marks the view
 * expanded and animates the content view to translationX 0 over 250 ms, ending with
 * ExpandEndAction. When expanded, it notifies the listener and calls collapse(true).
 */
package o

import android.view.View

class ExpandClickListener(private val panel: RedactionView) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (!this.panel.expanded) {
            // expand
            if (this.panel.redactionListener != null) {
                this.panel.redactionListener?.onRedactionButtonExpanding()
            }
            // The flag is set before the animation starts, so a second click during the animation
            // takes the collapse branch.
            this.panel.expanded = true

            this.panel.contentView.animate()
// Duration
                .setDuration(250)
// Position
                .translationX(0f)
                .withStartAction(null)
                .withEndAction(ExpandEndAction(this.panel))
        } else {
            // collapse
            if (this.panel.redactionListener != null) {
                this.panel.redactionListener?.onRedactionButtonCollapsing()
            }
            this.panel.collapse(true)
        }
    }

}
