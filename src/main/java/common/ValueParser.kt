package common

import com.fasterxml.jackson.databind.DeserializationFeature
import o.ApiClient

/** Reads a rendered template's text as the value it spells: JSON (a number, true/false, a list, a map, null), or else the text itself. */
class ValueParser {
    fun parse(text: String?): Any? {
        if (text == null) return null
        return try {
            ApiClient.objectMapper().readerFor(Any::class.java)
                .with(DeserializationFeature.FAIL_ON_TRAILING_TOKENS).readValue<Any?>(text)
        } catch (e: Exception) {
            text
        }
    }
}

fun createValueParser(): ValueParser = ValueParser()
