/*
 * Builds events positionally and checks the watermark state for each combination of test flag and
 * user email.
 */
package com.prirero.android.modules.watermark

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.modules.watermark.WatermarkViewModel.WatermarkState
import org.junit.Assert.assertEquals
import org.junit.Test

// The event list marks a test event with a watermark unless its user is from the company's domain.
class WatermarkViewModelTest {

    /**
     * Only the ninth argument, test, and the map holding "email" change between cases; every other
     * argument is fixed.
     */
    private fun event(test: Boolean, email: String) = PrireRoEvent(
        "e1", "p1", null, null, null, null, false, false, test, emptyList(), null, null, null, null,
        null, null, null, null, null, null, null, mapOf("email" to email), null, null, true, false, null, null
    )

    @Test
    fun watermarkShowsOnlyForOutsideUsersOfTestEvents() {
        // Of the three cases, only a test event with an outside address gives VISIBLE.
        assertEquals(WatermarkState.VISIBLE, WatermarkViewModel(event(true, "guest@mail.example")).watermarkState())
        assertEquals(WatermarkState.GONE, WatermarkViewModel(event(true, "staff@company.example")).watermarkState())
        assertEquals(WatermarkState.GONE, WatermarkViewModel(event(false, "guest@mail.example")).watermarkState())
    }
}
