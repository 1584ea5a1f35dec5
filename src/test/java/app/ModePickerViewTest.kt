/*
 * Builds ModePickerView over a set-up AppCompatActivity and records each change its listener
 * reports, in order, in one list. The first test clicks buttons and the screen-awake switch. It
 * checks which changes are handed on and how continuous scrolling affects the layout buttons. The
 * second test checks that when the theme setter throws, the night button stays unactivated.
 */
package app

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.theming.ThemeMode
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The PDF settings picker: nothing in the first commit hosts it (the PDF activity's settings menu is
// the renderer's, see README), so the test builds it over an activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModePickerViewTest {

    @Test
    fun aPickedModeIsHandedOnAndContinuousScrollingForcesTheAutoLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = ModePickerView(activity)
        // One list of Any keeps the order across all five callbacks, so the expected list below
        // also checks the order of the clicks.
        val changes = mutableListOf<Any>()
        picker.setOnModeChangedListener(object : ModePickerView.ModeChangeListener {
            override fun OnScrollModeChange(scrollMode: PageScrollMode) { changes += scrollMode }
            override fun OnScrollDirectionChange(scrollDirection: PageScrollDirection) { changes += scrollDirection }
            override fun OnPageLayoutChange(pageLayoutMode: PageLayoutMode) { changes += pageLayoutMode }
            override fun OnScreenTimeoutChange(screenTimeoutMode: Long) { changes += screenTimeoutMode }
            override fun OnThemeChange(themeMode: ThemeMode) { changes += themeMode }
        })
        // a mode set from outside is shown, not handed back
        picker.setPageLayoutMode(PageLayoutMode.SINGLE)
        assertTrue(picker.findViewById<ModePickerButton>(R.id.pspdf__layout_single_button).isActivated)

        picker.findViewById<ModePickerButton>(R.id.pspdf__layout_double_button).performClick()
        picker.findViewById<ModePickerButton>(R.id.pspdf__scroll_vertical_button).performClick()
        picker.findViewById<ModePickerButton>(R.id.pspdf__transition_continuous_button).performClick()
        // With the timeout set to 0 first, the switch's click reports Long.MAX_VALUE, the last
        // entry below.
        picker.setScreenTimeoutMode(0)
        picker.findViewById<ModePickerSwitch>(R.id.pspdf__screen_awake_switch).performClick()
        // Each click adds exactly one change, in click order. The setters add none, which is why
        // SINGLE and 0 are absent.
        assertEquals(listOf(PageLayoutMode.DOUBLE, PageScrollDirection.VERTICAL, PageScrollMode.CONTINUOUS, Long.MAX_VALUE), changes)

        val auto = picker.findViewById<ModePickerButton>(R.id.pspdf__layout_auto_button)
        // After CONTINUOUS is picked, the auto layout button is activated and the double button
        // disabled, even though DOUBLE was the last layout handed on.
        assertTrue(auto.isActivated)
        assertFalse(picker.findViewById<ModePickerButton>(R.id.pspdf__layout_double_button).isEnabled)
    }

    @Test
    fun settingTheThemeFromOutsideStopsAtTheHiddenString() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picker = ModePickerView(activity)
        // its check's argument name is a hidden string, decoded through the empty class table (fails by design)
        val failed = runCatching { picker.setThemeMode(ThemeMode.NIGHT) }.exceptionOrNull()
        // runCatching only shows that the call threw something, of any type. The night button's
        // state then shows the theme was not applied.
        assertTrue(failed != null)
        assertFalse(picker.findViewById<ModePickerButton>(R.id.pspdf__theme_night_button).isActivated)
    }
}
