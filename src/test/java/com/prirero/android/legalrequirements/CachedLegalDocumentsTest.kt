/*
 * Exercises the legal-document cache kept in SharedPreferences, along with the manager that
 * refreshes it from a server response. The store keys each entry by its URL, so the first test
 * writes a malformed value directly under a second URL key. The second test seeds the store and an
 * ETag. It then hands the manager a hand-built OkHttp response whose body isn't a readable
 * document, and checks that neither the stored documents nor the ETag changes.
 */
package com.prirero.android.legalrequirements

import android.app.Application
import android.content.Context
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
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
        // This value is a truncated JSON array. commit() writes it synchronously, so the read
        // below sees it.
        prefs.edit().putString("https://docs.example/broken.html", "{\"url\": [").commit()

        // The result splits into its URL and its document list.
        val (storedUrl, documents) = store.getHtmlDocument(url)
        assertEquals(url, storedUrl)
        assertEquals(listOf(CachedLegalDocumentData("de", "<p>AGB</p>")), documents)
        // Reading the broken entry does not throw; it yields an empty document list.
        assertTrue(store.getHtmlDocument("https://docs.example/broken.html").cachedLegalDocumentData.isEmpty())
    }

    @Test
    fun anAnswerThatCannotBeReadKeepsTheStoredDocumentsAndTheirEtag() {
        val app = RuntimeEnvironment.getApplication()
        val store = CachedLegalDocumentsStoreManager(app.getSharedPreferences("legal-docs", Context.MODE_PRIVATE))
        // The documents and the ETag live in separate preference files.
        val manager = LegalRequirementsManagerImpl(app.getSharedPreferences("legal-etag", Context.MODE_PRIVATE), store)
        val url = "https://docs.example/terms.html"
        store.storeHtmlDocument(CachedLegalDocumentLink(url, listOf(CachedLegalDocumentData("de", "<p>AGB</p>"))))
        // The ETag "v1" belongs to the copy already stored.
        manager.storeCachedDocumentLegalUrlETag("v1")

        // The response is a 200 carrying a new ETag, "v2", but its body is plain HTML and not the
        // cache's document format.
        manager.manageCachedLegalDocumentResponse(Response.Builder().request(Request.Builder().url(url).build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").header("ETag", "v2")
            .body("<html>Service unavailable</html>".toResponseBody()).build(), store)
        // The ETag stays at "v1", so the unreadable answer is not recorded as the current version.
        assertEquals("v1", manager.getCachedDocumentLegalUrlETag())
        assertEquals(listOf(CachedLegalDocumentData("de", "<p>AGB</p>")), store.getHtmlDocument(url).cachedLegalDocumentData)
    }
}
