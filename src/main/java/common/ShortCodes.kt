package common

/**
 * The short code of an activation code, as the legal requirements are looked up by: the code
 * itself, or the last path segment when a link was scanned or typed; surrounding blanks dropped.
 */
fun extractShortCode(activationCode: String): String =
    activationCode.trim().trimEnd('/').substringAfterLast('/')
