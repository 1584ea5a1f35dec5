package com.prirero.android.models.block

import com.prirero.android.models.ds.SourceLoader

/**
 * Returns an action that marks this loader's source as consumed, whatever value it receives.
 */
fun SourceLoader.markConsumedAction(): suspend (Any?) -> Unit = { markConsumed() }
