package common

/** The properties of an event that gives none of its own. */
open class DefaultProperties : EventProperties()
