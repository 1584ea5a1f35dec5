/*
 * Subclassing TypeReference keeps List<Map<String, Any?>> visible to Jackson despite generic
 * erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
