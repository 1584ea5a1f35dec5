package o

import android.app.Application
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The polyline annotation (o/DatadogEventListener over o/LineAnnotationBase): its measured size and the move
// of its points with its bounds, and its copy.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LineAnnotationTest {

    @Test
    fun aThickLineMeasuresPastTheDefaultSize() {
        val line = DatadogEventListener(0, listOf(PointF(0f, 0f), PointF(10f, 0f)))
        assertEquals(128f, line.measuredSize.width)
        line.setBorderWidth(100)
        assertEquals(150f, line.measuredSize.width)
        assertEquals(150f, line.measuredSize.height)
    }

    @Test
    fun itsPointsFollowItsBoundsAndItsCopyKeepsThem() {
        val line = DatadogEventListener(0, listOf(PointF(0f, 0f), PointF(10f, 10f)))
        line.transformRects(RectF(0f, 0f, 10f, 10f), RectF(0f, 0f, 20f, 20f))
        val copy = line.createCopy() as LineAnnotationBase
        for (points in listOf(line.points, copy.points)) {
            assertEquals(listOf(0f to 0f, 20f to 20f), points.map { it.x to it.y })
        }
    }

    // The selection highlight (o/RoundedStackDrawable) on the PDF page: its padding widens the rect on every side.
    @Test
    fun aSelectionHighlightGrowsByItsPaddingOnEverySide() {
        val rects = listOf(RectF(10f, 10f, 50f, 30f))
        val highlight = RoundedStackDrawable(HighlightTarget(HighlightTarget.Selection(rects), null), false)
        highlight.fallbackPaddingPx = 4
        highlight.updateMatrix(Matrix())
        assertEquals(Rect(6, 6, 54, 34), highlight.bounds)
    }
}
