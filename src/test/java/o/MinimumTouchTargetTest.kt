/*
 * Composes two 20dp boxes, each wrapped in the minimum-size modifier, with the second under a
 * provider that turns enforcement off. It reads each wrapper's measured width through
 * onSizeChanged. The main looper is idled so composition, layout and the size callbacks run before
 * the asserts.
 */
package o

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Compose material's minimum touch target (o/MeasureStateHolder with its composed factory
 * o/PointerScrollSelector): a smaller element measures the
 * 48dp minimum unless enforcement is provided off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MinimumTouchTargetTest {

    @Test
    fun aSmallElementMeasuresTheMinimumTouchSizeUnlessEnforcementIsOff() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Widths are in pixels, written by the onSizeChanged callbacks during layout. They stay 0
        // if layout never happens.
        var enforced = 0
        var notEnforced = 0
        activity.setContent {
            Column {
                Box(MeasureStateHolder.enforceMinimumSize(Modifier.onSizeChanged { enforced = it.width })) {
                    Box(Modifier.size(20.dp))
                }
                // Only this subtree sees enforcement off; the first wrapper keeps the default,
                // which enforces the minimum.
                CompositionLocalProvider(MeasureStateHolder.minimumSizeEnforcement() provides false) {
                    Box(MeasureStateHolder.enforceMinimumSize(Modifier.onSizeChanged { notEnforced = it.width })) {
                        Box(Modifier.size(20.dp))
                    }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val density = activity.resources.displayMetrics.density
        // Pixel sizes follow the device density. At density 1 this expects 48 and 20; at density 2
        // it expects 96 and 40. toInt truncates any fraction.
        assertEquals((48 * density).toInt(), enforced)
        assertEquals((20 * density).toInt(), notEnforced)
    }
}
