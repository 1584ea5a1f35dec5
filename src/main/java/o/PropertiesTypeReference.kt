/*
 * Captures the generic map type so Jackson can deserialize it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class PropertiesTypeReference : TypeReference<Map<String, Any>>() {
}
