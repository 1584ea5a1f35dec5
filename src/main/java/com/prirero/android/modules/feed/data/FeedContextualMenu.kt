/*
 * Jackson-mapped contextual feed menu holding its actions, an icon URL and a dismiss label, each
 * with an empty default.
 */
package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FeedContextualMenu(
    @JsonProperty("actions") val actions: List<FeedContextualMenuAction> = emptyList(),
    @JsonProperty("icon_url") val iconUrl: String = "",
    @JsonProperty("dismiss_label") val dismissLabel: String = ""
)
