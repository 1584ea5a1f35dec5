/*
 * Checks the navigation-bar colours of the shared ThemeHelper and the merging of selector
 * overrides by Themer under Robolectric. Both tests first store the running application on the
 * companion of o.`DefaultAndroidInfoProvider`. ThemeHelper is reached through getInstance(), so
 * the first test clears its theme before and after use, and later tests see no event theme.
 */
package com.prirero.android.helpers

import android.app.Application
import android.graphics.Color
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.EventTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The theme: the bundle's theme.json until the event's container sets its own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeHelperTest {
    @Test
    fun navigationBarTakesTheEventThemeOverTheBundlesAndExpandsShortColours() {
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val helper = ThemeHelper.getInstance()
        helper.theme = null
        // With the theme set to null, the colour comes from the bundle's own theme, whose
        // navigation bar is expected to be #1565C0.
        assertEquals(Color.parseColor("#1565C0"), helper.getNavigationBarColor())

        // The event theme sets only the navigation bar's background, and sets it in three-digit
        // short form.
        helper.theme = EventTheme(ObjectMapper().readTree("""{"layouts":{"navigation_bar":{"background_color":"#a0c"}}}"""), false)
        // The short colour expands by doubling each digit, so #a0c becomes #AA00CC.
        assertEquals(Color.parseColor("#AA00CC"), helper.getNavigationBarColor())
        // The event theme gives no title colour, yet the test still expects white for it.
        assertEquals(Color.WHITE, helper.getNavigationTitleColor())
        helper.theme = null
    }

    // A node with two matching selector overrides ("_android" always, "_phone" on this phone): both
    // are merged into it, each once.
    @Test
    fun everyMatchingSelectorOverrideIsMergedOnce() {
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val mapper = ObjectMapper()
        val node = mapper.readTree("""{"text_color":"#000000","_android":{"background_color":"#111111"},
            "_phone":{"border_color":"#222222","gradient_colors":["#333333"]}}""")

        // Both override keys disappear and their fields are lifted into the node. Jackson tree
        // equality compares content, so the order of the fields doesn't matter.
        assertEquals(mapper.readTree("""{"text_color":"#000000","background_color":"#111111",
            "border_color":"#222222","gradient_colors":["#333333"]}"""), Themer.nodeFor("", node))
    }
}
