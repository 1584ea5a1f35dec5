package app

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.NavEvent
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues
import internal.TrHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import o.SyncSession
import o.SyncStatus
import org.joda.time.DateTime
import shared.AppGraph
import shared.RowItem

/** The data behind the profile list (ProfileViewModel): whether it syncs now, and a new sync. */
interface DataProvider {
    /** true while a sync runs, false once it ended. */
    fun liveData(): LiveData<Boolean>

    /** Whether a sync may start now (an event is active and no sync runs). */
    fun isReady(): Boolean

    fun refresh()

    /** When the last sync ended; null before the first. */
    fun currentTime(): DateTime?
}

/** The event the profile list shows, and whether it is ready. */
interface EventSource {
    val isEventInitialized: Boolean
    val event: PrireRoEvent
    val liveData: LiveData<Boolean>

    /** The person's profile when one is held: the event, once initialized. */
    val cachedProfile: PrireRoEvent? get() = if (isEventInitialized) event else null
}

/** The profile list's defaults: the active event of the app's session, and its sync. */
object DefaultProviders {
    private val dataProvider by lazy { EventSyncProvider() }

    fun defaultDataProvider(): DataProvider = dataProvider

    fun defaultEventSource(): EventSource = SessionEventSource()

    fun strings(): TrHelper = TrHelper.getInstance()

    /** The session's active event; ready when the source is made with one active. */
    private class SessionEventSource : EventSource {
        override val isEventInitialized: Boolean get() = AppGraph.eventSession().activeEvent != null
        override val event: PrireRoEvent get() = AppGraph.eventSession().activeEvent!!
        override val liveData: LiveData<Boolean> = MutableLiveData(isEventInitialized)
    }

    /**
     * Syncs the active event again with its node ([SyncSession.sync]), one sync at a time; whether it
     * syncs is the app's [SyncStatus], which the sync row shows.
     */
    private class EventSyncProvider : DataProvider {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val status = SyncStatus.getInstance()
        @Volatile
        private var running = false
        @Volatile
        private var lastSync: DateTime? = null

        override fun liveData(): LiveData<Boolean> = status.isSyncing()

        override fun isReady(): Boolean = !running && AppGraph.eventSession().activeEvent != null

        override fun refresh() {
            val event = AppGraph.eventSession().activeEvent ?: return
            running = true
            status.setSyncing(true)
            scope.launch {
                try {
                    SyncSession().sync(event, true, { _, _ -> }, {})
                } catch (e: Exception) {
                    common.ErrorReporter.report(e)
                } finally {
                    lastSync = DateTime.now()
                    running = false
                    status.setSyncing(false)
                }
            }
        }

        override fun currentTime(): DateTime? = lastSync
    }
}

/** The view model's state holders and scope. */
object ViewModelSupport {
    fun <T> holder(value: T, policy: SnapshotMutationPolicy<T>?): MutableState<T> =
        mutableStateOf(value, policy ?: structuralEqualityPolicy())

    fun scope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/** A sync outcome the profile list records ("sync.success", "sync.cooldown"). */
data class SyncMarker(val name: String)

/** What a list screen shows: its items once loaded, and whether it (force-)syncs. */
data class ViewState<T>(
    val items: T? = null,
    val isLoading: Boolean = false,
    val isSyncing: Boolean = false,
    val isForced: Boolean = false
)

/** The person's row of the profile list: name, the subtitle's value, photo and banner. */
data class ProfileRowItem(
    val name: String,
    val label: String,
    val subtitle: String,
    val photoUrl: String,
    val disablePhoto: Boolean,
    val banner: String,
    private val id: String,
    val navEventSpecs: List<NavEvent>?,
    val values: RenderValues,
    val rowRenderType: RowRenderType,
    val rowThemeOverride: JsonNode?
) : RowItem(id, rowRenderType, rowThemeOverride ?: MissingNode.getInstance(), navEventSpecs.orEmpty(), values) {
    override fun id() = id
}

/** Readers a [ProfileViewModel.Task] carries. */
object Readers {
    interface Reader
}

/** A failure that reports itself. */
fun interface ReportableError {
    fun report()
}

/** The rows a [ProfileViewModel.Task] hands on. */
class TaskPayload(val items: List<RowItem>?)
