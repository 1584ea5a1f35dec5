package com.prirero.android.bottombar.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A bottom bar item's badge as its data source sends it: the count to show and whether a badge
 * without a count is shown too (BottomNavItem hands both to reloadBadge).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Badge(
    @JsonProperty("badge")
    val badge: Int = 0,
    @JsonProperty("display_empty_badge")
    val displayEmptyBadge: Boolean = false
) : Serializable
