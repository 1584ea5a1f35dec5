package o

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

object DefaultProviders {
    val jsonNodeProvider: ContentProvider2<JsonNode> = StaticContentProvider {
        // MissingNode stands for absent JSON, so consumers get a node to query instead of null.
        MissingNode.getInstance()
    }
    val sharedConfigProvider: ContentProvider2<SharedConfig> = StaticContentProvider {
        Defaults.createSharedConfig()
    }
    val sharedStateProvider: ContentProvider2<SharedState> = StaticContentProvider {
        Defaults.createSharedState()
    }
}
