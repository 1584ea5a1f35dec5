/*
 * Sends every click to ClickTarget.handleClick for the stored target, whichever view was clicked.
 */
package o

import android.view.View

class ChildClickListener(private val target: ClickTarget) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickTarget.handleClick(target)
    }

}
