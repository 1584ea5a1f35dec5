/*
 * Converts the loader's source object into the requested type with the shared Jackson mapper, then
 * emits that result once to the collector.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun <Data> FlowCollector<Data>.emitConvertedSource(dataSource: SourceLoader, reference: TypeReference<Data>) {
    emit(ObjectMapperFactory.getObjectMapper().convertValue<Data>(dataSource.dataSource.source, reference))
}
