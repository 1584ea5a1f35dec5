package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import androidx.compose.runtime.staticCompositionLocalOf

object DefaultProviders {
    val jsonNodeProvider: ContentProvider2<JsonNode> = staticCompositionLocalOf {
        // MissingNode stands for absent JSON, so consumers get a node to query instead of null.
        MissingNode.getInstance()
    }
    val sharedConfigProvider: ContentProvider2<SharedConfig> = staticCompositionLocalOf {
        Defaults.createSharedConfig()
    }
    val sharedStateProvider: ContentProvider2<SharedState> = staticCompositionLocalOf {
        Defaults.createSharedState()
    }
}
