package com.prirero.android.legalrequirements.data

/** A legal document's URL (the key it is cached and looked up by) and its HTML per language. */
data class CachedLegalDocumentLink(
    var url: String = "",
    var cachedLegalDocumentData: List<CachedLegalDocumentData> = ArrayList()
)
