/*
 * Builds shared event properties on construction: the platform name, the active event's eid and
 * pid from AppGraph's event session, and the session id from CrashDataProvider. If any step
 * throws, the exception is logged and the lateinit fields not yet assigned stay unset. UpdateTask
 * is a Runnable that saves a value together with WorkerParameters runtime extras into its owner's
 * store.
 */
package o

import common.AppLog as Logger

import androidx.work.WorkerParameters
import common.CrashDataProvider
import shared.AppGraph

open class EventProperty: EventPropertySource {

    final override lateinit var platform:String
        private set
    override lateinit var eid:String
    override lateinit var pid:String
    override lateinit var sessionUuid:String



    init {
        try{
            platform = "android"
            // With no active event, eid and pid are both empty strings.
            eid = if (AppGraph.eventSession().activeEvent != null)
                AppGraph.eventSession().activeEvent!!.eid else ""
            // Falls back to the event's pid when it has no Mixpanel id
            pid = if (AppGraph.eventSession().activeEvent != null) {
                var eventPid = AppGraph.eventSession().activeEvent!!.mixPanelPID
                if (eventPid.isEmpty()) eventPid = AppGraph.eventSession().activeEvent!!.pid
                eventPid
            } else ""
            sessionUuid = CrashDataProvider.getInstance().getSessionId()
        }catch (e:Exception){
            Logger.error("EventProperty constructor: $e")
        }

    }


    class UpdateTask(private val owner: SessionRepository,
                     private val value: String,
                     private val completeFuture: WorkerParameters.RuntimeExtras) : Runnable {

        override fun run() {
            this.owner.store.save(this.value, this.completeFuture)
        }
    }
}
