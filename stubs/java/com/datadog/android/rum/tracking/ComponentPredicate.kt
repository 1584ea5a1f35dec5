// Stand-in for the Datadog Android SDK (not served): decides which activities or fragments RUM
// tracks as views, and under which name (null: the class name).
package com.datadog.android.rum.tracking

import android.app.Activity
import androidx.fragment.app.Fragment

interface ComponentPredicate<T> {
    fun accept(component: T): Boolean

    fun getViewName(component: T): String?
}

open class AcceptAllActivities : ComponentPredicate<Activity> {
    override fun accept(component: Activity): Boolean = true

    override fun getViewName(component: Activity): String? = null
}

open class AcceptAllSupportFragments : ComponentPredicate<Fragment> {
    override fun accept(component: Fragment): Boolean = true

    override fun getViewName(component: Fragment): String? = null
}
