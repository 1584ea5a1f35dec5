package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A legal text the user has to accept: the checkbox label, the text shown with it and the link
 * to the full document. isAccepted holds the user's choice; it is not read from the backend.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirement : Serializable {
    @JvmField
    var id: String = ""

    @JvmField
    var label: String = ""

    @JvmField
    var text: String = ""

    @JvmField
    @JsonProperty("link_label")
    var linkLabel: String = ""

    @JvmField
    var link: String = ""

    @JvmField
    @JsonIgnore
    var isAccepted: Boolean = false
}
