package com.prirero.android.modules.feed.data

import com.prirero.android.models.AppScriptButton
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A feed post's footer toolbar: the block of labelled buttons above the footer line and the
 * actions that take the whole footer row, each a script button (as app.BlockRumMapper reads them).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedToolbarActions(
    @JsonProperty("footer_block") val footerBlock: List<AppScriptButton> = emptyList(),
    @JsonProperty("footer_actions") val footerActions: List<AppScriptButton> = emptyList()
)
