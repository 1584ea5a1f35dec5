package o

import com.fasterxml.jackson.databind.JsonNode

/**
 * A block of a list or feed: its id, its elements and its theme (SeparatorBlock, ListHeaderBlock,
 * TextBlock name it Block, ListBlock and BaseBlock).
 */
abstract class Block(open val id: String, open val data: Sequence<Any>, open val theme: JsonNode) {
    open fun id(): String = id

    open fun theme(): JsonNode = theme
}
