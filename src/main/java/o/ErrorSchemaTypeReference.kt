/*
 * Keeps the full type List<Map<String, Any>> at runtime for Jackson conversions.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class ErrorSchemaTypeReference :
    TypeReference<List<Map<String, Any>>>()
