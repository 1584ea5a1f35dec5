/*
 * Holds eight read-only settings; because the constructor is private, outside code creates one
 * only through the nested Builder, whose build copies the builder's current field values. A
 * builder starts with every Int at null and every flag false except usesAcceptType.
 */
package o

open class EndpointConfig private constructor(
    val expires: Int?,
    val usesId: Int?,
    val usesIp: Int?,
    val usesUserAgent: Int?,
    val not: Boolean,
    val usesIdentityCookie: Boolean,
    val usesContentType: Boolean,
    val usesAcceptType: Boolean
) {
    open class Builder {
        var expires: Int? = null
        var usesId: Int? = null
        var usesIp: Int? = null
        var usesUserAgent: Int? = null
        var not: Boolean = false
        var usesIdentityCookie: Boolean = false
        var usesContentType: Boolean = false
        /**
         * Unlike the other flags this starts true, so a builder left untouched yields
         * usesAcceptType = true.
         */
        var usesAcceptType: Boolean = true
        fun build(): EndpointConfig = EndpointConfig(
            expires = expires,
            usesId = usesId,
            usesIp = usesIp,
            usesUserAgent = usesUserAgent,
            not = not,
            usesIdentityCookie = usesIdentityCookie,
            usesContentType = usesContentType,
            usesAcceptType = usesAcceptType
        )
    }
}
