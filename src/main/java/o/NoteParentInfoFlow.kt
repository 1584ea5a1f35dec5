/*
 * Typed view over an untyped source flow: each collect runs the source through
 * NoteParentInfoCollector, so the caller receives converted NoteParentInfo values in source order.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoteParentInfoFlow(
        private val source: Flow<*>,
        private val reference: TypeReference<NoteParentInfo>,
) : Flow<NoteParentInfo> {

    override suspend fun collect(collector: FlowCollector<NoteParentInfo>) =
            source.collect(NoteParentInfoCollector(collector, reference))
}
