/*
 * Adapts LoadingType.render to a composable lambda, passing the stored type, row and view model.
 */
package o

import androidx.compose.runtime.Composer
import app.DiagnosticsViewModel as EventSink

class LoadingTypeWrapper(
    private val type: LoadingType,
    private val scope: DiagnosticsRow,
    private val sink: EventSink,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {

    /**
     * The incoming value is ignored; render gets the stored changed flags with the lowest bit set.
     */
    override fun invoke(composer: Composer?, value: Int) {
        LoadingType.render(
            type = type,
            scope = scope,
            sink = sink,
            composer = composer,
            changed = changed or 1
        )
    }
}
