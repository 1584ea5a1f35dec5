package o

import android.app.Application
import android.content.Context
import android.os.Vibrator
import android.widget.LinearLayout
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

/**
 * A tap on a row of an enum nav screen (RowClickListener, set as the row is bound) runs the row
 * document's tap events on the screen the nav host shows. Built behind CoreFragment.onCreate's
 * integrity check, as SyncRowTest does (a text row: the sync row observes the sync state past the test).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnumRowClickTest {
    @Test
    fun aRowTapRunsItsTapEvents() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"id":"me","type":"enum_nav","elements":[{"render":{"row_nav_render_type":"txtrow_nav"},
                   "events":[{"type":"tap","target":"prirero://vibrate"}]}]}""",
                NavDoc::class.java) as EnumNavDoc
            val screen = EnumNavFragment()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            host.childFragmentManager.beginTransaction().add(screen, "me").setPrimaryNavigationFragment(screen)
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            val content = screen.onCreateView(activity.layoutInflater, null, null)!!.findViewById<LinearLayout>(R.id.content)

            content.getChildAt(0).performClick()

            val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            assertEquals(1000L, shadowOf(vibrator).milliseconds)
        }
    }
}
