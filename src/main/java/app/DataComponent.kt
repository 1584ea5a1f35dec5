/*
 * Defines an abstract component with an optional id, an optional sequence of DataEntry and a JSON
 * theme. Every with* method returns the same instance unchanged unless a subclass overrides it.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.MissingNode

abstract class DataComponent private constructor(
    open val id: String?,
    open val data: Sequence<DataEntry>?,
    open val theme: JsonNode
) {

    /**
     * Public entry point: the theme defaults to Jackson's MissingNode rather than null.
     */
    constructor(id: String?, data: Sequence<DataEntry>?) : this(id, data, MissingNode.getInstance())

    open fun withAttribute(id: String, contents: Any): DataComponent {
        return this
    }

    open fun withField(id: String, contents: Any): DataComponent {
        return this
    }

    open fun withMapping(
        id: String,
        contents: Any?,
        mappings: Any?,
        mapper: ObjectMapper
    ): DataComponent {
        return this
    }

    open fun withName(name: String): DataComponent {
        return this
    }
}
