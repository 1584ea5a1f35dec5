package com.prirero.android.fragments

import common.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector

class BlocksNavErrorHandler(
  private val fragment: BlocksNavFragment
) {
  // Called as a flow catch handler; the collector is not used.
  suspend operator fun invoke(collector: FlowCollector<*>, exception: Throwable) {
    // The blocks are cleared before reporting, so a failed load leaves no stale list behind.
    fragment.blocks = listOf()
    ErrorReporter.report(exception)
  }
}
