/*
 * Type token that keeps the map's generic type for Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class FieldsTypeReference : TypeReference<Map<String, Any>>() {
}
