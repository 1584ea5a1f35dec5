/*
 * Jackson fills the private list from the "legal_requirements" key, and callers read it through
 * the getter; without that key the list stays empty.
 */
package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The body of the legal requirements call. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LegalRequirements {
    @JsonProperty("legal_requirements")
    private var legalRequirements: List<LegalRequirement> = emptyList()

    fun getLegalRequirements(): List<LegalRequirement> = legalRequirements
}
