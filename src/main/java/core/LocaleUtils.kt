package core

import java.util.Locale

/** The device's locale settings. */
object LocaleUtils {
    /** The default locale's language code, e.g. "en". */
    @JvmStatic
    fun defaultLanguage(): String = Locale.getDefault().language
}
