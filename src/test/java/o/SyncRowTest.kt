/*
 * Builds an EnumNavFragment's view inside a running activity without letting the fragment pass
 * INITIALIZED. The nav doc has one sync-row element whose templates give the synced and syncing
 * titles. The test then flips the SyncStatus singleton and reads the first row's title, draining
 * the main looper before every read.
 */
package o

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.EnumNavFragment
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

/**
 * The sync row of an enum nav screen shows the app's sync state. CoreFragment.onCreate runs the
 * integrity check and fails by design, so the screen's view is built behind it as the fragment would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncRowTest {
    @Test
    fun theSyncRowShowsWhetherTheEventSyncs() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"id":"me","type":"enum_nav","elements":[{"render":{"row_nav_render_type":"syncrow_nav"},
                   "mustache_templates":{"synced_title":"Up to date","syncing_title":"Syncing…"}}]}""",
                NavDoc::class.java) as EnumNavDoc
            val screen = EnumNavFragment()
            // setMaxLifecycle INITIALIZED keeps onCreate from running, and commitNow attaches the
            // fragment at once so it has its activity for onCreateView.
            activity.supportFragmentManager.beginTransaction().add(screen, "me")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            // The doc is assigned before onCreateView because the rows are built from it.
            screen.navDoc = doc
            // With no container or saved state the view is not attached to the activity; the
            // content layout holds one child per element.
            val content = screen.onCreateView(activity.layoutInflater, null, null)!!.findViewById<LinearLayout>(R.id.content)
            fun title() = (content.getChildAt(0) as ViewGroup).findViewById<TextView>(R.id.title).text.toString()

            // Title changes reach the row through the main looper, so it is drained before each
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Up to date", title())
            SyncStatus.getInstance().setSyncing(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Syncing…", title())
            // Puts the process-wide SyncStatus back to not syncing, so later tests start from the
            // synced state.
            SyncStatus.getInstance().setSyncing(false)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
