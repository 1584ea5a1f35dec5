package o

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Compose material's typography (o/AlignMeasurePolicyHolder: LocalTypography, whose default is
 * o/EmptyMeasurePolicyFactory's, and the default font family rule) as MaterialTheme hands it down,
 * and the fixed swipe threshold (o/FixedThreshold).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaterialTypographyTest {

    @Test
    fun aThemeGivesItsFamilyToStylesWithoutOneAndBody1IsTheTextStyle() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var outside: Typography? = null
        var inside: Typography? = null
        var textStyle: TextStyle? = null
        activity.setContent {
            outside = MaterialTheme.typography
            val themed = Typography(FontFamily.Serif, h1 = TextStyle(fontFamily = FontFamily.Monospace))
            MaterialTheme(typography = themed) {
                inside = MaterialTheme.typography
                textStyle = LocalTextStyle.current
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FontFamily.Default, outside!!.body1.fontFamily)
        assertEquals(FontFamily.Monospace, inside!!.h1.fontFamily)
        assertEquals(FontFamily.Serif, inside!!.body1.fontFamily)
        assertEquals(inside!!.body1, textStyle)
    }

    @Test
    fun aFixedThresholdLiesItsOffsetInPixelsTowardTheTarget() {
        // A density of 2: toPx doubles a dp value.
        val density = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ValueConverter::class.java)) { _, m, args ->
            if (m.name == "toPx") (args[0] as Float) * 2 else throw UnsupportedOperationException(m.name)
        } as ValueConverter
        val threshold = FixedThreshold(56f)
        assertEquals(112f, threshold.computeThreshold(density, 0f, 500f), 0f)
        assertEquals(388f, threshold.computeThreshold(density, 500f, 0f), 0f)
        assertEquals(100f, threshold.computeThreshold(density, 100f, 100f), 0f)
    }
}
