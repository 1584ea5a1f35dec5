package o

import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar as AppSnackbar
import com.prirero.android.bottombar.BottomNavigationNavFragment
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.NavEvent
import com.prirero.android.utils.RenderValues
import common.TemplateRenderer
import internal.TrHelper
import shared.AppContext

/**
 * Base class for the views of [CoreFragment]s.
 */
abstract class CoreFragmentView(
    private var fragment: CoreFragment?,
    var contentView: View?
) {

    abstract class BaseViewHolder(@JvmField val view: View)

    // Hooks for subclasses; empty by default.
    protected open fun onSetup() {}
    open fun onRefresh() {}

    open fun onVisible() {}

    /**
     * Display the Snackbar with the given text and duration.
     *
     * **Note:** on devices that are not tablets, unless the current Fragment
     * is a fullscreen `NavFragment`, the Snackbar is displayed by the
     * `bottom_navigation` fragment when it is found and visible.
     */
    fun showSnackbar(text: String, duration: Int) {
        showSnackbar(text, duration, callback = null)
    }

    /**
     * @see [showSnackbar]
     */
    private fun showSnackbar(text: String, duration: Int, callback: BaseTransientBottomBar.BaseCallback<AppSnackbar>?) {
        // Nothing is shown while the fragment is hidden; throws if called after onDestroyView has
        // cleared the fragment.
        if (!fragment!!.isVisible) return
        val currentTopLevelFragment: CoreFragment? = currentFragment()
        // Tablets and fullscreen NavFragments always use the content view; other cases try the
        // bottom navigation first.
        val shouldTryToDisplayOverBottomNav = AppContext.instance.isTablet().not() &&
            !(currentTopLevelFragment is NavFragment<*, *> && currentTopLevelFragment.navDoc.isFullscreen)

        if (shouldTryToDisplayOverBottomNav) {
            // currentFragment() is open, so an override must return non-null here or this throws.
            val bottomNavFragment = currentTopLevelFragment!!.activityFragmentManager!!
                .findFragmentByTag("bottom_navigation") as BottomNavigationNavFragment?
            // A visible bottom navigation fragment displays the Snackbar itself.
            if (bottomNavFragment != null && bottomNavFragment.isVisible) {
                // The bottom navigation shows it with the same text, duration and callback, so
                // nothing is shown locally.
                bottomNavFragment.displaySnackbar(text, duration, callback)
                return
            }
        }

        // Create the Snackbar
        AppSnackbar.make(contentView!!, text, duration).also {
            if (callback != null) it.addCallback(callback)
            it.show()
        }
    }

    /**
     * Execute the NavEvents with the given data.
     */
    protected fun executeNavEvents(navEvents: List<NavEvent>, data: RenderValues) {
        navEvents.forEach { navEvent ->
            try {
                // Each target is rendered against data before parsing. A failing event is logged
                // and the remaining events still run.
                val evaluatedNavEvent = TemplateRenderer.render(navEvent.target, data)
                PrireRoUri.parse(evaluatedNavEvent).toFunction().execute(fragment)
            } catch (ex: Exception) {
                AppLogger.error(TAG, "Unable to execute nav event: ${navEvent.target}", ex)
            }
        }
    }

    /**
     * Fetched once when the view is constructed, like textResolver.
     */
    val themeHelper: ThemeHelper = ThemeHelper.getInstance()

    open fun currentFragment() = fragment

    /**
     * Only valid between construction and onDestroyView; afterwards the fragment is null and this
     * throws.
     */
    protected val parentFragmentManager: FragmentManager
        get() = fragment!!.parentFragmentManager

    protected val childFragmentManager: FragmentManager
        get() = fragment!!.childFragmentManager

    val textResolver: TrHelper = TrHelper.getInstance()

    /**
     * Drops both references so this view no longer holds the fragment or its views. Later calls
     * that need either will throw.
     */
    open fun onDestroyView() {
        fragment = null
        contentView = null
    }

    init {
        // A clickable root consumes taps, so they do not reach views behind it.
        contentView?.isClickable = true
    }

    companion object {
        protected const val TAG = "CoreFragmentView"
    }
}
