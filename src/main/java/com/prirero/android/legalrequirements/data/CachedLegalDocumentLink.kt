package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * The cached legal documents of one language. The store keys it by [url], the URL of its
 * (first) document.
 */
data class CachedLegalDocumentLink(
    var language: String = "",
    var documents: List<CachedLegalDocumentData> = ArrayList()
) {
    @get:JsonIgnore
    val url: String
        get() = documents.firstOrNull()?.url ?: ""
}
