/*
 * Captures the full generic type List<Map<String, Any>>, so Jackson keeps the element types at
 * runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class EventMapListTypeReference : TypeReference<List<Map<String, Any>>>()
