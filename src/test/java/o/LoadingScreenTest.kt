/*
 * Builds the sync screen inside a real activity but caps the fragment at INITIALIZED, then calls
 * onCreateView and onViewCreated by hand, so the view can be checked without the rest of the
 * fragment lifecycle running. It checks that both progress views are visible and that the splash
 * view carries its fade duration as a tag. Last, it ends the syncs the screen started.
 */
package o

import android.app.Application
import android.view.View
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.endSyncs
import com.prirero.android.fragments.sync.giveTextureLimit
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The sync screen's controller, LoadingScreen, as SyncFragment builds it (behind CoreFragment.onCreate's integrity check). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadingScreenTest {
    @Test
    fun theSyncScreenShowsItsProgressAndFadesInTheThemesBackground() {
        // Called only for its effect: the shared server exists before the activity and the screen
        // are built.
        StubServer.shared()
        giveTextureLimit()
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = SyncFragment().apply { arguments = SyncFragment.navDirection("ACT1", null, null).arguments }
            controller.get().supportFragmentManager.beginTransaction().add(screen, "sync")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            val view = screen.onCreateView(controller.get().layoutInflater, null, null)!!
            screen.onViewCreated(view, null)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.activation_horizontal_progress).visibility)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loading_view).visibility)
            // The phone's background fades in over 200 ms once the theme has loaded it.
            assertEquals(200, view.findViewById<SplashView>(R.id.splash).getTag(R.id.animate_image))
            // This runs inside use, so the syncs are ended before the activity controller is torn
            // down.
            endSyncs(controller.get().supportFragmentManager)
        }
    }
}
