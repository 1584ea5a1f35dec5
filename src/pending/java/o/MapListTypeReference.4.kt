package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Named subclass keeps the generic list type for Jackson despite erasure.
 */
internal class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
