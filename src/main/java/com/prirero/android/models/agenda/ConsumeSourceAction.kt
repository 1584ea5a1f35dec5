/*
 * Wraps a single call to the loader's markConsumed as a runnable action.
 */
package com.prirero.android.models.agenda

import com.prirero.android.models.ds.SourceLoader

class ConsumeSourceAction(private val loader: SourceLoader) {

  fun run() {
    loader.markConsumed()
  }
}
