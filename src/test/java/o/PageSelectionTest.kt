/*
 * Shows a three-page HorizontalPager driven by the holder's state. It then invokes the tab-click
 * launcher for page 2 on a main scope and idles the looper so the launched scroll finishes before
 * the current page is read. The file-level opt-in covers the experimental pager API.
 */
@file:OptIn(ExperimentalPagerApi::class)

package o

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A page tab's click (o/PageSelectionLaunch, as PageSelectionHost hands it to each tab) moves the
 * pager to the tab's page through o/PageSelectionCoroutine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PageSelectionTest {

    @Test
    fun tabClickScrollsThePagerToItsPage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val holder = PagerStateHolder()
        activity.setContent {
            HorizontalPager(count = 3, state = holder.state) { Box(Modifier.fillMaxSize()) }
        }
        // The pager must be composed and laid out before it can scroll, so the looper is idled
        // first.
        shadowOf(Looper.getMainLooper()).idle()
        val scope = MainScope()
        try {
            PageSelectionLaunch(scope, holder, 2)()
            // The launcher only starts a coroutine; the page changes once the main looper runs it.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(2, holder.state.currentPage)
        } finally {
            // Cancelling in finally stops any coroutine still running on the scope, even when the
            // assert fails.
            scope.cancel()
        }
    }
}
