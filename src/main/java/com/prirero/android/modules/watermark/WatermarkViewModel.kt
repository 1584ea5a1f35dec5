/*
 * Decides whether a watermark shows for an event: it is visible only for test events whose user
 * email does not end with the fixed domain suffix, and gone in every other case.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent

class WatermarkViewModel(private val event: PrireRoEvent) {

    enum class WatermarkState {
        VISIBLE, GONE
    }

    private val emailDomain: String = "@company.example"

    fun watermarkState(): WatermarkState {
        if (event.isTestEvent && !event.userEmail.endsWith(emailDomain)) {
            return WatermarkState.VISIBLE
        }

        return WatermarkState.GONE
    }
}
