/*
 * Jackson type token for converting a value to Map<String, Any>.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class UserMapTypeReference : TypeReference<Map<String, Any>>()
