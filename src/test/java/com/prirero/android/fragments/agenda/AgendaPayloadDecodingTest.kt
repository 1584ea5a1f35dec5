/*
 * Each test feeds fixed JSON through one decoder and checks the decoded fields. Strings emitted by
 * flowOf are collected inside runBlocking, while the filter categories go straight through the
 * shared mapper with FilterCategoryListType. Malformed input surfaces as an exception from
 * collection, which runCatching captures.
 */
package com.prirero.android.fragments.agenda

import android.app.Application
import com.fasterxml.jackson.core.JsonProcessingException
import com.prirero.android.bottombar.data.Badge
import com.prirero.android.bottombar.data.BadgeJsonFlow
import com.prirero.android.bottombar.data.BadgeTypeReference
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Payloads of the agenda calendar, agenda filters and bottom bar badges, decoded by the app's own
// flows with the shared mapper.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgendaPayloadDecodingTest {

    @Test
    fun calendarStringsDecodeInOrder() = runBlocking {
        // The second day omits day_of_week and enabled.
        val json = """{"days": [{"date": 14, "day_of_week": "Mon", "enabled": false}, {"date": 15}]}"""
        // One string in gives exactly one CalendarInfo out.
        val calendars = CalendarInfoDecodingFlow(flowOf(json), CalendarInfoTypeReference()).toList()
        val days = calendars.single().days!!
        assertEquals(listOf(14, 15), days.map { it.date })
        assertFalse(days[0].isEnabled)
        // A day with no enabled field decodes as enabled.
        assertTrue(days[1].isEnabled)
    }

    @Test
    fun malformedBadgeEndsTheStreamAfterTheGoodOnes() = runBlocking {
        val received = mutableListOf<Badge>()
        val failure = runCatching {
            // The second string is malformed; the third is valid but comes after it.
            BadgeJsonFlow(flowOf("""{"badge": 4}""", "{not json", """{"badge": 9}"""), BadgeTypeReference)
                .collect { received.add(it) }
        }
        // Only the badge before the failure is delivered, with the missing second field decoded as
        // false.
        assertEquals(listOf(Badge(4, false)), received)
        assertTrue(failure.exceptionOrNull() is JsonProcessingException)
    }

    @Test
    fun filterCategoriesDecodeWithTheirModes() {
        val json = """[{"label": "Track", "mode": "tags", "options": [{"label": "AI", "value": "ai", "selected": true}]},
            {"label": "Room", "options": []}]"""
        val categories = ObjectMapperFactory.getObjectMapper().readValue(json, FilterCategoryListType())
        assertEquals(FilterCategory.FilterCategoryMode.Tags, categories[0].mode)
        // Room has no mode, and it decodes as List.
        assertEquals(FilterCategory.FilterCategoryMode.List, categories[1].mode)
        // An option with no colour in the JSON keeps backgroundColor as null.
        assertNull(categories[0].options[0].backgroundColor)
    }
}
