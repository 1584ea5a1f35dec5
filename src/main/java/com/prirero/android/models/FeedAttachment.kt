package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A file or link attached to a feed post: the bar shows its icon, title and subtitle, and a tap runs its action. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedAttachment(
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("subtitle") val subtitle: String? = null,
    @JsonProperty("icon_url") val iconUrl: String? = null,
    @JsonProperty("action") val action: AppScriptInfo? = null
)
