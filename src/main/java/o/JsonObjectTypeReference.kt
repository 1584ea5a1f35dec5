/*
 * Type token preserving the map's type arguments for Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class JsonObjectTypeReference : TypeReference<Map<String, Any>>() {
}
