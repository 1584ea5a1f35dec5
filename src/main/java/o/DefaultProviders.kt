/*
 * Holds static composition locals whose factories supply the value when no provider sets one
 * higher in the composition: a Jackson MissingNode for JSON, and shared config and state built by
 * Defaults.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import androidx.compose.runtime.staticCompositionLocalOf

object DefaultProviders {
    val jsonNodeProvider: ProvidableCompositionLocal<JsonNode> = staticCompositionLocalOf {
        MissingNode.getInstance()
    }
    val sharedConfigProvider: ProvidableCompositionLocal<SharedConfig> = staticCompositionLocalOf {
        Defaults.createSharedConfig()
    }
    val sharedStateProvider: ProvidableCompositionLocal<SharedState> = staticCompositionLocalOf {
        Defaults.createSharedState()
    }
}
