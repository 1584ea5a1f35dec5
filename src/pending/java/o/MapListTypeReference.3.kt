/*
 * Type token carrying List<Map<String, Any>>, so Jackson keeps the generic element types.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
