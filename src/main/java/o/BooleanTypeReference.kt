/*
 * Jackson type token for reading a JSON value as a Kotlin Boolean.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

class BooleanTypeReference : TypeReference<Boolean>()
