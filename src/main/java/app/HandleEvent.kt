package app

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

/* internal */ suspend fun SyncActivationUseCase.handleEvent(
    clearCookies: Boolean,
    onError: ((Throwable?, Int?) -> Unit),
    sslBypassInDebugMode: Boolean,
    onEvent: ((PrireRoEvent) -> Unit), eventCode: String, securityKey: String, pollId: String?
) {
    // Remove all stored cookies
    if (clearCookies) {
        getCookieManager().cookieStore.removeAll()
    }

    val enableSsl = "appflavor" != "clientbrand" || syncInvitations(eventCode, onError)

    // Returning here skips both restore and load, so neither onEvent nor onError is called from
    // this function.
    if (!enableSsl) return

    // Read the stored event inside a database transaction
    val store = getDatabaseProvider()
    val eventRestorable: PrireRoEvent? = store.database.withTransaction { store.database.openHelper().getLatestEvent() }

    // A null stored event gives a null actCode, which never equals the non-null eventCode, so that
    // case always loads.
    if (eventCode == eventRestorable?.actCode) {
        // The stored event has the same code: restore it instead of loading it again.
        activateEvent(eventRestorable, sslBypassInDebugMode, onEvent, onError)
    } else {
        // Any other code loads the event
        activateWithCode(eventCode, securityKey, pollId, sslBypassInDebugMode, onEvent, onError)
    }
}
