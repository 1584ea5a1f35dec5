/*
 * Decodes each emitted JSON string into a List<BottomNavItem> with the shared ObjectMapper and the
 * given type token, then passes the list on. A parse failure throws out of emit and ends the
 * collection.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

class JsonDecodingCollector(
        private val collector: FlowCollector<List<BottomNavItem>>,
        private val typeReference: TypeReference<List<BottomNavItem>>
) : FlowCollector<String> {
    /**
     * readValue parses synchronously on the collecting coroutine's thread.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    override suspend fun emit(value: String) {
        val items =
                ObjectMapperFactory.getObjectMapper().readValue<List<BottomNavItem>>(value, typeReference)
        collector.emit(items)
    }
}
