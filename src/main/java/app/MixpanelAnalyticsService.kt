/*
 * Forwards app analytics events to Mixpanel through a TrackingClient. start chooses a token with
 * mixpanelToken, creates the client and raises the started flag. track then routes each event by
 * subtype to a builder that fills a JSONObject with that subtype's fields, sendEvent adds the
 * shared env, eid, pid and branding fields, and trackWithMixpanel hands the event name and
 * properties to the client. The token is chosen again on every tracked event from the environment
 * name and the current EventSession, and stop lowers the flag so later tracking returns false.
 */
package app

import common.AppLog as Logger

import android.content.Context
import android.os.Message
import android.text.TextUtils
import com.prirero.android.utils.analytics.events.AgendaFiltersEvent
import com.prirero.android.utils.analytics.events.AnalyticEvent
import com.prirero.android.utils.analytics.events.CustomEvent
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.FilterEvent
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import com.prirero.android.utils.analytics.events.LoginEvent
import com.prirero.android.utils.analytics.events.NavEvent
import com.prirero.android.utils.analytics.events.OpenSourceEvent
import com.prirero.android.utils.analytics.events.OpenUrlEvent
import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import com.prirero.android.utils.analytics.events.PinActivationEvent
import com.prirero.android.utils.analytics.events.SearchEvent
import com.prirero.android.utils.analytics.events.ShareDocumentEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import com.prirero.android.utils.analytics.properties.LoginProperty
import com.prirero.android.utils.analytics.properties.NavProperty
import shared.AppGraph.EventSession
import common.AgendaFilterProperty as AgendaFiltersProperty
import common.FilterProperties as FilterProperty
import common.LegalRequirementProperty
import common.OpenUrlProperty
import common.PictureInPictureProperty
import common.SearchProperties as SearchProperty
import common.ShareProperties as ShareDocumentProperty
import common.TimingProperties as UsageProperty
import org.json.JSONException
import org.json.JSONObject

class MixpanelAnalyticsService : AnalyticsService {

    private val tag = "MixpanelAnalyticsService"

    /**
     * Set by start and reused by trackWithMixpanel whenever it builds a replacement client, so
     * start must run before any event is tracked.
     */
    private var context: Context? = null
    private var service: TrackingClient? = null
    /**
     * Gate checked by trackWithMixpanel; start raises it once the token is non-empty, and stop
     * lowers it.
     */
    private var started: Boolean = false
    /**
     * Only its name() is read, to pick the dev token for "dev" and "testlio" builds.
     */
    private var environment: EnvironmentInjector= EnvironmentInjector.environment

    /**
     * Returns false without raising started when the token is empty; otherwise the result says
     * whether TrackingClient.create gave a client.
     */
    override fun start(context: Context):Boolean {
        this.context = context
        val token = mixpanelToken()

        if (token.isEmpty()) {
            return false
        }

        // The non-null assertion holds because context was assigned just above.
        service = TrackingClient.create(this.context!!, token)
        Logger.info("set Mixpanel token with: %s", token)
        started = true
        if (service != null) {
            Logger.info("Mixpanel service started")
            return true
        }
        return false
    }

  //picks the Mixpanel token for the current environment
    private fun mixpanelToken(): String {
        // Order of choice: a "dev" or "testlio" environment name, in any case, wins even when a
        // session event exists; otherwise the session event's own token is used; otherwise the
        // default literal. For example, environment "Testlio" with an active session still yields
        // the dev literal.
        val token: String? = if (environment.name().equals("dev", ignoreCase = true) || environment.name()
                .equals("testlio", ignoreCase = true)
        ) {
            "YOUR_MIXPANEL_DEV_TOKEN"
        } else if(EventSession.getInstance().event != null) {
            EventSession.getInstance().event?.mixpanelToken
        }
        else{
            "YOUR_MIXPANEL_TOKEN";
        }
        // A session event whose mixpanelToken is null makes this assertion throw
        // NullPointerException, both in start and on every tracked event.
        return token!!
    }

    /**
     * Only acts when a client exists. The client reference is kept, so flush can still post to it
     * after stop. Message.obtain takes a message from Android's pool rather than allocating one.
     */
    override fun stop(): Boolean {
        if (service != null) {
            started = false
            val msg = Message.obtain()
            msg.what = 2
            service!!.messages.worker.send(msg)
            Logger.info("Mixpanel service stopped")
            return true
        }
        return false
    }

    /** Asks the client to send what it queued (message 2, as [stop] does), and keeps it running. */
    fun flush(): Boolean {
        // Does not look at started, so it posts whenever a client exists, including after stop.
        val client = service ?: return false
        val msg = Message.obtain()
        msg.what = 2
        client.messages.worker.send(msg)
        return true
    }

