/*
 * Creates a timed nav event and, at construction, attaches a property named open_source_info.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.utils.analytics.properties.NavProperty

class OpenSourceEvent : TimedEvent("nav_evt"){
    init {
        initProperty()
    }

    private fun initProperty() {
        val property = NavProperty()
        property.setName("open_source_info")
        super.setProperty(property)
    }
}
