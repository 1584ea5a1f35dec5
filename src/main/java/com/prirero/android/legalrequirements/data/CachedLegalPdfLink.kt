package com.prirero.android.legalrequirements.data

/** The legal PDF of one language. */
data class CachedLegalPdfLink(
    var language: String = "",
    var pdfUrl: String = ""
)
