/*
 * Reads the latest stored event and the account count in two separate Room transactions, then
 * reports both to the callback.
 */
package core

import androidx.room.withTransaction
import com.prirero.android.domain.data.model.PrireRoEvent

class ActiveEventCallback(
    private val manager: EventActivationManager,
    private val callback: (PrireRoEvent?, Boolean) -> Unit
) {

    suspend fun run() {
        val event = manager.tagDao.database.withTransaction { manager.tagDao.getLatestEvent() }
        val accountCount = manager.tagDao.database.withTransaction { manager.tagDao.countAccounts() }
        // Passes true for any nonzero account count.
        callback(event, accountCount != 0)
    }

}
