package com.prirero.android.legalrequirements.data

/** One cached legal document of a language: its content hash and the URL it is served from. */
data class CachedLegalDocumentData(
    var hash: String = "",
    var url: String = ""
)
