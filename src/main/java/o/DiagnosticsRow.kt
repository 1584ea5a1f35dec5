package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** One row of a diagnostics section. */
sealed class DiagnosticsRow {
    abstract val key: DiagnosticsKey
    abstract val title: String

    /** A button that runs the key's action. */
    data class Action(override val key: DiagnosticsKey, override val title: String) : DiagnosticsRow()

    /** A switch with its current state. */
    data class Toggle(override val key: DiagnosticsKey, override val title: String, val checked: Boolean) : DiagnosticsRow()

    /** A choice among [options], with the one chosen. */
    data class Choice(
        override val key: DiagnosticsKey,
        override val title: String,
        val selected: String,
        val options: List<String>
    ) : DiagnosticsRow()

    /** A value that is only shown. */
    data class Info(override val key: DiagnosticsKey, override val title: String, val value: String) : DiagnosticsRow()
}
