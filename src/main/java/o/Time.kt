package o

import java.security.SecureRandom
import shared.AppContext

/**
 * The app lock's reset code, when it was made and for whom (this installation, AppContext's
 * account id: core.AppLockManager accepts a reset link only there). It is stored as its text
 * ("code:millis:owner", see AppLockPresenter and LockScreenContract.resetCode) and read back from it.
 */
class Time private constructor(val code: String, val createdAt: Long, val ownerId: String) {

    constructor() : this(String.format("%06d", SecureRandom().nextInt(1_000_000)), System.currentTimeMillis(),
        AppContext.instance.accountId)

    constructor(text: String) : this(
        text.substringBefore(':'),
        text.substringAfter(':', "0").substringBefore(':').toLongOrNull() ?: 0L,
        text.substringAfter(':', "").substringAfter(':', "")
    )

    override fun toString(): String = "$code:$createdAt:$ownerId"
}
