package common

import app.EnvironmentInjector
import core.AppInfoHolder
import java.io.Serializable
import shared.AppGraph

/**
 * The properties an analytics event carries along with its name, and the ones every event shares
 * (the environment, the active event's id and analytics person id, the branding).
 */
open class EventProperties : Serializable {
    fun env(): String = EnvironmentInjector.environment.name()

    fun eid(): String? = AppGraph.eventSession().activeEvent?.eid

    fun pid(): String? = AppGraph.eventSession().activeEvent?.mixPanelPID

    fun branding(): String = AppInfoHolder.current().branding()
}
