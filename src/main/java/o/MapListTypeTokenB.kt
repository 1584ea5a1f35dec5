/*
 * Captures List<Map<String, Any>> as a Jackson TypeReference for generic decoding.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeTokenB : TypeReference<List<Map<String, Any>>>()
