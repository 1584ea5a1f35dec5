package common

/** The properties of an event that gives none of its own; an activation event fills in its ids. */
open class DefaultProperties : EventProperties() {
    var appId: String? = null
    var deviceId: String? = null
    var userCode: String? = null
}
