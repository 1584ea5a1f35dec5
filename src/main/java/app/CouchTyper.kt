/*
 * Keeps a process-wide list and a few app values, and clears that list in response to activity
 * lifecycle events. On a stop or state save of a PrireRoActivity the callbacks call onStopped.
 * When that activity is destroyed they call onDestroyed and then empty the list. measureHeight
 * defers reading a view's height until its next pre-draw.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentManager
import com.prirero.android.PrireRoActivity
import java.util.LinkedList
import common.ErrorReporter
import o.AppLogger

object CouchTyper {

    /**
     * This shared, mutable list is handed out by items(). It is emptied when a PrireRoActivity is
     * destroyed and by clearPending.
     */
    private val list = LinkedList<Any>()
    private const val tag = "CouchTyper"
    private val application = MainApplication.getInstance()
    /**
     * Read once when the object is initialized, so isEnabled never sees later changes to the
     * feature config.
     */
    private val enabled = FeatureConfig.isEnabled()

    /**
     * The callbacks are registered once, on first use of this object, and they only react to
     * PrireRoActivity.
     */
    init {
        application.registerActivityLifecycleCallbacks(object: ActivityCallbacks() {

            override fun onActivityStopped(activity: Activity) {
                if (activity is PrireRoActivity)
                    onStopped()
            }

            // Saving instance state is handled the same way as a stop.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity is PrireRoActivity)
                    onStopped()
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is PrireRoActivity) {
                    onDestroyed()
                    list.clear()
                }
            }
        })
    }

    /**
     * Returns the live list itself, so a caller's changes reach every other user of it.
     */
    @JvmStatic
    fun items(): LinkedList<Any> = list

    @JvmStatic
    fun packageName(): String = application.packageName

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun onStopped() {
    }

    /**
     * Reports the height of [view] to [callback] right before its next draw.
     */
    @JvmStatic
    fun measureHeight(view: View?, callback: HeightCallback) {
        if (view == null) {
            AppLogger.log(tag, "Unable to perform action after view creation since it's null")
        } else view.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                val height = view.height
                // The listener removes itself before calling back, so the callback fires once;
                // returning false cancels that draw pass.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                callback.onHeight(height)
                return false
            }
        })
    }

    @JvmStatic
    fun clearPending(manager: FragmentManager) {
        // Entries are removed one by one through the iterator. An exception is reported instead of
        // thrown, and any entries not yet removed stay in the list.
        try {
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    @JvmStatic
    fun onDestroyed() {
    }

    fun versionName() = "2.14.1+1"

    /**
     * The methods do nothing, so the object above overrides only the events it needs.
     */
    abstract class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    interface HeightCallback {
        fun onHeight(height: Int)
    }
}
