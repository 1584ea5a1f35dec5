/*
 * Keeps the new-meeting form's values in fields and mirrors each change on the fragment. start()
 * must run first, since it creates the chosen-participants list that addRecipient and loadData
 * rely on. Most setters end in validate(), which switches the create button on or off. Search
 * results come back through onSearchResults as the search handler, and createMeeting sends
 * getParams() with the create script's own params, then pops back on success.
 */
package common

import android.content.Context
import android.net.ConnectivityManager
import android.text.format.DateFormat
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import internal.ServiceLocator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.BaseNavView
import org.joda.time.DateTime

/**
 * The new-meeting screen's presenter: it holds the form (title, location, notes, start, duration,
 * participants), fills it from the nav doc's meeting when one is edited, searches participants
 * through the participant search script, and runs the doc's create script with the form's params.
 */
class MeetingPresenter(
    fragment: NewMeetingNavUi,
    navDoc: MeetingNavDoc?,
    view: View?,
    private val recipientAdapter: ArrayAdapter<Recipient>,
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.TemplatedValues>
) : BaseNavView<MeetingNavDoc, NewMeetingNavUi>(fragment, navDoc, view), o.ParticipantsSearchHandler {

    /**
     * Non-null only when an existing meeting is edited; it decides the delete button, the id param
     * and whether loadData fills anything.
     */
    val meetingData: MeetingData? = navDoc?.meeting
    var title = ""
    var location = ""
    var notes = ""
    var date: DateTime? = null
    var duration = 0
    /**
     * Stays null until start() sets it; addRecipient's !! throws if called earlier.
     */
    var recipients: MutableList<Recipient>? = null
    /**
     * The last search's matches minus those already chosen; a chosen recipient is removed from it.
     */
    val unselectedRecipients: MutableList<Recipient> = ArrayList()
    var searchText: String? = null
    var searchJob: Job? = null

    /**
     * Read anew from the nav doc on each access, empty when the doc or its participant list is
     * missing.
     */
    private val recipientTemplates: Map<String, Any?>
        get() = navDoc?.participantList?.mustacheTemplates ?: emptyMap()

    fun start() {
        recipients = ArrayList()
        if (meetingData == null) fragment.hideDeleteButton() else fragment.showDeleteButton()
        fragment.hideCreateProgressBar()
        fragment.hideLoadingParticipantsProgressBar()
        // Clearing first keeps a repeated start() from listing each duration twice.
        durationsAdapter.clear()
        navDoc?.durations?.forEach { durationsAdapter.add(NewMeetingNavUi.TemplatedValues(emptyMap(), it)) }
        validate()
    }

    /** Shows the edited meeting's values in the form. */
    fun loadData() {
        val meeting = meetingData ?: return
        title = meeting.title.orEmpty()
        location = meeting.location.orEmpty()
        notes = meeting.notes.orEmpty()
        fragment.showTitleText(title)
        fragment.showLocationText(location)
        fragment.showNotesText(notes)
        meeting.startTime?.let {
            // The meeting's start is in seconds and DateTime takes milliseconds, so 90 becomes
            // 90000.
            date = DateTime(it * 1000)
            fragment.showDateAndTime(it * 1000)
        }
        duration = meeting.duration
        (0 until durationsAdapter.count).map { durationsAdapter.getItem(it)!! }
            .firstOrNull { it.values["duration"] == duration }
            ?.let { fragment.showDurationText(it.values["title"]?.toString()) }
        // Goes through addRecipient so each participant gets a row and counts for validation.
        meeting.participants.forEach { addRecipient(Recipient(it, recipientTemplates)) }
        validate()
    }

    fun updateTitle(text: String) {
        title = text
        validate()
    }

    fun updateLocation(text: String) {
        location = text
        validate()
    }

    fun updateDuration() {
        validate()
    }

    /** Looks the participants up by [text] (the first commit's `ParticipantSearchSuspend`). */
    suspend fun searchParticipants(text: String) {
        fragment.showLoadingParticipantsProgressBar()
        try {
            // Results come back through onSearchResults, not as a return value.
            o.ParticipantSearchSuspend(text, this)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorReporter.report(e)
        } finally {
            // Runs on success, failure and cancellation alike, so the spinner never stays up.
            fragment?.hideLoadingParticipantsProgressBar()
        }
    }

    /** The participants found for [searchTerm]: those not chosen yet are offered in the drop-down. */
    override fun onSearchResults(searchTerm: String?, results: List<Map<String, Any?>>) {
        searchText = searchTerm
        // Filters out chosen ids: results A, B, C with B chosen offer only A and C.
        val chosen = recipients.orEmpty().map { it.id }.toSet()
        unselectedRecipients.clear()
        results.map { Recipient(it, recipientTemplates) }.filterTo(unselectedRecipients) { it.id !in chosen }
        recipientAdapter.clear()
        recipientAdapter.addAll(unselectedRecipients)
        fragment.showDropDown()
    }

    fun addRecipient(recipient: Recipient) {
        recipients!!.add(recipient)
        unselectedRecipients.remove(recipient)
        fragment.addRecipientRowView(recipient)
        validate()
    }

    fun selectDate() {
        fragment.showDatePickerDialog()
    }

    /** The day picked; the time is picked next, starting from [now]'s. */
    fun setDate(now: DateTime, year: Int, month: Int, dayOfMonth: Int) {
        // Keeps the current hour and minute as a provisional time until setTime replaces them;
        // validate is not called here.
        date = DateTime(year, month, dayOfMonth, now.hourOfDay, now.minuteOfHour)
        fragment.showTimePickerDialog(now.hourOfDay, now.minuteOfHour, DateFormat.is24HourFormat(fragment.requireContext()))
    }

    fun setTime(hour: Int, minute: Int) {
        // Falls back to now when no day was picked; seconds and milliseconds are zeroed.
        val start = (date ?: DateTime.now()).withTime(hour, minute, 0, 0)
        date = start
        fragment.showDateAndTime(start.millis)
        validate()
    }

    fun selectDuration() {
        fragment.showDurationDialog(durationsAdapter)
    }

    /** The form as the scripts take it: the meeting's id when one is edited, its start in seconds. */
    fun getParams(): Map<String, Any> {
        val params = LinkedHashMap<String, Any>()
        // Added only when editing, so a new meeting's params carry no id.
        meetingData?.let { params["id"] = it.meetingId }
        params["title"] = title
        params["location"] = location
        params["notes"] = notes
        // Left out while no date is set; milliseconds become seconds, e.g. 90000 gives 90.
        date?.let { params["start_time"] = it.millis / 1000 }
        params["duration"] = duration
        params["participants"] = recipients.orEmpty().map { it.id }
        return params
    }

    /** Runs the create script with the form; the screen closes once it succeeded. */
    fun createMeeting() {
        val script = navDoc?.actions?.createButton ?: return
        val connectivity = fragment.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivity.activeNetworkInfo?.isConnected != true) {
            fragment.showNoInternetConnectionDialog()
            return
        }
        fragment.hideCreateButton()
        fragment.showCreateProgressBar()
        // The form's params come after the script's, so on a shared key the form's value wins.
        val info = AppScriptInfo.fromPathAndParams(script.path, script.cloneParams() + getParams())
        val ui = fragment
        // Tied to the view's lifecycle, so leaving the screen cancels the script run.
        ui.viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Collecting drains the flow; any error it throws lands in the catch below and
                // restores the button.
                ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Any>(info).collect()
                NavHostFragment.findNavController(ui).popBackStack()
            } catch (e: CancellationException) {
                // Rethrown so a cancelled run shows no toast on a view that is gone.
                throw e
            } catch (e: Throwable) {
                ui.showToastMessage(e.message)
                ui.hideCreateProgressBar()
                ui.showCreateButton()
            }
        }
    }

    /** The create button is enabled once the required fields (all but the notes) are filled. */
    private fun validate() {
        // Notes are optional; e.g. title and location filled, a date, duration 30 and no
        // participant still disables the button.
        val complete = title.isNotBlank() && location.isNotBlank() && date != null && duration > 0 &&
            !recipients.isNullOrEmpty()
        if (complete) fragment.enableCreateMeetingButton(0) else fragment.disableCreateMeetingButton()
    }

    /**
     * This presenter uses no view holder.
     */
    override fun getViewHolder(): BaseNavView.ViewHolder? = null
}
