/*
 * Keeps the List<Map<String, Any>> type argument available at runtime for Jackson conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class MapListTypeRef : TypeReference<List<Map<String, Any>>>()
