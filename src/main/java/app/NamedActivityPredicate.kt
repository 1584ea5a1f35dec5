/*
 * Gives Datadog RUM the viewName of activities implementing ViewNameProvider, and otherwise falls
 * back to the AcceptAllActivities default.
 */
package app

import android.app.Activity
import com.datadog.android.rum.tracking.AcceptAllActivities
import shared.ViewNameProvider

class NamedActivityPredicate: AcceptAllActivities() {
    override fun getViewName(component: Activity): String? {
        if (component is ViewNameProvider) {
           return component.viewName
        }
        return super.getViewName(component)
    }
}
