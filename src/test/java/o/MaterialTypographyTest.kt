/*
 * Checks three helpers directly, with no composition. The default-family rule returns a style
 * unchanged when it already names a family; otherwise it fills in the given family and keeps the
 * style's other fields. The default typography's body1 uses the default family. A fixed threshold
 * converts its dp offset to pixels and lays it from the start value toward the target.
 */
package o

import android.app.Application
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The project's copies of compose material's typography helpers (o/AlignMeasurePolicyHolder's default
 * font family rule, o/EmptyMeasurePolicyFactory's default typography) and fixed swipe threshold (o/FixedThreshold).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialTypographyTest {

    @Test
    fun theDefaultFamilyGoesOnlyToStylesWithoutOneAndTheDefaultTypographyHasIt() {
        val mono = TextStyle(fontFamily = FontFamily.Monospace)
        assertSame(mono, AlignMeasurePolicyHolder.withDefaultAttribute(mono, FontFamily.Serif))
        val plain = TextStyle(fontSize = 12.sp)
        val filled = AlignMeasurePolicyHolder.withDefaultAttribute(plain, FontFamily.Serif)
        assertEquals(FontFamily.Serif, filled.fontFamily)
        assertEquals(12.sp, filled.fontSize)
        assertEquals(FontFamily.Default, EmptyMeasurePolicyFactory().body1.fontFamily)
    }

    @Test
    fun aFixedThresholdLiesItsOffsetInPixelsTowardTheTarget() {
        // A density of 2: toPx doubles a dp value.
        val density = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ValueConverter::class.java)) { _, m, args ->
            if (m.name == "toPx") (args[0] as Float) * 2 else throw UnsupportedOperationException(m.name)
        } as ValueConverter
        val threshold = FixedThreshold(56f)
        // 56dp at density 2 is 112px. From 0 toward 500 this gives 0 + 112 = 112. From 500 toward
        // 0 it gives 500 - 112 = 388. With equal ends the result is the start, 100.
        assertEquals(112f, threshold.computeThreshold(density, 0f, 500f), 0f)
        assertEquals(388f, threshold.computeThreshold(density, 500f, 0f), 0f)
        assertEquals(100f, threshold.computeThreshold(density, 100f, 100f), 0f)
    }
}
