package o

import common.AppLog as Logger

import androidx.work.WorkerParameters

/**
 * Every property is assigned inside the try below. If an exception is thrown, it is only logged,
 * any property not yet assigned stays uninitialized, and reading it then throws.
 */
class EventProperty: EventPropertySource {

    override lateinit var platform:String
        private set
    override lateinit var eid:String
    override lateinit var pid:String
    override lateinit var sessionUuid:String



    init {
        try{
            platform = "android"
            // Empty string when the session has no current event. pid below follows the same rule.
            eid = if (EventManager.session().currentEvent != null)
                EventManager.session().currentEvent!!.eid else ""
            // Falls back to the event's pid when it has no Mixpanel id
            pid = if (EventManager.session().currentEvent != null) {
                var eventPid = EventManager.session().currentEvent!!.mixPanelPID
                if (eventPid.isEmpty()) eventPid = EventManager.session().currentEvent!!.pid
                eventPid
            } else ""
            sessionUuid = SessionRegistry.sessions.current().generate()
        }catch (e:Exception){
            Logger.error("EventProperty constructor: $e")
        }

    }


    class UpdateTask(private val owner: SessionRepository,
                     private val value: String,
                     private val completeFuture: WorkerParameters.RuntimeExtras) : Runnable {

        /**
         * Hands value and completeFuture to owner.store.save unchanged.
         */
        override fun run() {
            this.owner.store.save(this.value, this.completeFuture)
        }
    }
}
