/*
 * Creates the PIN activation analytics event and, at construction, fills one login property with
 * activation type, branding, state and error code.
 */
package com.prirero.android.utils.analytics.events

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

/**
 * Builder for an Analytics event to track Pin activation status
 */
class PinActivationEvent(
    type: ActivationInfo.Type,
    appBranding: String,
    state: LoginProperty.State,
    errorCode: Int?
) : Event(PIN_ACTIVATION_EVENT), AnalyticEvent {
    init {
        initProperty(type, appBranding, state, errorCode)
    }

    private fun initProperty(
        type: ActivationInfo.Type,
        appBranding: String,
        state: LoginProperty.State,
        errorCode: Int?
    ) {
        val property =
            LoginProperty()
        property.setType(type)
        property.setBranding(appBranding)
        property.setState(state)
        // A null error code is passed straight to the property.
        property.setErrorCode(errorCode)
        // The property is attached after all of its setters have run.
        super.setProperty(property)
    }

    companion object {
        /**
         * Event name passed to the Event superclass.
         */
        const val PIN_ACTIVATION_EVENT = "pin_activation_evt"
    }
}
