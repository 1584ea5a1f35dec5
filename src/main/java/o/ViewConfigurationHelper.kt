/*
 * Reads scaled ViewConfiguration values, with fallbacks for older API levels. From API 26 the
 * scroll factors come from the platform getters; below that, both use legacyScrollFactor. On API
 * 25 that method calls getScaledScrollFactor, which the init block looks up once by reflection.
 * Otherwise it uses the theme's listPreferredItemHeight dimension. Hover slop and the
 * menu-shortcut flag likewise use platform methods from API 28 and derived values before it.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.ViewConfiguration

import java.lang.reflect.Method

@Suppress("DEPRECATION")
public object ViewConfigurationHelper {

    @JvmStatic
    @Suppress("DEPRECATION")
    @Deprecated("Use ViewConfiguration.getScaledPagingTouchSlop() instead")
    public fun pagingTouchSlop(configuration: ViewConfiguration): Int =
        configuration.scaledPagingTouchSlop

    @JvmStatic
    public fun horizontalScrollFactor(
        configuration: ViewConfiguration,
        context: Context
    ): Float =
        if (Build.VERSION.SDK_INT >= 26) {
            configuration.scaledHorizontalScrollFactor
        } else {
            legacyScrollFactor(configuration, context)
        }

    @JvmStatic
    public fun verticalScrollFactor(
        configuration: ViewConfiguration,
        context: Context
    ): Float =
        if (Build.VERSION.SDK_INT >= 26) {
            configuration.scaledVerticalScrollFactor
        } else {
            legacyScrollFactor(configuration, context)
        }

    private fun legacyScrollFactor(
        configuration: ViewConfiguration,
        context: Context
    ): Float {
        if (Build.VERSION.SDK_INT >= 25 && scaledScrollFactorMethod != null) {
            try {
                // If the reflective call throws, including when its result is null or not an Int,
                // the theme lookup below is used instead.
                return (scaledScrollFactorMethod!!.invoke(configuration) as Int).toFloat()
            } catch (ignored: Exception) {
            }
        }
        val outValue = TypedValue()
        return if (context.theme.resolveAttribute(
                android.R.attr.listPreferredItemHeight,
                outValue,
                true
            )
        ) {
            // Converts the resolved dimension to pixels with the display metrics; a theme without
            // the attribute gives 0.
            outValue.getDimension(context.resources.displayMetrics)
        } else {
            0.0f
        }
    }

    @JvmStatic
    public fun hoverSlop(configuration: ViewConfiguration): Int {
        return if (Build.VERSION.SDK_INT >= 28) {
            configuration.scaledHoverSlop
        } else {
            // Before API 28 the hover slop is half the touch slop, rounded down by integer
            // division; for example, 15 gives 7.
            configuration.scaledTouchSlop / 2
        }
    }

    @JvmStatic
    public fun shouldShowMenuShortcuts(configuration: ViewConfiguration, context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 28) {
            return configuration.shouldShowMenuShortcutsWhenKeyboardPresent()
        } else {
            val resources: Resources = context.resources
            // Looks up the framework bool resource by name; getIdentifier returns 0 when it does
            // not exist, and the method then returns false.
            val id = resources.getIdentifier(
                "config_showMenuShortcutsWhenKeyboardPresent",
                "bool",
                "android"
            )
            return id != 0 && resources.getBoolean(id)
        }
    }

    private var scaledScrollFactorMethod: Method? = null

    init {
        // The method is looked up only on API 25; on any other level, or if the lookup throws, it
        // stays null.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                scaledScrollFactorMethod = ViewConfiguration::class.java
                    .getDeclaredMethod(
                        "getScaledScrollFactor"
                    )
            } catch (ignored: Exception) {
            }
        }
    }
}
