package common

/** The properties of an open-url event: the URL opened. */
class OpenUrlProperty(val url: String) : EventProperties()
