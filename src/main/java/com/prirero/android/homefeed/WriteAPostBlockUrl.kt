/*
 * Supplies a URL on demand: each invoke calls UrlBuilder.build with the strategies' config,
 * PreferenceFiles.requestResultReceiver() and false, returning a nullable String.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import common.PreferenceFiles
import common.TrackingStrategies
import common.UrlBuilder

internal class WriteAPostBlockUrl(private val strategies: TrackingStrategies) :
    Function0<String?> {
    override fun invoke(): String? {
        return UrlBuilder.build(
            this.strategies.config,
            PreferenceFiles.requestResultReceiver(),
            false
        )
    }
}
