package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

class LoadFirstBlock<T>(private val key: ApiClient, private val endpoint: String, private val typeRef: TypeReference<T>) {

    suspend operator fun invoke(collector: FlowCollector<T?>, e: Throwable) {

        // Without an app EID, the query passes an empty string instead.
        val real = if (key.hasAppEid()) {
            key.settings().getAppEIDPID()
        } else
            ""

        val stored = key.store().searchResults().query(endpoint, 0, real)
            .distinctUntilChanged()

        // entries without a value are skipped, the rest is parsed with typeRef
        val names = flow<String> { stored.collect(NameToStringCollector(this)) }
        val x = flow<T> { names.collect(TypedDataCollector(this, typeRef)) }
            .flowOn(key.dispatcher())

        // Collection stops after the first parsed value and cancels the query; the result is null
        // if none arrives.
        val v = x.firstOrNull()

        collector.emit(v)
    }
}
