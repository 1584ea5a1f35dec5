package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Jackson type token for a map of string keys to string values.
 */
class StringMapTypeReference internal constructor() : TypeReference<Map<String, String>>()
