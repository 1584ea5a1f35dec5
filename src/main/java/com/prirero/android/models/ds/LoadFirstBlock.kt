package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import core.PrireRoRepository
import common.ServiceName
import kotlinx.coroutines.flow.map

class LoadFirstBlock<T>(private val key: PrireRoRepository, private val endpoint: String, private val typeRef: TypeReference<T>) {

    suspend operator fun invoke(collector: FlowCollector<T?>, e: Throwable) {

        // Without an active event, the query passes an empty string instead.
        val real = key.event?.appEIDPID ?: ""

        val stored = key.storage().httpService().fetch(endpoint, 0, real)
            .map { it?.let { stored -> ServiceName(stored.body) } }
            .distinctUntilChanged()

        // entries without a value are skipped, the rest is parsed with typeRef
        val names = flow<String> { stored.collect(NameToStringCollector(this)) }
        val x = flow<T> { names.collect(TypedDataCollector(this, typeRef)) }
            .flowOn(key.ioDispatcher())

        // Collection stops after the first parsed value and cancels the query; the result is null
        // if none arrives.
        val v = x.firstOrNull()

        collector.emit(v)
    }
}
