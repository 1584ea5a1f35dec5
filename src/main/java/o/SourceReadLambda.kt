/*
 * Suspend flow block that converts the loader's data source with the shared ObjectMapper into the
 * type the reference describes, then emits that one value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.flow.FlowCollector

class SourceReadLambda(
    private val loader: SourceLoader,
    private val reference: TypeReference<*>
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>) {
        // Conversion runs on every invocation, so it reads the source's current state; Jackson
        // throws IllegalArgumentException if the value cannot be converted.
        flowCollector.emit(
            ObjectMapperFactory.getObjectMapper()
                .convertValue(loader.dataSource.source, reference)
        )
    }
}
