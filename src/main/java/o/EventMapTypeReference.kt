/*
 * Jackson type token that describes a list of string-keyed maps.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class EventMapTypeReference : TypeReference<List<Map<String, Any?>>>()
