package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/** One row of a diagnostics section (`shared.DiagnosticsSection` names it `DiagnosticsRow`). */
sealed class RUMResource {
    abstract val key: DiagnosticsKey
    abstract val title: String

    /** A button that runs the key's action. */
    data class Action(override val key: DiagnosticsKey, override val title: String) : RUMResource()

    /** A switch with its current state. */
    data class Toggle(override val key: DiagnosticsKey, override val title: String, val checked: Boolean) : RUMResource()

    /** A choice among [options], with the one chosen. */
    data class Choice(
        override val key: DiagnosticsKey,
        override val title: String,
        val selected: String,
        val options: List<String>
    ) : RUMResource()

    /** A value that is only shown. */
    data class Info(override val key: DiagnosticsKey, override val title: String, val value: String) : RUMResource()
}