    //Sending data to mixpanel
    override fun track(event: Event?):Boolean {
        // A null event is reported as not tracked and never reaches the client.
        if (event == null) {
            return false
        }
        // The first matching branch wins. Builders cast event.property to the expected type and
        // catch only JSONException, so a property of another type throws ClassCastException out of
        // track. CustomEvent requires non-null customProperties, and subtypes not listed get only
        // the shared fields from sendEvent.
        return when (event) {
            is UsageEvent -> trackUsage(event as UsageEvent?)
            is NavEvent -> trackNav(event as NavEvent?)
            is HomeEvent -> trackHome(event as HomeEvent?)
            is LoginEvent -> trackLogin(event as LoginEvent?)
            is PinActivationEvent -> trackPinActivation(event as PinActivationEvent?)
            is ShareDocumentEvent -> trackShareDocument(event as ShareDocumentEvent?)
            is CustomEvent -> sendEvent(event, event.customProperties!!)
            is FilterEvent -> trackFilter(event as FilterEvent?)
            is SearchEvent -> trackSearch(event as SearchEvent?)
            is OpenSourceEvent -> trackOpenSource(event as OpenSourceEvent?)
            is LegalRequirementEvent -> trackLegalRequirement(event as LegalRequirementEvent?)
            is AgendaFiltersEvent -> trackAgendaFilters(event as AgendaFiltersEvent?)
            is PictureInPictureEvent -> trackPictureInPicture(event as PictureInPictureEvent?)
            is OpenUrlEvent -> trackOpenUrl(event as OpenUrlEvent?)
            else -> sendEvent(event, JSONObject())
        }
    }

