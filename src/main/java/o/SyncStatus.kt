package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Declared nowhere in the first commit: whether the active event syncs now, as the sync row shows
 * it (SyncStatusRowBinder); the profile list's sync (app.DefaultProviders) sets it.
 */
class SyncStatus private constructor() {
    private val syncing = MutableLiveData(false)

    fun isSyncing(): LiveData<Boolean> = syncing

    fun setSyncing(value: Boolean) = syncing.postValue(value)

    companion object {
        private val instance = SyncStatus()

        @JvmStatic
        fun getInstance(): SyncStatus = instance
    }
}
