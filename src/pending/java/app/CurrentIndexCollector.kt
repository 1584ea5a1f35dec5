package app

import kotlinx.coroutines.flow.FlowCollector

// Copies the index from the source into the stored index state when they differ.
internal class CurrentIndexCollector(private val preference: PagerState) :
    FlowCollector<Int?> {

    /**
     * The emitted value is ignored; the source is re-read so the latest index is stored.
     */
    override suspend fun emit(value: Int?) {
        val source = preference.source()
        if (source != null) {
            val newValue = source.value()
            val oldValue = ((preference.currentIndexState as IntValueState).provide() as Number).toInt()

            // Writes only on a real change; an equal index causes no state update.
            if (newValue != oldValue) {
                preference.currentIndexState.update(newValue)
            }
        }
    }
}
