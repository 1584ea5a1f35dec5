/*
 * Caches legal-document data in one SharedPreferences file. HTML document links are stored as JSON
 * under their URL, and arrays of PDF links as JSON under a branding name. ETags are stored as raw
 * strings under a file name. All three kinds share one key space, so equal keys overwrite each
 * other. Writes use apply(), so they return before reaching disk, and the read methods fall back
 * to empty values instead of throwing.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import common.ErrorLogger
import core.PreferencesProvider

@Suppress("TooManyFunctions")
class CachedLegalDocumentsStoreManager @JvmOverloads constructor(
    private val sharedPreferences: SharedPreferences = PreferencesProvider.getPreferences(CACHED_LEGAL_DOCUMENT_NAME)
) {

    companion object {
        private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
    }

    fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(
            cachedLegalDocumentLink.url,
            ObjectMapperFactory.getObjectMapper().writeValueAsString(cachedLegalDocumentLink)
        )
        sharedPreferencesEditor.apply()
    }

    /**
     * Returns an empty CachedLegalDocumentLink in three cases: the key is absent (the elvis return
     * skips parsing), Jackson yields null, or parsing throws, which is logged first.
     */
    fun getHtmlDocument(url: String): CachedLegalDocumentLink {
        return try {
            ObjectMapperFactory.getObjectMapper().readValue(
                sharedPreferences.getString(url, null) ?: return CachedLegalDocumentLink(),
                object : TypeReference<CachedLegalDocumentLink>() {}
            ) ?: CachedLegalDocumentLink()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            CachedLegalDocumentLink()
        }
    }

    fun storePdfLinks(brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(
            brandingName,
            ObjectMapperFactory.getObjectMapper().writeValueAsString(cachedLegalPdfLinks)
        )
        sharedPreferencesEditor.apply()
    }

    /**
     * Uses the same fallbacks as getHtmlDocument, here an empty array: for a missing key, a null
     * parse result or a logged exception.
     */
    fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> {
        return try {
            ObjectMapperFactory.getObjectMapper().readValue(
                sharedPreferences.getString(brandingName, null) ?: return emptyArray(),
                object : TypeReference<Array<CachedLegalPdfLink>>() {}
            ) ?: emptyArray()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            emptyArray()
        }
    }

    fun storeETag(fileName: String, eTag: String) {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(fileName, eTag)
        sharedPreferencesEditor.apply()
    }

    fun getETag(fileName: String): String {
        // A missing key returns the supplied default, so callers always get a non-null String.
        return sharedPreferences.getString(fileName, "")!!
    }

    /**
     * Wipes every entry in the file: HTML documents, PDF link arrays and ETags alike.
     */
    fun clear() {
        val sharedPreferencesEditor = sharedPreferences.edit()
        sharedPreferencesEditor.clear()
        sharedPreferencesEditor.apply()
    }
}
