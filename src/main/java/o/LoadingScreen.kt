/*
 * Drives a themed loading screen whose styling comes from the theme's "instantiation_nav" node.
 * The constructor creates the view holder, sets the translated loading text, starts loading the
 * background image and applies the theme. When the image finishes loading, its callback applies
 * the theme again and shows the activation progress bar, and refresh starts that image load over.
 * applyTheme styles the text, both progress bars and the loading container, then sets the
 * container's top margin from the display height. Every method reads the holder with !!, so none
 * of them can run before init has created it.
 */
package o

import android.graphics.Point
import android.view.Display
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.reckitt.eventapp.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import shared.AppContext

open class LoadingScreen(fragment: CoreFragment, _view: View) : ScreenController(fragment, _view) {

    /**
     * Single-thread scheduler, so any tasks submitted to it run one at a time in submission order.
     */
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    private val display: Display = getFragment().activity!!.windowManager.defaultDisplay
    internal var holder: Holder? = null

    init {
        // holder is still null at this point in construction, so this line always creates it
        // before the steps below use it.
        if (holder == null) holder = Holder(contentView)
        holder!!.textLoading.text = stringProvider().translate("general.loading_data")
        setBackground()
        applyTheme()
    }

    final override fun showProgress() {
        holder!!.activationProgress.visibility = View.VISIBLE
    }

    fun setLoadingText(text: String) {
        holder!!.textLoading.text = text
    }

    final override fun applyTheme() {
        val obj: JsonNode = themeHelper().getTheme().getNav("instantiation_nav")
        // Clears the splash's rendered flag before restyling, because applyTheme runs both at
        // construction and again from the image-load callback.
        holder!!.splash.setAlreadyRendered(false)

        Themer.applyText("title", holder!!.textLoading, obj, null)
        Themer.applyProgressBar("progress_view", holder!!.activationProgress, obj)

        Themer.applyView("loading_view", holder!!.loadingView, obj, null)
        Themer.applyProgressBar("activity_indicator", holder!!.progressLoading, obj)

        // Runs after the loading view has been styled, so the margin set here is applied on top of
        // that styling.
        updateLoadingView()
        holder!!.loadingView.visibility = View.VISIBLE
    }

    final override fun refresh() {
        super.refresh()
        setBackground()
    }

    private fun setBackground() {
        val imageFileName = if (AppContext.instance.isTablet()) "background_tablet.png" else "background_phone.png"
        holder!!.splash.setTag(R.id.animate_image, 200)

        val helper: ThemeHelper = themeHelper()
        helper.loadImage(
            imageFileName,
            null,
            holder!!.splash,
            helper.getTheme(),
            Runnable {
                // The load callback can arrive after the fragment has detached; with no activity,
                // the views are left untouched.
                if (getFragment().activity == null)
                    return@Runnable
                applyTheme()
                holder!!.activationProgress.visibility = View.VISIBLE
            }
        )
    }

    private fun updateLoadingView() {
        val obj: JsonNode = themeHelper().getTheme().getNav("instantiation_nav")
        val size = Point()
        display.getSize(size)

        // Passes the full display height, for example 1920 on a 1080x1920 screen, so the margin
        // can be computed against the screen size.
        Themer.applyTopMargin("loading_view", holder!!.loadingView, obj, size.y)
    }

    inner class Holder (view: View) : ScreenController.ViewHolder(view) {
        val loadingView: LinearLayout = view.findViewById(R.id.loading_view)
        val splash: SplashView = view.findViewById(R.id.splash)
        val sponsors: ImageView = view.findViewById(R.id.sponsors)
        val progressLoading: ProgressBar = view.findViewById(R.id.progress_loading)
        val textLoading: TextView = view.findViewById(R.id.text_loading)
        val activationProgress: HorizontalProgressView = view.findViewById(R.id.activation_horizontal_progress)
    }

}
