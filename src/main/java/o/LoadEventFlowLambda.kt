package o

import com.prirero.android.models.navdoc.MessageNavDoc.ConversationDetails
import core.PrireRoRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn

internal suspend fun FlowCollector<ConversationDetails?>.loadEvent(helper: PrireRoRepository, key: String) {
    // An empty pid is used while no event is set.
    val pidKey = if (helper.event != null) helper.event!!.appEIDPID else ""
    val reference = ConversationDetailsTypeRef()
    helper.also {

        val queryFlow = it.storage().httpService().fetch(key, 0, pidKey)
            .distinctUntilChanged()

        val detailsFlow = queryFlow.let { s ->
            val nameFlow = s.let { ServiceNameFlow(it) }

            val typedFlow = nameFlow.let { TypedFlowMapper(nameFlow, reference) }

            // The query, name extraction and parsing all run on helper's IO dispatcher, not the caller's.
            typedFlow.flowOn(it.ioDispatcher())
        }

        // Emits only the first parsed value, or null if the query completes without one; upstream
        // is cancelled afterwards.
        emit(detailsFlow.firstOrNull())
    }
}
