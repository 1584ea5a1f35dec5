/*
 * Checks what reaches TrackingClient.tracked along two paths. The first is a legal-requirements
 * lookup tracked through AnalyticsManager. The second is a LegalRequirementEvent tracked directly
 * through MixpanelAnalyticsService, with an event set as active in the shared session. The tracked
 * list is shared, so each test clears it before tracking and reads it with single(), which fails
 * on zero or several entries. Both tests undo shared state in finally blocks, so the manager is
 * shut down and the active event cleared even when an assertion fails.
 */
package app

import android.app.Application
import android.content.Context
import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import com.prirero.android.legalrequirements.data.LegalRequirement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import shared.AppGraph
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import o.AnalyticsManager
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An event tracked by a job reaches the Mixpanel client through AnalyticsManager. Nothing in the build
 * initializes the manager (the app's set-up in MainApplication.onCreate fails by design): the test
 * does, as the app's start would, and shuts it down again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MixpanelTrackingTest {
    @Test
    fun aLegalRequirementEventIsSentToMixpanelWithTheCommonProperties() {
        // Setting up the launcher activity gives the manager an application to initialize with,
        // and use closes the activity afterwards.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val prefs = controller.get().getSharedPreferences("legal", Context.MODE_PRIVATE)
            TrackingClient.tracked.clear()
            // The assertion stops the test here, before anything is tracked, if initialize reports
            // failure.
            assertTrue(AnalyticsManager.getInstance().initialize(controller.get().application))
            try {
            // The legal manager and its document cache share one preferences file. The callbacks
            // are empty because only the tracked event is checked, not the download's outcome.
            LegalRequirementsManagerImpl(prefs, CachedLegalDocumentsStoreManager(prefs))
                .getLegalRequirementsForBrand("examplecorp", object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {}
                    override fun onDownloadFailed(error: Throwable) {}
                    override fun onDownloadMissing() {}
                }, "PolicyDialog")

            val sent = TrackingClient.tracked.single()
            assertEquals("legal_requirement_evt", sent.name)
            // is_from_class carries the caller name passed as the last argument, and branding
            // carries the brand passed first.
            assertEquals("PolicyDialog", sent.properties.getString("is_from_class"))
            assertEquals("prod", sent.properties.getString("env"))
            assertEquals("examplecorp", sent.properties.getString("branding"))
            // No event is active: no event id, no person id.
            assertFalse(sent.properties.has("eid"))
            } finally {
                AnalyticsManager.getInstance().shutdown()
            }
        }
    }

    @Test
    fun anActiveEventsTokenIsUsedAndAnonymousAnalyticsLeaveOutThePersonId() {
        // The event's settings map holds the Mixpanel token and the anonymous_analytics flag; the
        // other fields only fill the constructor.
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(),
            mapOf("mixpanel_token" to "tok", "anonymous_analytics" to true), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        val service = MixpanelAnalyticsService()
        try {
            TrackingClient.tracked.clear()
            assertTrue(service.start(RuntimeEnvironment.getApplication()))
            assertTrue(service.track(LegalRequirementEvent("PolicyDialog")))

            val sent = TrackingClient.tracked.single()
            // The token is the active event's "tok" and eid is its id "e1". With
            // anonymous_analytics set to true, pid is left out.
            assertEquals("tok", sent.token)
            assertEquals("e1", sent.properties.getString("eid"))
            assertFalse(sent.properties.has("pid"))
            // Once stopped, events are dropped.
            service.stop()
            assertFalse(service.track(LegalRequirementEvent("PolicyDialog")))
        } finally {
            // AppGraph's session is shared, so the active event is cleared here to keep it from
            // reaching later tests.
            AppGraph.eventSession().activeEvent = null
        }
    }
}
