package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** Room's type converters for the events table: lists and maps are stored as JSON text. */
object EventTypeConverters {
    private val mapper = jacksonObjectMapper()

    @JvmStatic
    fun parseList(value: String?): List<String> =
        if (value.isNullOrEmpty()) emptyList() else mapper.readValue(value, object : TypeReference<List<String>>() {})

    @JvmStatic
    fun parseMap(value: String?): Map<String, Any> =
        if (value.isNullOrEmpty()) emptyMap() else mapper.readValue(value, object : TypeReference<Map<String, Any>>() {})

    @JvmStatic
    fun toJson(value: Any?): String = mapper.writeValueAsString(value ?: emptyMap<String, Any>())
}
