package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An app script shown as a button of a feed post's footer or moderator bar: its icon, label,
 * place among the post's buttons and whether it is selected (a given like).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class AppScriptButton(
    @JsonProperty("icon_url") var iconUrl: String? = null,
    @JsonProperty("label") var label: String? = null,
    @JsonProperty("order") var order: Int = 0,
    @JsonProperty("selected") var isSelected: Boolean = false
) : AppScriptInfo() {
    /** The script a tap runs: the button's own path and params. */
    @get:JsonIgnore
    val action: AppScriptInfo
        get() = this

    companion object {
        private const val serialVersionUID = 1L
    }
}
