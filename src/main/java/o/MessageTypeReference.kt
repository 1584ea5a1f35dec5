/*
 * Jackson type reference for a map from string keys to nullable values.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MessageTypeReference : TypeReference<Map<String, Any?>>()
