package com.prirero.android.utils.analytics.events

import org.json.JSONObject

/** An event under a name of its own, sent with the properties it is given. */
class CustomEvent(eventName: String, val customProperties: JSONObject?) : Event(eventName)
