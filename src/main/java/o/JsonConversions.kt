/*
 * Parses JSON text into a map or a list of strings with the shared Jackson ObjectMapper, using
 * anonymous TypeReference subclasses so the generic target types are kept at runtime.
 */
package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory

object JsonConversions {
    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun toMap(json: String): Map<String?, Any?>? {
        // Malformed JSON throws JsonProcessingException, and a JSON null literal yields null.
        return ObjectMapperFactory.getObjectMapper().readValue(json, object : TypeReference<Map<String?, Any?>?>() {})
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun toStringList(json: String): List<String?>? {
        return ObjectMapperFactory.getObjectMapper().readValue(json, object : TypeReference<List<String?>?>() {})
    }
}
