/*
 * Sealed base that gives each instance an id from the high bits of a random UUID.
 */
package o

import java.util.UUID

sealed class RandomIdentity {
    val id = UUID.randomUUID().mostSignificantBits
}
