/*
 * Builds an in-app notification sheet by hand and drives it through NotificationController, then
 * slides a label in through SlideInOnPreDrawListener. The sheet's children are tagged rather than
 * given ids, one tag each for the container, image, title and subtitle. The sheet sits in a
 * CoordinatorLayout with a BottomSheetBehavior so the controller can change its state. Time moves
 * only when Robolectric's main looper is idled, so each idleFor call advances the scheduled
 * expand, collapse and hide by exactly its milliseconds.
 */
package app

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The in-app notification: NotificationController styles the bottom sheet, shows it (expanded
// 500 ms later) and, after the hide timeout, collapses it and hides it 500 ms after that.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InAppNotificationTest {
    @Test
    fun showsStyledSheetThenDismissesAfterTimeout() {
        val context = RuntimeEnvironment.getApplication()
        o.`DefaultAndroidInfoProvider$Companion`.application = context
        val sheet = RelativeLayout(context).apply { tag = "inAppNotificationContainerTag" }
        val title = TextView(context).apply { tag = "inAppNotificationTitleTag" }
        sheet.addView(ImageView(context).apply { tag = "inAppNotificationImageTag" })
        sheet.addView(title)
        sheet.addView(TextView(context).apply { tag = "inAppNotificationSubtitleTag" })
        // The sheet starts GONE, so the VISIBLE check after show() proves that show() made it
        // visible.
        sheet.visibility = View.GONE
        val coordinator = CoordinatorLayout(context)
        // The coordinator is attached to a set-up activity's window first. The sheet is then added
        // with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2).
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(coordinator)
        coordinator.addView(sheet, CoordinatorLayout.LayoutParams(-1, -2).apply {
            behavior = BottomSheetBehavior<View>()
        })
        val controller = NotificationController(InAppNotificationView(sheet))

        // applyStyle returns the controller, so styling, the 3000 ms hide timeout and show() chain
        // together. The title's red comes from the "#ff0000" argument.
        controller.applyStyle(null, InAppNotificationStyle("", "#ff0000", "#00ff00"))
            .hideAfter(3000L)
            .show()
        assertEquals(Color.RED, title.currentTextColor)
        assertEquals(View.VISIBLE, sheet.visibility)
        // 500 ms after show(), the behavior has reached the expanded state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, controller.bottomSheetBehavior.state)

        // Another 2500 ms brings the total to 3000 ms, the hide timeout, so the sheet is
        // collapsed. It turns GONE only after a further 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, controller.bottomSheetBehavior.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, sheet.visibility)
    }

    // A label that slides in from below (SlideInOnPreDrawListener) does so once: a later frame leaves it in place.
    @Test
    fun labelSlidesInOnceAndStaysInPlace() {
        // measure(0, 0) measures in UNSPECIFIED mode both ways, giving the label a measured size
        // before the first pre-draw.
        val label = TextView(RuntimeEnvironment.getApplication()).apply { text = "New"; measure(0, 0) }
        val observer = label.viewTreeObserver
        observer.addOnPreDrawListener(SlideInOnPreDrawListener(LabelHolder(label)))
        // The first pre-draw starts the slide by pushing the label below its final place.
        observer.dispatchOnPreDraw()
        assertTrue(label.translationY > 0f)
        label.translationY = 0f // where the slide ends
        observer.dispatchOnPreDraw()
        assertEquals(0f, label.translationY)
    }
}
