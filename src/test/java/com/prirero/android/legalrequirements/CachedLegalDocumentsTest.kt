package com.prirero.android.legalrequirements

import android.app.Application
import android.content.Context
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The legal requirements job (LegalRequirementsManagerImpl, the policy dialog; it tracks through
 * AnalyticsManager): the offline policy view rests on this cache: a
 * document is found again by its URL, and an entry that can't be read gives an empty document.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CachedLegalDocumentsTest {
    @Test
    fun aDocumentIsFoundByItsUrlAndAnUnreadableEntryGivesAnEmptyOne() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("legal", Context.MODE_PRIVATE)
        val store = CachedLegalDocumentsStoreManager(prefs)
        val url = "https://docs.example/terms.html"
        store.storeHtmlDocument(CachedLegalDocumentLink(url, listOf(CachedLegalDocumentData("de", "<p>AGB</p>"))))
        prefs.edit().putString("https://docs.example/broken.html", "{\"url\": [").commit()

        val (storedUrl, documents) = store.getHtmlDocument(url)
        assertEquals(url, storedUrl)
        assertEquals(listOf(CachedLegalDocumentData("de", "<p>AGB</p>")), documents)
        assertTrue(store.getHtmlDocument("https://docs.example/broken.html").cachedLegalDocumentData.isEmpty())
    }
}
