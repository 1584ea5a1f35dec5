package com.prirero.android.utils.analytics.events

import common.OpenUrlProperty

/**
 * Builder for an Analytics event involving a URL being opened.
 */
class OpenUrlEvent(url: String) : Event("open_url_event"), AnalyticEvent {
    val url: String

    init {

        // This must be assigned before initProperty, which builds the property from url.
        this.url = url
        initProperty()
    }

    private fun initProperty() {
        super.setProperty(OpenUrlProperty(url))
    }
}
