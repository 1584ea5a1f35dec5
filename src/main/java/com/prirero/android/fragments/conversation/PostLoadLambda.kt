/*
 * Sends a POST through the given ApiClient only for its side effect: it drops the response, emits
 * nothing, and reports any Exception instead of rethrowing it.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector

import o.ApiClient
import common.ErrorReporter

class PostLoadLambda(private val key: ApiClient, private val path: String, private val params: Map<String, Any?>, private val headers: Map<String, Any?>, private val flag: Boolean) {
    suspend operator fun invoke(it: FlowCollector<Any?>) {
        try {
            key.request("POST", path, params, headers, flag)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
