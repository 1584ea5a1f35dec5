/*
 * Type token Jackson uses to read a string-keyed map without null values.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class ValueMapReference : TypeReference<Map<String, Any>>()
