/*
 * Immutable snapshot of the home feed screen: its blocks, loading and refreshing flags, header,
 * avatar, initials and pending side effects, with avatarUrl serving as the tracking config.
 */
package app

import common.TrackingStrategies
import shared.HomeFeedBlock

data class HomeFeedUiState(
    val data: List<HomeFeedBlock>? = null,
    private val error: String? = null,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    private val swipeEnabled: Boolean = false,
    val parallaxHeader: String? = null,
    val avatarUrl: String? = null,
    val initials: String? = null,
    internal val sideEffects: List<HomeFeedSideEffect> = emptyList(),
) : TrackingStrategies {
    /** The user photo that the write-a-post row shows (WriteAPostBlockUrl resolves it). */
    override val config: String? get() = avatarUrl
}
