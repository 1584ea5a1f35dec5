package o

import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.flow.FlowCollector
import com.prirero.android.utils.ObjectMapperFactory

/** Parses each JSON string it receives and passes the result on to [collector]. */
class ReadCollector<T>(
    private val collector: FlowCollector<T>,
    private val reference: TypeReference<T>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Jackson throws on malformed JSON or a type mismatch; the exception leaves emit and ends
        // collection of the upstream flow.
        val jsonValue = ObjectMapperFactory.getObjectMapper().readValue(
            value,
            reference
        )
        collector.emit(jsonValue)
    }
}
