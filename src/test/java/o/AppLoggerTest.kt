package o

import android.app.Application
import com.prirero.android.PrireRoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * The app's logs: AppLogger plants its Timber tree once the setting read in refreshFromPreferences
 * turns logging on. The setting's key is a hidden string (emptied table), so the refresh stops
 * there by design and no tree is planted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLoggerTest {
    @Test
    fun refreshingTheLogSettingStopsAtItsHiddenKeyAndPlantsNoTree() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().close()
        val trees = Timber.treeCount

        assertThrows(Throwable::class.java) { AppLogger.refreshFromPreferences() }
        assertEquals(trees, Timber.treeCount)
    }
}
