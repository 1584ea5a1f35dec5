package com.prirero.android.models

import java.io.Serializable

/** The event (and the person in it) that a notification is for; its tap hands both to the launcher activity. */
open class TargetEventInfo(val eventId: String?, val personId: String?) : Serializable
