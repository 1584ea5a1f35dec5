package com.prirero.android.legalrequirements.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/** The body of the cached legal documents call: HTML links per language, PDF per language. */
@JsonIgnoreProperties(ignoreUnknown = true)
class CachedLegalDocumentsContainer(
    @JsonProperty(value = "list_of_links", required = true) val listOfLinks: JsonNode,
    @JsonProperty("list_of_pdf") val listOfPdf: JsonNode?
)
