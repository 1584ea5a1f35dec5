package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import common.CachedResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import o.ApiClient

/**
 * Decodes each stored response of a cached load into [type]; a request with no stored response
 * yet emits nothing, an empty body emits null.
 */
fun <T> Flow<CachedResponse?>.mapToDecodedFlow(type: TypeReference<T>): Flow<T?> =
    mapNotNull { it }.map { response -> response.body?.let { ApiClient.objectMapper().readValue(it, type) } }
