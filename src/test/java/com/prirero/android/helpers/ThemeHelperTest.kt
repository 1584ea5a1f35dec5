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
        o.`DefaultAndroidInfoProvider$Companion`.IconCompatParcelizer = RuntimeEnvironment.getApplication()
        val helper = ThemeHelper.getInstance()
        helper.theme = null
        assertEquals(Color.parseColor("#1565C0"), helper.getNavigationBarColor())

        helper.theme = EventTheme(ObjectMapper().readTree("""{"layouts":{"navigation_bar":{"background_color":"#a0c"}}}"""), false)
        assertEquals(Color.parseColor("#AA00CC"), helper.getNavigationBarColor())
        assertEquals(Color.WHITE, helper.getNavigationTitleColor())
        helper.theme = null
    }
}
