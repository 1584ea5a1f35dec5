package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type reference for a string-keyed map.
 */
internal class EventMapReference : TypeReference<Map<String, Any?>>()
