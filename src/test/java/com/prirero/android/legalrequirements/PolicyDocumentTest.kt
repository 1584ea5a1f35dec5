/*
 * Runs PolicyPresenterImpl against a RecordingView standing in for the PolicyView, and toggles
 * connectivity through Robolectric's ConnectivityManager shadow. Each call to show builds a fresh
 * presenter, so each step starts from the current network and cache state. There are three steps:
 * online with nothing cached, offline with nothing cached, and offline after the brand's documents
 * have been fetched into the store. The last step switches the default locale to German and
 * restores it in finally, so later tests keep the original language.
 */
package com.prirero.android.legalrequirements

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import com.prirero.android.activation.RecordingView
import com.prirero.android.legalrequirements.policy.PolicyContract
import com.prirero.android.legalrequirements.policy.PolicyPresenterImpl
import internal.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.util.Locale

/**
 * A policy's link (PrireRoPolicyCreator opens PolicyDialog with its title, text and URL): the
 * dialog's presenter loads the document online; offline it shows the copy that the brand's
 * cached documents (from the stand-in server) hold in the device's language, or the offline alert
 * when there is none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PolicyDocumentTest {
    private fun show(url: String): RecordingView {
        val view = RecordingView()
        // The bundle uses the keys the presenter reads. The text is left empty and only the URL is
        // filled in.
        val args = Bundle().apply {
            putString("title_policy_arg", "terms of use")
            putString("text_policy_arg", "")
            putString("url_policy_arg", url)
        }
        // policyViewCreated is the call that leads the presenter to load the URL, show the cached
        // copy or raise the offline alert.
        PolicyPresenterImpl(view.of(PolicyContract.PolicyView::class.java), args).policyViewCreated()
        return view
    }

    @Test
    fun documentOnlineThenItsCachedCopyInTheDevicesLanguageOffline() {
        val server = StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val url = server.baseUrl() + "legal/documents/examplecorp/terms.html"
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is kept so that connectivity can be restored after the offline
        // step.
        val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

        // Online, loadUrl is called once, with the URL as its only argument.
        assertEquals(listOf(listOf(url)), show(url).args("loadUrl"))

        connectivity.setActiveNetworkInfo(null)
        // Nothing is cached yet, so going offline leads to the alert.
        assertTrue(show(url).called("showOfflineAlertDialog"))

        connectivity.setActiveNetworkInfo(network)
        (ServiceLocator.legalRequirementsManager() as LegalRequirementsManagerImpl).makeCachedLegalDocumentRequest("examplecorp", "PolicyDialog")
        // Polls for up to 300 rounds of about 10 ms each, idling the main looper, until the stored
        // document for the URL has content.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ServiceLocator.legalDocumentsStoreManager().getHtmlDocument(url).cachedLegalDocumentData.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        connectivity.setActiveNetworkInfo(null)
        val language = Locale.getDefault()
        // German selects the cached copy whose HTML contains "Nutzungsbedingungen".
        Locale.setDefault(Locale.GERMAN)
        try {
            // loadUrlWithData receives the URL first and the cached HTML second.
            val offline = show(url).args("loadUrlWithData").single()
            assertEquals(url, offline[0])
            assertTrue((offline[1] as String).contains("Nutzungsbedingungen"))
        } finally {
            Locale.setDefault(language)
        }
    }
}
