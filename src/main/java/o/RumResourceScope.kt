package o

import com.prirero.android.ui.diagnostics.DiagnosticsKey

/**
 * Declared nowhere in the first commit; written from `o/DiagnosticsKeyInvoker` and `o/ToggleAction`, which
 * read a diagnostics element's key and its switch's state through it when clicked.
 */
class RumResourceScope {
    interface KeyHolder {
        val key: DiagnosticsKey
    }

    interface State {
        val enabled: Boolean
    }
}
