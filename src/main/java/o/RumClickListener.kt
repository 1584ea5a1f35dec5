/*
 * Reports each click on the view by calling GlobalRum.actor with the fixed value.
 */
package o

import android.view.View

/**
 * Listener for click action.
 */
class RumClickListener(private val rum: GlobalRum, private val value: String) : View.OnClickListener {
    override fun onClick(view: View) {
        GlobalRum.actor(rum, value)
    }
}
