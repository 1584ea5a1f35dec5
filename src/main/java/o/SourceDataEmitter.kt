/*
 * Emits the loader's data source after the mapper from ObjectMapperFactory converts it into the
 * type held by reference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDataEmitter(
    private val loader: SourceLoader,
    private val reference: TypeReference<*>,
) {
    /**
     * If convertValue throws, nothing is emitted and the exception reaches whoever collects the
     * flow.
     */
    suspend fun FlowCollector<Any?>.emitSource() {
        emit(ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference))
    }
}
