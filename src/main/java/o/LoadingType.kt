package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.DiagnosticsViewModel as EventSink

/**
 * Declared nowhere in the first commit: the diagnostics screen, written from its callers. Its content
 * (`o/LoadingTypeContent`) is a surface around a scaffold whose top bar is [DeviceStatusContent] and whose
 * body is [DiagnosticsListContent] over the screen's `DiagnosticsViewModel`; [render] draws one row, and
 * `o/LoadingTypeWrapper` draws it again when it changes.
 */
class LoadingType : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(compiledForm(composableLambdaInstance(-819895400, true, LoadingTypeContent(this@LoadingType))))
        }

    companion object {
        /** One row of a section, in its compiled form: drawn again through [LoadingTypeWrapper]. */
        @JvmStatic
        fun render(type: LoadingType, scope: DiagnosticsRow, sink: EventSink, composer: Composer?, changed: Int) {
            val restart = composer!!.startRestartGroup(-1406389322)
            runComposable(restart, 0) { DiagnosticsRow(scope, sink) }
            restart.endRestartGroup()?.updateScope(LoadingTypeWrapper(type, scope, sink, changed))
        }
    }
}

/** A button runs its key, a switch sends its new state, a choice the option picked, a value its key. */
@Composable
private fun DiagnosticsRow(row: DiagnosticsRow, sink: EventSink) {
    val rowModifier = Modifier.fillMaxWidth()
    val click = ResourceDurationSender(sink, row)
    when (row) {
        is DiagnosticsRow.Action ->
            Text(row.title, rowModifier.clickable { click(row.key) }.padding(16.dp))
        is DiagnosticsRow.Info -> Row(rowModifier.clickable { click(row.key) }.padding(16.dp)) {
            Text(row.title, Modifier.weight(1f))
            Text(row.value)
        }
        is DiagnosticsRow.Toggle -> {
            val toggle = ResourceProviderSender(sink, row)
            Row(rowModifier.toggleable(row.checked) { toggle(it) }.padding(16.dp)) {
                Text(row.title, Modifier.weight(1f))
                Text(if (row.checked) "On" else "Off")
            }
        }
        is DiagnosticsRow.Choice -> Column(rowModifier.padding(16.dp)) {
            val choose = ResourceStackTraceSender(sink, row)
            Text(row.title)
            for (option in row.options) {
                Text(
                    (if (option == row.selected) "\u25CF " else "\u25CB ") + option,
                    Modifier.fillMaxWidth().clickable { choose(option) }.padding(8.dp)
                )
            }
        }
    }
}
