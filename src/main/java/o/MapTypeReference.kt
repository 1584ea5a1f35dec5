package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Captures the generic type Map<String, Any?> at runtime so Jackson can convert values into a
 * string-keyed map with nullable values.
 */
class MapTypeReference : TypeReference<Map<String, Any?>>()
