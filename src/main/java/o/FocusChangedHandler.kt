package o

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Puts a constraint layout's [LayoutInfo.Provider] into its semantics, where design tools read it. */
object FocusChangedHandler {
    val InfoProviderKey = SemanticsPropertyKey<LayoutInfo.Provider>("DesignInfoProvider")

    fun setInfoProvider(scope: SemanticsPropertyReceiver, provider: LayoutInfo.Provider) {
        scope[InfoProviderKey] = provider
    }
}
