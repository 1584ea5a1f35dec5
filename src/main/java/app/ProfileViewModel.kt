/*
 * Holds the row list state for a profile screen by turning a nav document into ordered rows plus a
 * theme nav node, then launching the row builder that publishes items into the state flow. Two
 * flows started in init follow the event source and the data provider. An event change resets the
 * state to loading and clears the cached rows. The end of a sync asked for through requestSync
 * stamps sync rows with the current time and records a telemetry marker. The pendingSync flag
 * links requestSync to that second flow.
 */
package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.utils.RenderValues
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import shared.RowItem
import shared.SyncRow

class ProfileViewModel(
		private val themeHelper: ThemeHelper = ThemeHelper.getInstance(),
		private val dataProvider: DataProvider = DefaultProviders.defaultDataProvider(),
		private val eventSource: EventSource = DefaultProviders.defaultEventSource()
) : ViewModel() {
	/**
	 * Last rows applied; applyRows compares new rows against this to skip a rebuild unless forced.
	 */
	private var rows: List<RowNavDoc> = emptyList()
	/**
	 * Null when the event is not initialized yet, so the first ready event with an id differs from
	 * it and triggers a reset.
	 */
	private var appEidPid: String? =
			if (eventSource.isEventInitialized) eventSource.event.appEIDPID else null
	/**
	 * Set by requestSync and cleared by the sync flow, so each request finishes once; a sync end
	 * with no pending request changes nothing.
	 */
	private val pendingSync = AtomicBoolean(false)

	val telemetryHolder = ViewModelSupport.holder(emptyList<SyncMarker>(), null)

	private val stateFlow = MutableStateFlow(ViewState<List<RowItem>>(isLoading = true))
	val state = stateFlow.asStateFlow()

	init {
		val data = eventSource.liveData
		data.asFlow()
				.filter { isReady -> isReady && eventSource.isEventInitialized }
				.onEach {
					// Runs on every ready emission, even when the event id is unchanged, so names,
					// labels and photo urls follow the current event.
					fillDroppedUsers()
					val eventValue = eventSource.event.appEIDPID
					if (eventValue == appEidPid) return@onEach
					// Replaces the state with a fresh ViewState in which only isLoading is set.
					stateFlow.emit(ViewState(isLoading = true))
					appEidPid = eventValue
					markSynced()
					// Emptying the cache makes the next update differ from it, so the rows are
					// rebuilt for the new event.
					rows = emptyList()
				}.launchIn(ViewModelSupport.scope(this))

		val syncData = dataProvider.liveData()
		syncData.asFlow()
				.filter { isSyncing -> !isSyncing }
				.onEach {
					// compareAndSet clears the flag atomically, so only one not-syncing emission
					// handles a given request.
					if (pendingSync.compareAndSet(true, false)) {
						telemetryHolder.value =
								telemetryHolder.value +
										SyncMarker("sync.success")
						stateFlow.update {
							it.copy(
									items = it.items?.withStartTimes(),
									isSyncing = false,
									isForced = false
							)
						}
					}
				}.launchIn(ViewModelSupport.scope(this))
	}

	fun update(doc: EnumNavDoc) = update(doc, force = false)

	/**
	 * With force set, applyRows rebuilds even when the rows equal the cached ones.
	 */
	fun update(doc: EnumNavDoc, force: Boolean) {
		val (newRows, eagerNavBar) = buildNav(doc)
		applyRows(newRows, eagerNavBar, force)
	}

	fun requestSync(force: Boolean = false) {
		// When the provider is not ready, only a cooldown marker is added; the state, the refresh
		// and the flag stay untouched.
		if (!dataProvider.isReady()) {
			telemetryHolder.value = telemetryHolder.value +
					SyncMarker("sync.cooldown")
			return
		}

		// Example: force true gives isSyncing false and isForced true; force false gives isSyncing
		// true and isForced false.
		stateFlow.update {
			it.copy(
					isSyncing = !force,
					isForced = force)
		}
		dataProvider.refresh()
		pendingSync.set(true)
	}

	fun markSynced() {
	}

	class Task(
			var reader: Readers.Reader,
			var exception: ReportableError,
			var task: TaskPayload
	) : Runnable {

		override fun run() {
			val failure = exception
			val payload = task
			failure.report()
			val items = payload.items
		}
	}

	private fun applyRows(
			newRows: List<RowNavDoc>,
			node: JsonNode,
			force: Boolean
	) {
		// Example: calling update twice with an equal document and force false launches the
		// builder only once.
		if (!force && rows == newRows) return

		rows = newRows
		val renderRows = newRows.toMutableList()

		// The sync row is always rendered last.
		val syncRowIndex = renderRows.indexOfFirst { it.rowRenderType == RowRenderType.SyncRow }
		// Example: rows [A, Sync, B] become [A, B, Sync]; with no sync row the order is kept.
		if (syncRowIndex >= 0) {
			val syncRow = renderRows[syncRowIndex]
			renderRows.removeAt(syncRowIndex)
			renderRows.add(syncRow)
		}

		// Runs asynchronously in the model's scope, so applyRows returns before the rows are
		// shown.
		ViewModelSupport.scope(this).launch { commitRows(renderRows, node) }
	}

	/** Shows the rows ([buildResourceSentTelemetry], the list's row builder). */
	private suspend fun commitRows(renderRows: List<RowNavDoc>, nav: JsonNode) =
			buildResourceSentTelemetry(renderRows, this, nav)

	private fun fillDroppedUsers() =
			stateFlow.update {
				it.copy(
						items = it.items?.map { item ->
							if (item is ProfileRowItem) {
								val event = eventSource.event
								val train = "${event.userFirstName} ${event.userLastName}"
								val label = userAttribute(item.subtitle)
								item.copy(
										name = train,
										label = label,
										photoUrl = "${eventSource.event.userId}-photo/photo"
								)
							} else item
						}
				)
			}

	private fun List<RowItem>.withStartTimes() =
			map {
				if (it is SyncRow) {
					// Falls back to the device clock when the provider gives no time.
					val now = dataProvider.currentTime() ?: DateTime.now()
					it.copy(lastUpdateDate = now)
				} else it
			}

	/**
	 * Maps a subtitle key to text: two fixed keys use translations, "nothing" gives an empty
	 * string, and any other key is read from the user map, where a missing or non-string value
	 * gives an empty string.
	 */
	private fun userAttribute(s: String): String =
			when (s) {
				"nothing" -> ""
				"labelMyProfile" -> DefaultProviders.strings().translate("section_title.my_profile")
				"eventName" -> DefaultProviders.strings().translateField("title", eventSource.event.eventDescription)
				else -> (eventSource.event.user.getOrDefault(s, "") as? String).orEmpty()
			}

	private fun buildNav(doc: EnumNavDoc): Pair<List<RowNavDoc>, JsonNode> {
		// In banner layout the ObjectNode set below changes this node in place and returns it.
		var nav: JsonNode = themeHelper.currentTheme.getNav(doc)

		val rows = mutableListOf<RowNavDoc>()
		// Headers always come first, ahead of the non-nav-bar elements.
		rows += doc.headers

		val nonNavBarRows = doc.nonNavBarRows()
		if (doc.isBannerLayoutEnabled) {
			nonNavBarRows.markProfileRow()
			nav = (nav as ObjectNode)
					.set<JsonNode>(
							"profile_new_row_nav", nav.get("profilerow_nav")
					)
		}
		rows += nonNavBarRows
		return rows to nav
	}

	@Suppress("UNCHECKED_CAST")
	private fun EnumNavDoc?.nonNavBarRows(): List<SpotManRowNavDoc> {
		// A null document gives no rows.
		if (this == null) return emptyList()
		return (elements as List<SpotManRowNavDoc>)
				.filter { !it.isInNavBar }
	}

	// Only a single profile row switches to the new row style.
	private fun List<SpotManRowNavDoc>.markProfileRow() {
		// With two matching rows singleOrNull yields null and neither row is changed.
		singleOrNull { it.renderInfo.rowNavRenderType == "profilerow_nav" }
				?.renderInfo?.rowNavRenderType = "profile_new_row_nav"
	}

	private fun RowNavDoc.toDropped(): ProfileRowItem {
		val data = dataSource?.params ?: emptyMap()
		val event = eventSource.event
		val subtitle = (data.getOrDefault("subtitle", "") as? String).orEmpty()
		val label = userAttribute(subtitle)
		val id = id ?: ""
		val train = "${event.userFirstName} ${event.userLastName}"
		// Only a Boolean true disables the photo; a missing or non-Boolean value leaves it
		// enabled.
		val disable = (data.getOrDefault("disable_user_photo", false) as? Boolean) == true
		val url = "${event.userId}-photo/photo"
		val banner = (data.getOrDefault("banner", "") as? String).orEmpty()
		val values = RenderValues(emptyMap())
		return ProfileRowItem(
				train,
				label,
				subtitle,
				url,
				disable,
				banner,
				id,
				navEventSpecs,
				values,
				rowRenderType,
				rowThemeOverride)
	}

	/** What the list's row builder ([buildResourceSentTelemetry]) reads of a model. */
	companion object {
		/**
		 * Hands out the mutable flow, so the row builder can write items into the state.
		 */
		internal fun state(model: ProfileViewModel) = model.stateFlow

		internal fun profileStore(model: ProfileViewModel) = model.eventSource

		internal fun clock(model: ProfileViewModel) = model.dataProvider

		/**
		 * with(model) is needed because toDropped is a member extension that reads the model's
		 * event source.
		 */
		internal fun profileTelemetry(model: ProfileViewModel, row: RowNavDoc): RowItem = with(model) { row.toDropped() }
	}
}
