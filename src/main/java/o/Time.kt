package o

import java.security.SecureRandom

/**
 * The app lock's reset code and when it was made. It is stored as its text ("code:millis", see
 * AppLockPresenter and LockScreenContract.resetCode) and read back from it.
 */
class Time private constructor(val code: String, val createdAt: Long) {

    constructor() : this(String.format("%06d", SecureRandom().nextInt(1_000_000)), System.currentTimeMillis())

    constructor(text: String) : this(text.substringBefore(':'), text.substringAfter(':', "0").toLongOrNull() ?: 0L)

    override fun toString(): String = "$code:$createdAt"
}
