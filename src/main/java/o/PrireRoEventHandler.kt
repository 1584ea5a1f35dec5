package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Renews the stored event's session on its node (SessionRenewalHandler); the client's authenticator asks it. */
interface PrireRoEventHandler {
    /** Whether the request may be retried: false once the node refused every renewal. */
    suspend fun renewSessionIfNeeded(): Boolean

    suspend fun renewSession(event: PrireRoEvent, onFailure: (() -> Unit)?)
}
