/*
 * Extension that delegates straight to SourceLoader.markConsumed and returns its result.
 */
package com.prirero.android.models.ds

fun SourceLoader.markConsumedAfterReload() = markConsumed()
