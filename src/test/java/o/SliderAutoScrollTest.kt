/*
 * Inflates the slider layout, gives its AutoScrollViewPager a three-page adapter, and advances the
 * main looper's shadow by exact durations. The page index is then 0 at 1999 ms, 1 at 2000 ms, and
 * back to 0 after 4000 ms more (1 to 2, then 2 wraps to 0). It does not move after stopAutoScroll.
 */
package o

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The slider block's auto-scroll (SliderBlockCreator sets the interval and starts it
// on the layout's o.AutoScrollViewPager): each interval moves to the next page, past the last it
// wraps to the first, and once stopped it stays.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SliderAutoScrollTest {
    @Test
    fun pagesAdvanceEveryIntervalAndWrap() {
        val context = RuntimeEnvironment.getApplication()
        val block = FrameLayout(context)
        LayoutInflater.from(context).inflate(R.layout.block_slider_content, block, true)
        val pager = block.findViewById<AutoScrollViewPager>(R.id.block_pager)
        // Each page is a new View added to the container and matched by identity, enough for the
        // pager to count three pages.
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = 3
            override fun isViewFromObject(view: View, item: Any) = view === item
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                View(context).also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, item: Any) =
                container.removeView(item as View)
        }
        val looper = shadowOf(Looper.getMainLooper())

        pager.setInterval(2000)
        pager.startAutoScroll()
        // One millisecond short of the interval leaves page 0, so the first step waits the full
        // 2000 ms.
        looper.idleFor(Duration.ofMillis(1999))
        assertEquals(0, pager.currentItem)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(1, pager.currentItem)
        // Two more intervals: page 2 at 4000 ms, then past the last page to 0 at 6000 ms.
        looper.idleFor(Duration.ofMillis(4000))
        assertEquals(0, pager.currentItem)

        pager.stopAutoScroll()
        // Three intervals pass with no change once stopped.
        looper.idleFor(Duration.ofMillis(6000))
        assertEquals(0, pager.currentItem)
    }
}
