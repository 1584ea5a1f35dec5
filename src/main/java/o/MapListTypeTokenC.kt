/*
 * Jackson TypeReference subclass that carries the List<Map<String, Any>> target type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeTokenC : TypeReference<List<Map<String, Any>>>()
