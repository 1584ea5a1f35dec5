package com.prirero.android.models.enums

/** The scheme of a document's address: file and web addresses, an address without a scheme, or another one. */
enum class UriScheme {
    FILE, HTTP, HTTPS, OTHER, UNDEFINED;

    companion object {
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            val scheme = uri?.substringBefore("://", "")?.lowercase() ?: ""
            return when {
                scheme.isEmpty() -> if (uri?.startsWith("file:") == true) FILE else UNDEFINED
                scheme == "file" -> FILE
                scheme == "http" -> HTTP
                scheme == "https" -> HTTPS
                else -> OTHER
            }
        }
    }
}
