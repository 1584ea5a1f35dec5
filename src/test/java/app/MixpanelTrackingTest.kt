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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launcher activity starts the analytics manager; an event tracked by a job reaches the Mixpanel client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MixpanelTrackingTest {
    @Test
    fun aLegalRequirementEventIsSentToMixpanelWithTheCommonProperties() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val prefs = controller.get().getSharedPreferences("legal", Context.MODE_PRIVATE)
            TrackingClient.tracked.clear()
            LegalRequirementsManagerImpl(prefs, CachedLegalDocumentsStoreManager(prefs))
                .getLegalRequirementsForBrand("examplecorp", object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {}
                    override fun onDownloadFailed(error: Throwable) {}
                    override fun onDownloadMissing() {}
                }, "PolicyDialog")

            val sent = TrackingClient.tracked.single()
            assertEquals("legal_requirement_evt", sent.name)
            assertEquals("PolicyDialog", sent.properties.getString("is_from_class"))
            assertEquals("prod", sent.properties.getString("env"))
            assertEquals("examplecorp", sent.properties.getString("branding"))
            // No event is active: no event id, no person id.
            assertFalse(sent.properties.has("eid"))
        }
    }
}
