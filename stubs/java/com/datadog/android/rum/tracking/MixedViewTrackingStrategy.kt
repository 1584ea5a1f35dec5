// Stand-in for the Datadog Android SDK (not served): tracks resumed activities and their
// (support) fragments as RUM views on GlobalRum's monitor, each under the name its predicate gives
// (or its class name), started when it resumes and stopped when it pauses. With trackExtras the
// activity's intent extras become the view's attributes.
package com.datadog.android.rum.tracking

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.datadog.android.rum.GlobalRum

/**
 * The mixed strategy below tracks no framework (android.app) fragments, unlike the SDK's, which
 * takes a third predicate for them.
 */
interface ViewTrackingStrategy {
    fun register(context: Context)
}

class MixedViewTrackingStrategy(
    private val trackExtras: Boolean,
    private val componentPredicate: ComponentPredicate<Activity>,
    private val supportFragmentComponentPredicate: ComponentPredicate<Fragment>,
) : ViewTrackingStrategy, Application.ActivityLifecycleCallbacks {

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            if (supportFragmentComponentPredicate.accept(f)) {
                val name = supportFragmentComponentPredicate.getViewName(f) ?: f.javaClass.name
                // Fragment views get no attributes here, even with trackExtras, whereas the SDK
                // adds the fragment's arguments under view.arguments.
                GlobalRum.get().startView(f, name)
            }
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            GlobalRum.get().stopView(f)
        }
    }

    override fun register(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (!componentPredicate.accept(activity)) return
        val name = componentPredicate.getViewName(activity) ?: activity.javaClass.name
        val extras = activity.intent?.extras
        val attributes = if (trackExtras && extras != null) {
            extras.keySet().associate { "view.arguments.$it" to extras.get(it) }
        } else {
            emptyMap()
        }
        GlobalRum.get().startView(activity, name, attributes)
    }

    override fun onActivityPaused(activity: Activity) {
        GlobalRum.get().stopView(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
