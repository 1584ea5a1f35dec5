/*
 * Parses a nav document with five toolbar items and renders it into a ButtonContainerLayout, with
 * a fragment added to a plain activity. It then checks the child for each item: a titled button,
 * an image button, two spaces of which only the first is flexible, and a segmented control. The
 * control's first segment starts selected, and selection moves on click.
 */
package o

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A nav document's toolbar, as NavFrg.onCreateOptionsMenu hands it to o.RumResourceKind (the nav
// screens stop earlier, at CoreFragment's integrity checks, so this starts at the renderer).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavToolbarTest {

    @Test
    fun theToolbarItemsBecomeButtonsSpacesAndASegmentedControl() {
        // Set first, so code that reads the application through this companion while rendering
        // finds the test application.
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // The items render as children 0 to 4 in document order, which the getChildAt calls below
        // rely on. The button's tap target is a string that parses to no function.
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "docs", "type": "list_nav", "toolbar": [
            {"type": "button", "title": "Share", "events": [{"type": "tap", "target": "no function here"}]},
            {"type": "space"},
            {"type": "image_button", "image": ""},
            {"type": "space", "width": 12},
            {"type": "segmented_control", "elements": [{"title": "All"}, {"title": "Mine"}]}]}""", NavDoc::class.java)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow adds the fragment synchronously, so it is already attached when it is handed
        // to renderToolbar.
        activity.supportFragmentManager.beginTransaction().add(fragment, "screen").commitNow()
        val container = ButtonContainerLayout(activity)

        RumResourceKind.renderToolbar(doc, RenderValues(), container, fragment)
        // Idles the main looper so work posted during rendering runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val button = container.getChildAt(0).findViewById<Button>(R.id.button)
        assertEquals("Share", button.text.toString())
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick() // an event string that parses to nothing is logged and skipped
        assertEquals(View.VISIBLE, container.getChildAt(2).findViewById<ImageButton>(R.id.image_button).visibility)
        // Both space items are counted: the first has no width and the second has width 12. Only
        // the first is a FlexibleSpace, which is what sets hasFlexibleSpace.
        assertEquals(2, container.spaces.size)
        assertTrue(container.hasFlexibleSpace)
        assertTrue(container.spaces[0] is ButtonContainerLayout.FlexibleSpace)
        val control = container.getChildAt(4) as SegmentedControl
        assertEquals(listOf("All", "Mine"), control.buttons.map { it.label.text.toString() })
        // The first segment is selected on render. A click on another segment moves the selection,
        // leaving only that one selected.
        assertTrue(control.buttons[0].isSelected)
        control.buttons[1].performClick()
        assertTrue(control.buttons[1].isSelected)
        assertFalse(control.buttons[0].isSelected)
    }
}
