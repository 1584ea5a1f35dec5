package com.prirero.android.legalrequirements.data

/** A legal document's HTML in one language, kept for reading it offline. */
data class CachedLegalDocumentData(
    var language: String = "",
    var htmlContent: String = ""
)
