/*
 * Captures Map<String, Any?> as a runtime type for Jackson conversions.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringMapTypeReference : TypeReference<Map<String, Any?>>()
