/*
 * Block that reports its constructor name as id and node as theme.
 */
package o

import com.fasterxml.jackson.databind.JsonNode

class ImageTypeReader(
    private val name: String,
    private val node: JsonNode
) : Block(name, emptySequence(), node) {

    override fun id(): String = name

    override fun theme(): JsonNode = node
}
