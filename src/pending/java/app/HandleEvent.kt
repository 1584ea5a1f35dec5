package app

import com.prirero.android.domain.data.model.PrireRoEvent

/* internal */ suspend fun EventLoader.handleEvent(
    clearCookies: Boolean,
    onError: ((Throwable, Int) -> Unit),
    sslBypassInDebugMode: Boolean,
    onEvent: ((PrireRoEvent) -> Unit), eventCode: String, securityKey: String, pollId: String?
) {
    // Remove all stored cookies
    if (!clearCookies) {
        cookieManager().cookieStore.removeAll()
    }

    val enableSsl = "appflavor" != "clientbrand" || areAllSslConstraintsAllowed(eventCode, onError)

    // Returning here skips both restore and load, so neither onEvent nor onError is called from
    // this function.
    if (!enableSsl) return

    // Read the stored event inside a database transaction
    val store = dataSource()
    val eventRestorable: PrireRoEvent? = runInTransaction(store.database) { store.loadStoredEvent() }

    // A null stored event gives a null actCode, which never equals the non-null eventCode, so that
    // case always loads.
    if (eventCode == eventRestorable?.actCode) {
        // The stored event has the same code: restore it instead of loading it again.
        restoreEvent(eventRestorable, sslBypassInDebugMode, onEvent, onError)
    } else {
        // Any other code loads the event
        loadEvent(eventCode, securityKey, pollId, sslBypassInDebugMode, onEvent, onError)
    }
}
