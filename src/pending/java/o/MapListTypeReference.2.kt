package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * [TypeReference] for `List<Map<String, Any>>`.
 */
internal class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
