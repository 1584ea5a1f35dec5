package com.prirero.android.services.gcm.content

import java.io.Serializable

/** The text of a pushed notification: its title and body. */
open class MessageInfo(val title: String? = null, val body: String? = null) : Serializable
