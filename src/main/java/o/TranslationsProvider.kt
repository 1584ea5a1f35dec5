package o

import internal.TrHelper

/**
 * The translations as the accounts dialog ([AccountsDialog]) reads them: a screen text by its key,
 * or, given an object (`dto`, such as an event's description), that object's field in the device's
 * language; both from the app's translation store, [TrHelper].
 */
object TranslationsProvider {
    @JvmStatic
    fun getTranslations(): Translations = Translations

    object Translations {
        fun translate(key: String, dto: Map<String, Any>? = null): String =
            if (dto == null) TrHelper.getInstance().translate(key) else TrHelper.getInstance().translateField(key, dto)
    }
}
