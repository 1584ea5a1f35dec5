/*
 * Declares suspend reads and writes and observable streams for stored events, service records,
 * cached responses and accounts, all against the single RoomDatabase exposed by database. One-shot
 * queries and counts suspend, while observe methods return a LiveData or Flow instead.
 */
package o

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import app.CachedResponse

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount

import kotlinx.coroutines.flow.Flow

public interface EventDao {
  /** The database the DAO reads and writes (its readers query it). */
  public val database: RoomDatabase

  public suspend fun insertEvent(prireRoEvent: PrireRoEvent)

  public suspend fun updateEvent(prireRoEvent: PrireRoEvent)

  /**
   * Removes the event whose message id matches msgId.
   */
  public suspend fun deleteEvent(msgId: String)

  public suspend fun insertService(service: ServiceRecord)

  public suspend fun getEvents(): List<PrireRoEvent>

  /**
   * Looks an event up by both type and event, and may return null.
   */
  public suspend fun getEvent(type: String, event: String): PrireRoEvent?

  public suspend fun getLatestEvent(): PrireRoEvent?

  public fun observeLatestEvent(): LiveData<PrireRoEvent?>

  /**
   * Emits the event list as a stream, and an emission may be null rather than an empty list.
   */
  public fun observeEvents(): Flow<List<PrireRoEvent>?>

  /**
   * Takes offset as an Int but limit as a String, and each emission is a single nullable record.
   */
  public fun observeServices(
    type: String,
    offset: Int,
    limit: String
  ): Flow<ServiceRecord?>

  public suspend fun countEvents(): Int

  /** Stores a request's last answer in the responses table, replacing the one before. */
  public suspend fun saveName(response: CachedResponse)

  /**
   * Stores an account, which observeAccounts and countAccounts then read back.
   */
  public suspend fun saveAccount(entity: DBAccount)

  public fun observeAccounts(): Flow<List<DBAccount>?>

  public suspend fun deleteAccount(user: DBAccount)

  public suspend fun countAccounts(): Int

  public fun observeAllEvents(): Flow<List<PrireRoEvent>?>
}
