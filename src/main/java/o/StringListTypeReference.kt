/*
 * Subclassing TypeReference keeps List<String> visible to Jackson despite generic erasure.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class StringListTypeReference : TypeReference<List<String>>()
