package com.prirero.android.models.pdf

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A PDF document's annotations as the event's node keeps them (declared nowhere in the first
 * commit; written from `o.PdfAnnotationsLoader`, which loads it by the document's id, and
 * `ActivationApi.getPdfDocument`): each annotation is the JSON object the node holds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdfAnnotationDocument(
    val annotations: List<Map<String, Any?>> = emptyList(),
)
