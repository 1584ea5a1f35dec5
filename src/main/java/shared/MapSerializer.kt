package shared

import com.prirero.android.utils.ObjectMapperFactory

/** Writes a map of template values as JSON text, through the app's one mapper. */
class MapSerializer {
    /** The map as JSON, indented when [pretty]; null when it can't be written. */
    fun serialize(map: Map<Any, Any>, pretty: Boolean): String? = try {
        val mapper = ObjectMapperFactory.getObjectMapper()
        if (pretty) mapper.writerWithDefaultPrettyPrinter().writeValueAsString(map) else mapper.writeValueAsString(map)
    } catch (e: Exception) {
        null
    }
}
