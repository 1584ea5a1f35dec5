package common

import java.util.Locale

/**
 * Formats a value that is given per language (`{"en": "Past", "de": "Vergangen"}`, as category names
 * and event titles come) as the text for the device's language. Unless [format]'s `strict` is set, a
 * missing language falls back to English, then to the first text given.
 */
class ObjectFormatter private constructor() {

    fun format(values: Map<String, Any?>?, strict: Boolean): String {
        if (values == null) return ""
        val text = values[Locale.getDefault().language]
            ?: if (strict) null else values["en"] ?: values.values.firstOrNull { it != null }
        return text?.toString() ?: ""
    }

    companion object {
        private val instance = ObjectFormatter()

        @JvmStatic
        fun getInstance(): ObjectFormatter = instance
    }
}
