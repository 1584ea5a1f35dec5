package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a flow of JSON strings into a flow of [Badge].
 */
class BadgeJsonFlow(private val source: Flow<String>, private val typeRef: TypeReference<Badge>): Flow<Badge> {
    /**
     * Each collect starts a fresh collection of source, so every collector parses every string
     * again.
     */
    override suspend fun collect(collector: FlowCollector<Badge>) {
        source.collect(
                BadgeParsingCollector<Badge>(collector, typeRef)
        )
    }
}
