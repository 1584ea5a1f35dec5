/*
 * Type token retaining the map's generic signature for Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class StringKeyMapTypeReference : TypeReference<Map<String, Any>>() {
}
