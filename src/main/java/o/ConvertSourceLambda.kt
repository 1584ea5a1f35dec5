/*
 * Turns the loader's current source into the referenced type and emits that one value to the
 * collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class ConvertSourceLambda(
    private val loader: SourceLoader,
    private val reference: TypeReference<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // convertValue maps an already-built object through Jackson, so no text is parsed here.
        val result = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference)
        collector.emit(result)
    }
}
