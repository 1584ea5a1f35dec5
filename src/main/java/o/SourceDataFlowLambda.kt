/*
 * Converts the loader's data source into T with the shared object mapper and emits that single
 * value.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

class SourceDataFlowLambda<T>(
	private val loader: SourceLoader,
	private val reference: TypeReference<T>,
) {
	suspend operator fun invoke(collector: FlowCollector<T>) {
		// Any conversion failure propagates to the collector's caller, and nothing is emitted.
		val value: T = ObjectMapperFactory.getObjectMapper().convertValue(loader.dataSource.source, reference)
		collector.emit(value)
	}
}
