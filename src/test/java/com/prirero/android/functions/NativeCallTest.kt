package com.prirero.android.functions

import android.app.Application
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer
import java.net.URL

/**
 * A native call from the web view screen's page (nativecall): its answer goes back to the page as a
 * call of the page's JavaScript callback, loaded in the screen's web view (WebViewNavFragment is the
 * call's UrlTarget.Client). Built behind CoreFragment.onCreate's integrity check, as NavScreenViewsTest
 * does. The names after "eid" are compared with a hidden string first, which stops by design.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeCallTest {
    @Test
    fun theAnswerGoesToThePagesCallback() {
        val doc = ObjectMapperFactory.getObjectMapper()
            .readValue(URL(StubServer.shared().baseUrl() + "screens/welcome-page"), NavDoc::class.java)
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = WebViewNavFragment()
            activity.supportFragmentManager.beginTransaction().add(screen, "screen")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            val view = screen.onCreateView(activity.layoutInflater, null, null)!!
            AppGraph.eventSession().activeEvent = PrireRoEvent(
                "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
                "mix", "uuid", "pk", emptyMap(), "", "", "cat", emptyMap(), emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
            )

            PrireRoUri.fromMap(mapOf("method" to "nativecall", "params" to mapOf("name" to "eid", "callback" to "onEid")))
                .toFunction().execute(screen)

            AppGraph.eventSession().activeEvent = null
            val web = view.findViewById<ViewGroup>(R.id.web_view_container).getChildAt(0) as WebView
            assertEquals("javascript:onEid('ev-expo-2027')", shadowOf(web).lastLoadedUrl)
        }
    }
}
