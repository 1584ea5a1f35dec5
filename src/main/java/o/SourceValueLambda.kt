/*
 * Converts the loader's data source value into the type described by the reference, using the
 * factory's shared mapper, and emits that one value to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal class SourceValueLambda(private val loader: SourceLoader,
                                 private val reference: TypeReference<*>) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val objectMapper = ObjectMapperFactory.getObjectMapper()
        val map = objectMapper.convertValue( loader.dataSource.source, reference )
        collector.emit(map)
    }

}
