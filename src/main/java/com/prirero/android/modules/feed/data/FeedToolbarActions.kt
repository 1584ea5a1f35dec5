package com.prirero.android.modules.feed.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A feed post's footer toolbar: the block of labelled buttons above the footer line and the
 * actions that take the whole footer row. Entries are raw script buttons, converted when drawn.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedToolbarActions(
    @JsonProperty("footer_block") val footerBlock: List<Any?> = emptyList(),
    @JsonProperty("footer_actions") val footerActions: List<Any?> = emptyList()
)
