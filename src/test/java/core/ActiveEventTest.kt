package core

import android.app.Application
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.endSyncs
import com.prirero.android.fragments.sync.giveTextureLimit
import com.reckitt.eventapp.R
import internal.TrHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

// The repository's prepareEvent makes an event the one the app shows: the screens read it from AppGraph's
// event session (EventHolder, the template values), and its i18n becomes the translations they show (the
// sync screen's loading text here, built behind CoreFragment.onCreate's integrity check).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveEventTest {
    @After
    fun noActiveEvent() {
        AppGraph.eventSession().activeEvent = null
        TrHelper.getInstance().update(null)
    }

    @Test
    fun aPreparedEventIsTheActiveOneAndItsTranslationsShow() {
        StubServer.shared()
        giveTextureLimit()
        val event = PrireRoEvent("e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("fr"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            mapOf("general" to mapOf("loading_data" to "Chargement des données")), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            PrireRoRepository().prepareEvent(event)
            assertSame(event, EventHolder.current().event)
            // opened as the app opens it, for a code (its sync stops at the hidden reader of the installed events)
            val screen = SyncFragment().apply { arguments = SyncFragment.navDirection("ACT1", null, null).arguments }
            controller.get().supportFragmentManager.beginTransaction().add(screen, "sync")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            val view = screen.onCreateView(controller.get().layoutInflater, null, null)!!
            screen.onViewCreated(view, null)
            assertEquals("Chargement des données", view.findViewById<TextView>(R.id.text_loading).text.toString())
            endSyncs(controller.get().supportFragmentManager)
        }
    }
}
