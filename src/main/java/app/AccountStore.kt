package app

import com.prirero.android.domain.db.dto.DBAccount
import core.PrireRoApp

/** Stores the accounts the activation screens sign in with (the event repository's accounts table). */
class AccountStore {
    suspend fun save(account: DBAccount) = PrireRoApp.eventRepository().saveAccount(account)
}
