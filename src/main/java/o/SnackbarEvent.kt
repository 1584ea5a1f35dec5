/*
 * A random id makes two events with the same key compare unequal.
 */
package o

import java.util.UUID

data class SnackbarEvent private constructor(
    val id: Long,
    val key: String,
) {

    constructor(key: String) : this(UUID.randomUUID().mostSignificantBits, key)
}
