package o

import java.security.SecureRandom

/** Makes the random secret half of a new `SessionToken` (its id is a UUID; the two are joined by ';'). */
object TokenGenerator {
    private val random = SecureRandom()

    fun generate(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
