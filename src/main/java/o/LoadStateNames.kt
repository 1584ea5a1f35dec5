package o

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType

/*
 * Paging's load states under the names that `o/ImageStateHolder` (paging's combined load-state collection) gives
 * them; its `ToggleViewHolderTag` is paging's `LoadState`, as `o/ToggleViewHolderAdapter` names it.
 */

/** The refresh, prepend and append states of one source. */
typealias FinalEventSummarySurveyData = LoadStates

/** A snapshot of the combined states with the local and remote sources' own. */
typealias ImageState = CombinedLoadStates

/** Not loading, with more to come: the state each load starts in. */
fun LoadState.NotLoading.Companion.initial(): LoadState.NotLoading = Incomplete

/** No load running. */
fun LoadStates.Companion.idle(): LoadStates = IDLE

/** These states with the one of [type] replaced by [state]. */
fun LoadStates.withState(type: LoadType, state: LoadState): LoadStates = modifyState(type, state)

val CombinedLoadStates.localStates: LoadStates get() = source

val CombinedLoadStates.remoteStates: LoadStates? get() = mediator
