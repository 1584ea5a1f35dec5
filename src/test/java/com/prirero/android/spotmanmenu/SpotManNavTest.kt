package com.prirero.android.spotmanmenu

import android.app.Application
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
import org.robolectric.annotation.Config
import shared.AppGraph

/**
 * The side menu as an enum nav doc of spot-man rows (fragment_spotman_nav's scroller and content).
 * CoreFragment.onCreate runs the integrity check and fails by design, so the screen's view is built
 * behind it as the fragment would. Rows placed in the nav bar stay out of the menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpotManNavTest {

    @Test
    fun rowsInTheNavBarStayOutOfTheMenu() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val doc = ObjectMapperFactory.getObjectMapper().readValue(
                """{"id":"spotman","type":"enum_nav","elements":[
                  {"render":{"row_nav_render_type":"spotmanitemrow_nav"},"is_in_nav_bar":false},
                  {"render":{"row_nav_render_type":"spotmanitemrow_nav"},"is_in_nav_bar":true},
                  {"render":{"row_nav_render_type":"spotmansectionheaderrow_nav"},"is_in_nav_bar":false}]}""",
                NavDoc::class.java
            ) as EnumNavDoc
            val screen = EnumNavFragment()
            // Attached but not created: CoreFragment.onCreate is where the check runs.
            activity.supportFragmentManager.beginTransaction().add(screen, "menu")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            val view = screen.onCreateView(activity.layoutInflater, null, null)!!
            assertEquals(2, view.findViewById<LinearLayout>(R.id.content).childCount)
        }
    }
}
