package common

import com.prirero.android.domain.data.model.PrireRoEvent

/**
 * The event the app shows now ([core.EventHolder]'s active event), as the device
 * status reads it, and the scope its background calls run in.
 */
object EventHolder {
    class Current(private val active: PrireRoEvent?) {
        fun hasEvent(): Boolean = active != null

        /** Throws while no event is active. */
        fun event(): PrireRoEvent = active ?: throw IllegalStateException("No active event")
    }

    class Scopes {
        fun getScope() = ScopeHolder.scope
    }

    @JvmField
    val scopeHolder = Scopes()

    @JvmStatic
    fun current(): Current = Current(core.EventHolder.event)
}
