package common

import internal.TrHelper

/**
 * The translations of the app's branding (its tr tree, as TrTreeBrandingRepository loads it), for
 * the screens shown before an event is active. A key without a branding translation reads as the
 * default key's, or else as the default key itself.
 */
object BrandingResources {
    private val translations = TrHelper()

    @JvmStatic
    fun update(trTree: Map<String, Any>?) = translations.update(trTree)

    @JvmStatic
    fun translate(key: String, defaultKey: String): String =
        translations.translate(key).takeIf { it != key } ?: translations.translate(defaultKey)
}