    /**
     * Sends the usage duration as "duration"; a JSON error is logged and reported as false.
     */
    private fun trackUsage(event: UsageEvent?) :Boolean{
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event!!.property as UsageProperty).duration)
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackUsageEvent propsJson exception: " + e.toString())
            return false
        }


    }

    private fun trackNav(event: NavEvent?):Boolean {
        // Events marked doNotTrack return true, so callers see success although nothing is sent.
        if ((event!!.property as NavProperty).doNotTrack) {
            return true
        }
        val propsJson = JSONObject()
        try {
            val property = event!!.property as NavProperty
            propsJson.put("duration", property.duration)
            propsJson.put("id", property.documentId)
            propsJson.put("document_id", property.analyticDocumentId)
            propsJson.put("document_type", property.documentType)
            // A null connectionMode yields null here, and JSONObject.put with a null value removes
            // the key instead of storing it.
            propsJson.put("connection_status", property.connectionMode?.toString())
            // TextUtils.isEmpty treats null and "" alike, so these three keys are added only when
            // they hold text.
            if (!TextUtils.isEmpty(property.dsType)) {
                propsJson.put("ds_type", property.dsType)
            }
            if (!TextUtils.isEmpty(property.asPath)) {
                propsJson.put("as_path", property.asPath)
            }
            if (!TextUtils.isEmpty(property.requestUrl)) {
                propsJson.put("request_url", property.requestUrl)
            }
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackNavEvent propsJson exception: " + e.toString())
            return false
        }

    }

     /**
      * Sends the same five fields as trackNav but never the ds_type, as_path or request_url keys;
      * its error log reuses the nav message.
      */
     private fun trackHome(event: HomeEvent?):Boolean {

        if ((event!!.property as NavProperty).doNotTrack) {
            return true
        }
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).documentId)
            propsJson.put("document_id", (event.property as NavProperty).analyticDocumentId)
            propsJson.put("document_type", (event.property as NavProperty).documentType)
            propsJson.put("connection_status", (event.property as NavProperty).connectionMode?.toString())

            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackNavEvent propsJson exception: " + e.toString())
            return false
        }

    }

    /**
     * type and state come from type.id and state.value; error_code is included only when the
     * property has one.
     */
    private fun trackLogin(event: LoginEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("type", (event!!.property as LoginProperty).type.id)
            propsJson.put("state", (event!!.property as LoginProperty).state.value)
            if ((event!!.property as LoginProperty).errorCode != null) {
                propsJson.put("error_code", (event!!.property as LoginProperty).errorCode)
            }

            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackActivationEvent propsJson exception: " + e.toString())
            return false
        }

    }

     /**
      * Builds the same payload as trackLogin from a LoginProperty, but logs a JSON error through
      * Logger.info.
      */
     private fun trackPinActivation(event: PinActivationEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            val loginProperty = event!!.property as LoginProperty
            propsJson.put("type", loginProperty.type.id)
            propsJson.put("state", loginProperty.state.value)
            if ((event!!.property as LoginProperty).errorCode != null) {
                propsJson.put("error_code", (event!!.property as LoginProperty).errorCode)
            }

            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.info(e)
            return false
        }

    }

     private fun trackShareDocument(event: ShareDocumentEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("document_id", (event!!.property as ShareDocumentProperty).documentId)
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackSharedDocumentEvent propsJson exception: " + e.toString())
            return false
        }

    }

     private fun trackFilter(event: FilterEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            // The "is_old_agenda" key carries isGlobal here, while trackSearch fills the same key
            // from isEnabled.
            propsJson.put("is_old_agenda", (event!!.property as FilterProperty).isGlobal)
            propsJson.put("filters_applied_or_changed", (event.property as FilterProperty).isEnabled)

            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackFilterEvent propsJson exception: " + e.toString())
            return false
        }

    }

     private fun trackSearch(event: SearchEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_old_agenda", (event!!.property as SearchProperty).isEnabled)
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackSearchEvent propsJson exception: " + e.toString())
            return false
        }

    }

     /**
      * Honours doNotTrack like trackNav and sends only duration, id and document_id.
      */
     private fun trackOpenSource(event: OpenSourceEvent?):Boolean {
        if ((event!!.property as NavProperty).doNotTrack) {
            return true
        }
        val propsJson = JSONObject()
        try {
            propsJson.put("duration", (event.property as NavProperty).duration)
            propsJson.put("id", (event.property as NavProperty).documentId)
            propsJson.put("document_id", (event.property as NavProperty).analyticDocumentId)
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackOpenSourceEvent propsJson exception: " + e.toString())
            return false
        }

    }

     private fun trackLegalRequirement(event: LegalRequirementEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            propsJson.put("is_from_class", (event!!.property as LegalRequirementProperty).isFromClass)
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackLegalRequirementEvent propsJson exception: " + e.toString())
            return false
        }

    }

     private fun trackAgendaFilters(event: AgendaFiltersEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            // A null filters or query value drops its key, since JSONObject.put removes a mapping
            // when given null.
            propsJson.put("list_id", (event!!.property as AgendaFiltersProperty).listId)
            propsJson.put("apply", (event.property as AgendaFiltersProperty).hasBeenApplied)
            propsJson.put("filters", (event.property as AgendaFiltersProperty).filters)
            propsJson.put("query", (event.property as AgendaFiltersProperty).query)
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackAgendaFiltersEvent propsJson exception: " + e.toString())
            return false
        }

    }

    private fun trackPictureInPicture(event: PictureInPictureEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            val props = event!!.property as PictureInPictureProperty
            propsJson.put("state", props.state.value)
            propsJson.put("duration", props.duration)

            // Extra parameters are copied after state and duration, so an extra named "duration"
            // replaces that value. sendEvent runs afterwards and overwrites any extra named env,
            // eid, pid or branding.
            val extra = props.analyticsParams
            if (extra != null) {
                for (key in extra.keys) {
                    propsJson.put(key, extra.get(key))
                }
            }
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.error("trackPictureInPictureEvent propsJson exception: " + e.toString())
            return false
        }

    }

     private fun trackOpenUrl(event: OpenUrlEvent?):Boolean {
        val propsJson = JSONObject()
        try {
            // The url is sent as given; a null url leaves the key out.
            propsJson.put("url", (event!!.property as OpenUrlProperty).url)
            return sendEvent(event, propsJson)
        } catch (e: JSONException) {
            Logger.info(e)
            return false
        }

    }


    //adds the properties common to all events and sends the event
    private fun sendEvent(event: AnalyticEvent?, propsJson: JSONObject): Boolean {
        try {
            // These puts run after the event-specific builder, so they override any builder key
            // with the same name. A null event makes the assertion throw NullPointerException,
            // which this catch does not handle.
            propsJson.put("env", event!!.property.env())
            propsJson.put("eid", event.property.eid())
            // pid is sent unless the session event flags anonymous analytics; with no session
            // event it is always sent.
            var isAnonymousAnalytics = false
            if(EventSession.getInstance().event != null) {
                isAnonymousAnalytics = EventSession.getInstance().event!!.isAnonymousAnalytics;
            }
            if (!isAnonymousAnalytics) {
                propsJson.put("pid", event.property.pid())
            }
            propsJson.put("branding", event.property.branding())
            return trackWithMixpanel(event!!.eventName, propsJson)
        } catch (e: JSONException) {
            Logger.error("track propsJson exception: " + e.toString())
            return false
        }

    }

    
     /**
      * Returns false when started is down or the token is empty, and true once the client has been
      * given the event.
      */
     private fun trackWithMixpanel(message: String?, properties: JSONObject): Boolean {

        if (started) {
            val token = mixpanelToken()
            if (!token.isEmpty()) {

                //Changing Mixpanel token when different than default
                if (!token.equals("YOUR_MIXPANEL_TOKEN", ignoreCase = true)) {
                    // Any token other than the default literal, compared ignoring case and
                    // including the dev literal, builds a new TrackingClient that replaces service
                    // before this event is sent. With environment "dev", for example, every
                    // tracked event creates a new client.
                    service =
                        TrackingClient.create(context!!, token)
                    Logger.info("set Mixpanel token with: %s", token)
                }


                service!!.trackEvent(message, properties)

                Logger.info("trackWithMixpanelAPI - message: $message and properties: $properties"            )
                return true
            } else {
                Logger.error(tag, "Mixpanel token is empty, could not track!")
            }
        }
        return false
    }
}
