/*
 * Lets the Navigation component open "chrome" destinations as a Custom Tab instead of a fragment.
 * navigate builds a CustomTabsIntent tinted with the current theme's navigation_bar colors, then
 * launches it only when the args hold a parcelable under URI_KEY. Because the tab is a separate
 * activity, nothing is put on the nav back stack: navigate returns null and popBackStack returns
 * true.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.prirero.android.R
import com.prirero.android.helpers.ThemeHelper
import common.ErrorLogger

/**
 * Nav graphs choose this navigator by the name chrome.
 */
@Navigator.Name("chrome")
class ChromeCustomTabsNavigator(private val context: Context) : Navigator<ChromeCustomTabsNavigator.Destination>() {
    override fun createDestination(): Destination =
        Destination(this)

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val themeHelper = ThemeHelper.getInstance()
        val navigationBar =
            themeHelper.currentTheme.default.path("navigation_bar")

        // Jackson's path gives an empty string for a missing key, so colorOrDefault decides the
        // color, with white passed as the default.
        val backgroundColor =
            themeHelper.colorOrDefault(navigationBar.path("background_color").asText(), Color.WHITE)
        val titleColor =
            themeHelper.colorOrDefault(navigationBar.path("title").path("font_color").asText(), Color.WHITE)

        // Turning the share state off also disables the default share menu item
        val customTabsIntentBuilder = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(backgroundColor or 0xFF000000.toInt())
                    .setNavigationBarColor(backgroundColor or 0xFF000000.toInt())
                    .setSecondaryToolbarColor(titleColor)
                    .setNavigationBarDividerColor(titleColor)
                    .build()
            )
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)

        // The tab slides in from the right as the app slides out to the left, and the exit
        // animations run the reverse way.
        customTabsIntentBuilder.setStartAnimations(
            context,
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )

        customTabsIntentBuilder.setExitAnimations(
            context,
            R.anim.slide_in_left, R.anim.slide_out_right
        )
        val customTabsIntent = customTabsIntentBuilder.build()

        // When there are no args or no parcelable under URI_KEY, nothing is launched and nothing
        // is logged.
        args?.let {
            it.getParcelable<Parcelable>(URI_KEY)?.let { uri ->
                try {
                    // The intent's data is the page the tab loads; startAnimationBundle carries
                    // the start animations set above.
                    customTabsIntent.intent.data = uri as Uri
                    ContextCompat.startActivity(context, customTabsIntent.intent, customTabsIntent.startAnimationBundle)
                } catch (e: ActivityNotFoundException) {
                    // If no app can handle the intent, the exception is only logged and navigate
                    // still returns normally.
                    ErrorLogger.logException(e)
                }
            }
        }

        // Returning null tells the NavController that no destination was added to its back stack.
        return null
    }

    override fun popBackStack(): Boolean {
        return true
    }

    class Destination(navigator: Navigator<out NavDestination>) : NavDestination(navigator)

    companion object {
        /**
         * Callers must put the Uri to open in the args Bundle under this key.
         */
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
