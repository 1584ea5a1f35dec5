package common

import java.io.Serializable

/** The properties an analytics event carries along with its name. */
open class EventProperties : Serializable
