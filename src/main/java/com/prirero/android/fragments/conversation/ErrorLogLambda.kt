/*
 * Acts as a flow catch handler that reports the exception and emits nothing.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.FlowCollector

import common.ErrorReporter

class ErrorLogLambda {
    suspend operator fun invoke(collector: FlowCollector<*>, ex: Throwable) {
        ErrorReporter.report(ex)
    }
}
