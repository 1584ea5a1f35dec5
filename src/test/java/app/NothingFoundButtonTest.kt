package app

import android.app.Application
import android.content.Context
import android.os.Vibrator
import android.widget.Button
import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.models.navdoc.DecoratedNavDoc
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
import stubserver.StubServer
import java.net.URL

/**
 * A list screen with nothing to show (ListNavView.showNothingFound) labels the button of its document's
 * nothing-found placeholder; a tap on it (PlaceholderClickListener, through the nav view) runs the
 * placeholder's nav events. Built behind CoreFragment.onCreate's integrity check, as NavScreenViewsTest does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NothingFoundButtonTest {
    @Test
    fun theButtonRunsThePlaceholdersNavEvents() {
        val mapper = ObjectMapperFactory.getObjectMapper()
        val tree = mapper.readTree(URL(StubServer.shared().baseUrl() + "screens/speakers")) as ObjectNode
        // ObjectNode.set replaces any nothing_found the server's document already carries.
        tree.set<JsonNode>("nothing_found", mapper.readTree(
            """{"button_text": "Buzz", "on": [{"type": "tap", "target": "prirero://vibrate"}]}"""))
        // The cast fails if the speakers document maps to a NavDoc kind other than
        // DecoratedNavDoc.
        val doc = mapper.treeToValue(tree, NavDoc::class.java) as DecoratedNavDoc
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = ListNavFragment()
            // commitNow applies the transaction at once, so the fragment is attached before navDoc
            // is set and the view is built.
            activity.supportFragmentManager.beginTransaction().add(screen, "screen")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            val root = activity.layoutInflater.inflate(R.layout.fragment_list_nav, null)
            ListNavView(screen, doc, root).showNothingFound()
            val button = root.findViewById<Button>(R.id.no_data_button)

            button.performClick()

            // The label is read after the click, so this also shows the tap leaves the button's
            // text as set.
            assertEquals("Buzz", button.text.toString())
            val vibrator = RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Robolectric's shadow vibrator records the length of the last vibration, and 1000 ms
            // is what the tap's vibrate target asked for.
            assertEquals(1000L, shadowOf(vibrator).milliseconds)
        }
    }
}
