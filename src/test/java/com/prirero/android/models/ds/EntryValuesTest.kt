package com.prirero.android.models.ds

import common.ServiceName
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// Entries read from a data source pass on their value; missing entries and entries without a value are dropped.
class EntryValuesTest {
    @Test
    fun onlySetValuesPassInOrder() = runBlocking {
        val entries = flowOf(ServiceName("speakers"), null, ServiceName(null), ServiceName("sessions"))
        assertEquals(listOf("speakers", "sessions"), Load15MapFlow(entries).toList())
    }
}
