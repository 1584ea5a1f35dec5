/*
 * Issues a GET and discards the response, reporting any failure to CrashReporter instead of
 * throwing it.
 */
package com.prirero.android.models.agenda

import o.ApiClient
import common.CrashReporter

class SlotsPrefetch(
  private val key: ApiClient,
  private val endpoint: String,
  private val additionalHeaders: Map<String, String>,
  private val cache: Boolean
) {

  suspend fun prefetch() {
    try {
      key.request("GET", endpoint, additionalHeaders = additionalHeaders, cache = cache)
    } catch (e: Exception) {
      CrashReporter.report(e)
    }
  }
}
