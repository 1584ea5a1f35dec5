/*
 * Subclass capturing the generic map type for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class JsonMapTypeReference : TypeReference<Map<String, Any>>() {
}
