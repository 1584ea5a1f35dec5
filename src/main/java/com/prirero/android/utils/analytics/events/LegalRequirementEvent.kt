/*
 * Creates the legal requirement analytics event and attaches a property recording the given source
 * class name.
 */
package com.prirero.android.utils.analytics.events

import common.LegalRequirementProperty

class LegalRequirementEvent(isFromClass: String) :
    Event("legal_requirement_evt") {

    init {
        val property = LegalRequirementProperty()
        property.setFromClass(isFromClass)
        super.setProperty(property)
    }
}
