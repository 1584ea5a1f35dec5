/*
 * Runs a meeting create-or-edit form screen, pairing its title, participants, location, date,
 * duration and notes inputs with a MeetingPresenter. Input edits, participant searches and button
 * presses go to the presenter, which calls back into the public show, hide, enable and dialog
 * methods here to update the views. Views are looked up in onViewCreated, the presenter is built
 * in onActivityCreated from those views and two adapters, and listeners are attached in onStart
 * and detached in onDestroyView, so that call order must hold. Chosen participants live as row
 * views whose tag holds the Recipient, and removing a row moves the Recipient between the
 * presenter's lists.
 */
package com.prirero.android.modules.meeting

import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope

import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues

import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import widgets.AutoCompleteEdit
import common.App
import common.DialogBuilder
import o.MeetingDeleteCallback
import o.DeviceInfo
import common.MeetingPresenter
import common.TemplateRenderer
import internal.TrHelper
import internal.ServiceLocator
import common.createValueParser
import common.setSafeOnClickListener
import common.watchDebounced

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * The number passed to NavFragment is a layout resource id. Implementing DurationListener lets
 * DurationSelectDialog report the chosen duration back through onDurationSelected.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, MeetingPresenter>(2131624125), DurationSelectDialog.DurationListener {

    /**
     * Holds one duration choice. For each key in mustacheTemplates, the template is rendered by
     * TemplateRenderer against original wrapped in RenderValues, the rendered text is parsed by
     * createValueParser, and the result is stored in values under the same key. A template under
     * the key "title" therefore yields values["title"], which toString returns as the label.
     */
    class TemplatedValues private constructor(
        private val original: Map<String, Any?>,
        private val mustacheTemplates: Map<String, Any?>,
        @JvmField val values: MutableMap<String, Any?>
    ) {
        /**
         * The public constructor starts values as an empty HashMap that the init block then fills.
         */
        constructor(original: Map<String, Any?>, mustacheTemplates: Map<String, Any?>) : this(original, mustacheTemplates, HashMap())

        init {
            val renderValues = RenderValues(original)
            mustacheTemplates.keys.forEach { mustacheKey ->
                val mustacheTemplate = mustacheTemplates[mustacheKey] as String?
                val processedMustacheTemplate: String = TemplateRenderer.render(mustacheTemplate, renderValues)
                val value = createValueParser().parse(processedMustacheTemplate)
                values[mustacheKey] = value
            }
        }

        /**
         * Two instances are equal only when the source map, the templates and the rendered values
         * all match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TemplatedValues) return false

            if (original != other.original) return false
            if (mustacheTemplates != other.mustacheTemplates) return false
            if (values != other.values) return false

            return true
        }

        /**
         * Combines the same three maps that equals compares, so equal objects give equal hash
         * codes.
         */
        override fun hashCode(): Int {
            var result = original.hashCode()
            result = 31 * result + mustacheTemplates.hashCode()
            result = 31 * result + values.hashCode()
            return result
        }

        override fun toString(): String {
            // ArrayAdapter shows an item's toString for non-text items, so this is the label in
            // the duration list; it falls back to an empty string when "title" is missing or is
            // not a String.
            return values["title"] as? String ?: ""
        }
    }

    private var _presenter: MeetingPresenter? = null
    /**
     * Throws a NullPointerException if read before onActivityCreated assigns the presenter.
     */
    val presenter: MeetingPresenter
        get() {
            return _presenter!!
        }

    private lateinit var titleTextInput: TextInputLayout
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var participantsAutoComplete: AutoCompleteEdit
    private lateinit var participantsSearchProgress: ProgressBar

    private lateinit var locationTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout

    private lateinit var createButton: Button
    private lateinit var deleteMeeting: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button

    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * The watchers are kept so that initListeners and onDestroyView can remove the exact instances
     * they added. Because onStart can run several times for one view, removing them first stops
     * duplicate watchers from piling up.
     */
    private var titleTextWatcher: TextWatcher? = null
    private var locationTextWatcher: TextWatcher? = null
    private var notesTextWatcher: TextWatcher? = null
    private var paxTextWatcher: TextWatcher? = null

    private lateinit var recipientAdapter: ArrayAdapter<Recipient>

    private lateinit var durationsAdapter: ArrayAdapter<TemplatedValues>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()
        // Drop-down row layout for the dark or the default appearance
        val dropDownLayout = when (contrastModeHelper.appearance) {
            ContrastModeHelper.Appearance.Dark -> 2131623971
            else -> 2131623970
        }
        // Both adapters start empty and are handed to the presenter, which fills them. Recipient
        // rows write their text into the R.id.text view of the chosen layout.
        recipientAdapter = ArrayAdapter(ctx, dropDownLayout, R.id.text)
        durationsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)

        titleTextInput = view.findViewById(R.id.titleTextInputLayout)

        participantsContainerView = view.findViewById(R.id.participantsAutoCompleteContainerLayout)
        participantsAutoComplete = view.findViewById(R.id.participantsAutoCompleteContainerEdit)
        participantsAutoComplete.setAdapter(recipientAdapter)

        locationTextInput = view.findViewById(R.id.locationTextInputLayout)
        dateTextInput = view.findViewById(R.id.dateTextInputLayout)
        durationTextInput = view.findViewById(R.id.durationTextInputLayout)
        notesTextInput = view.findViewById(R.id.notesTextInputLayout)

        createButton = view.findViewById(R.id.createButton)
        createProgressBar = view.findViewById(R.id.createProgressBar)
        deleteMeeting = view.findViewById(R.id.deleteButton)
        selectDateButton = view.findViewById(R.id.selectDateButton)
        selectDurationButton = view.findViewById(R.id.selectDurationButton)

        participantsContainerList = view.findViewById(R.id.participantsContainerList)

        participantsSearchProgress = view.findViewById(R.id.participantsSearchProgress)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The presenter is built here rather than in onViewCreated's caller chain because it needs
        // the root view and both adapters, which onViewCreated has already created.
        _presenter = MeetingPresenter(this, navDoc, view, recipientAdapter, durationsAdapter)
        presenter.start()

        setFormHints(trHelper)

        setFormTexts(trHelper)

        setAutoCompleteFieldMinNumOfCharToType()

        presenter.loadData()

        styleUIForContrastMode()
    }

    private fun styleUIForContrastMode() {
        // The default appearance keeps the layout's own colours; only other appearances are
        // recoloured.
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }
        Themer.applyView(requireView().findViewById<View>(R.id.scroller), NullNode.instance, ContrastModeColor.Background3)

        // Each of the six inputs gets its hint in Foreground2, its text in Foreground1 and its
        // edit field background in Background3.
        listOf(titleTextInput, participantsContainerView, locationTextInput, dateTextInput, durationTextInput, notesTextInput).forEach {
            it.setHintTextColor(ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground2)))
            it.editText?.setTextColor(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1))
            it.editText?.setBackgroundColor(contrastModeHelper.resolveColor(ContrastModeColor.Background3))
        }
    }

    override fun onReloadTriggered() {
        // no-op
    }

    private fun setFormHints(trHelper: TrHelper) {
        // The trailing asterisk marks a required field; notes is the only field without one.
        titleTextInput.hint = trHelper.translate("newmeeting_nav.title_placeholder") + " *"
        participantsContainerView.hint = trHelper.translate("newmeeting_nav.participants_placeholder") + " *"
        locationTextInput.hint = trHelper.translate("newmeeting_nav.location_placeholder") + " *"
        dateTextInput.hint = trHelper.translate("newmeeting_nav.date") + " *"
        durationTextInput.hint = trHelper.translate("newmeeting_nav.duration") + " *"
        notesTextInput.hint = trHelper.translate("newmeeting_nav.notes_placeholder")
    }

    private fun setFormTexts(trHelper: TrHelper) {
        createButton.text = trHelper.translate("newmeeting_nav.create_meeting")
        deleteMeeting.text = trHelper.translate("newmeeting_nav.delete")
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        // A threshold of 1 lets suggestions appear after the first typed character.
        participantsAutoComplete.threshold = 1
    }

    /**
     * Builds the row, wires its remove icon, then inserts it and clears the typed text, in that
     * order.
     */
    fun addRecipientRowView(recipient: Recipient) {
        val newRecipientRowView = createRecipientRowView(recipient)
        addRecipientRowViewListeners(newRecipientRowView)
        updateAutocompleteField(newRecipientRowView)
    }

    fun createRecipientRowView(recipient: Recipient): ViewGroup {
        val inflater = LayoutInflater.from(context)
        // The row is inflated with attachToRoot false so that the parent only supplies layout
        // params; it joins the list only in updateAutocompleteField.
        val newRecipientRowView = inflater.inflate(2131624404, participantsContainerView, false) as ViewGroup
        (newRecipientRowView.findViewById<View>(R.id.text) as TextView).text = recipient.token
        // The tag carries the Recipient so the remove listener can find which recipient the row
        // stands for.
        newRecipientRowView.tag = recipient

        return newRecipientRowView
    }

    fun addRecipientRowViewListeners(recipientRowView: ViewGroup) {
        recipientRowView.findViewById<View>(R.id.icon).setOnClickListener {
            val recipient = recipientRowView.tag as Recipient
            // Throws if the presenter's recipients list is null. The recipient is moved from
            // recipients into unselectedRecipients before its row is removed.
            presenter.recipients!!.remove(recipient)
            presenter.unselectedRecipients.add(recipient)
            participantsContainerList.removeView(recipientRowView)
        }
    }

    fun updateAutocompleteField(newRecipientRowView: ViewGroup?) {
        // Index 0 puts the newest participant at the top of the list.
        participantsContainerList.addView(newRecipientRowView, 0)
        participantsAutoComplete.setText("")
    }

    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(actionKey, params)
        // Only the edit_meeting action receives the presenter's params; putAll overwrites any keys
        // the base class already added.
        if ("edit_meeting" == actionKey) {
            params.putAll(presenter.getParams())
        }
    }

    override fun onStart() {
        super.onStart()
        // Listeners are attached here, after onActivityCreated has created the presenter they
        // call.
        initListeners()
    }

    private fun initListeners() {
        // On the first start the watcher fields are still null, and removal is then a no-op.
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)
        titleTextWatcher = titleTextInput.editText?.doAfterTextChanged { s ->
            presenter.updateTitle(s?.toString() ?: "")
        }

        locationTextWatcher = locationTextInput.editText?.doAfterTextChanged { s ->
            presenter.updateLocation(s?.toString() ?: "")
        }

        notesTextWatcher = notesTextInput.editText?.doAfterTextChanged { s ->
            presenter.notes = s?.toString() ?: ""
        }

        // Blank text starts no search. Otherwise the previous search job is cancelled before any
        // new one starts.
        paxTextWatcher = participantsContainerView.editText?.watchDebounced { text ->
            if (text.isNotEmpty()) {
                presenter.searchText = null

                presenter.searchJob?.cancel()

                var appendedToExistingSearch = false

                if (text != null) {
                    val currentSearchText = presenter.searchText

                    // If we're appending to an existing search text.
                    if (currentSearchText != null) {
                        if (text.contains(currentSearchText)) {
                            appendedToExistingSearch = true
                        }
                    }
                }

                // Do a "new" api call.
                if (!appendedToExistingSearch) {
                    presenter.searchText = null
                    // The search runs in the view lifecycle's scope, so it is cancelled when the
                    // view is destroyed, and launchWhenStarted suspends it while the fragment is
                    // below STARTED. The job is kept in presenter.searchJob so the next change can
                    // cancel it.
                    presenter.searchJob = (presenter.fragment!! as NewMeetingNavUi).viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        presenter.searchParticipants(text)
                    }
                }
            }
        }

        // The listener implements two interfaces; only the AdapterView callback does any work.
        participantsAutoComplete.setOnItemClickListener(object : ListRecyclerAdapter.OnItemClickListener,
            AdapterView.OnItemClickListener {
            override fun onItemClick(baseRowInfo: BaseRowInfo?) {}

            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The drop-down is backed by recipientAdapter, so the item at the clicked position
                // is cast to Recipient and handed to the presenter.
                val selectedRecipient = adapterView?.getItemAtPosition(i) as Recipient
                presenter.addRecipient(selectedRecipient)
            }
        })

        deleteMeeting.setSafeOnClickListener { showDeleteAlertDialog() }
        createButton.setSafeOnClickListener { presenter.createMeeting() }
        selectDateButton.setSafeOnClickListener { presenter.selectDate() }
        selectDurationButton.setSafeOnClickListener { presenter.selectDuration() }
    }

    override fun onStop() {
        // The keyboard is hidden while the view and activity are still available, before
        // super.onStop runs.
        DeviceInfo.hideKeyboard(activity, view)
        super.onStop()
    }

    override fun onDestroyView() {
        // Detaching every watcher and click listener stops the views from holding lambdas that
        // call the presenter after the view is gone.
        super.onDestroyView()
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)
        participantsAutoComplete.onItemClickListener = null
        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)
    }

    fun showDurationDialog(adapter: ArrayAdapter<TemplatedValues>) {
        val duration = DurationSelectDialog()
        // The listener is this fragment, so a selection comes back through onDurationSelected.
        duration.setDurationSelectDialogListener(this)
        duration.setDurationsAdapter(adapter)
        duration.show(childFragmentManager, "duration_picker")
    }

    /**
     * The text is treated as a translation key. A null duration is stored as 0, and updateDuration
     * is called only after presenter.duration holds the new value.
     */
    override fun onDurationSelected(duration: Int?, durationText: String) {
        durationTextInput.editText?.setText(trHelper.translate(durationText))
        presenter.duration = duration ?: 0
        presenter.updateDuration()
    }

    fun showDurationText(text: String?) {
        // The given text is a translation key, not display text.
        durationTextInput.editText?.setText(trHelper.translate(text))
    }

    fun showDatePickerDialog() {
        val constraintBuilder = CalendarConstraints.Builder()
        // The calendar starts at the current month and runs on to the picker's default end. The
        // validator then disables the days before today.
        constraintBuilder.setStart(DateTime.now().millis)
        constraintBuilder.setValidator(DateValidatorPointForward.now())
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintBuilder.build())
            .build()

        datePicker.addOnPositiveButtonClickListener { selection ->
            run {
                // MaterialDatePicker returns midnight UTC of the chosen day, so the fields are
                // read in UTC to keep the same day. In a UTC-5 zone, reading that instant locally
                // would give 19:00 on the previous day. monthOfYear is 1-based, from 1 to 12.
                val dateTime = DateTime(selection, DateTimeZone.UTC)
                val year = dateTime.year
                val month = dateTime.monthOfYear
                val dayOfMonth = dateTime.dayOfMonth

                // The current time goes alongside the chosen year, month and day.
                presenter.setDate(DateTime.now(), year, month, dayOfMonth)
            }
        }

        datePicker.show(childFragmentManager, datePicker.toString())
    }

    fun showTimePickerDialog(hour: Int, minute: Int, is24HourView: Boolean) {
        // The dialog opens at the given hour and minute, and the chosen values go to
        // presenter.setTime.
        val timePickerDialog = TimePickerDialog(requireContext(), TimePickerDialog.OnTimeSetListener { _: TimePicker?, hour: Int, minute: Int -> presenter.setTime(hour, minute) }, hour, minute, is24HourView)
        timePickerDialog.show()
    }

    fun showNoInternetConnectionDialog() {
        val noInternetDialog = NoInternetDialog()
        // Throws if activityFragmentManager is null.
        noInternetDialog.show(activityFragmentManager!!, "no_internet_dialog")
    }

    fun showDeleteAlertDialog() {
        DialogBuilder(requireContext())
            .setMessage(trHelper.translate("newmeeting_nav.delete_alert.message"))
            .setNegativeButton(trHelper.translate("general.dismiss"), null)
            .setPositiveButton(trHelper.translate("newmeeting_nav.delete_button")) { _, _ ->
                run {
                    // Deleting reuses the nav doc's actionButton script. Its params are replaced
                    // with just the meeting id, and MeetingDeleteCallback handles a failure.
                    val deleteAppScript = (presenter.navDoc!! as MeetingNavDoc).actions.actionButton
                    // Any previous params on the script are replaced by a map holding only the
                    // meeting id.
                    val map = HashMap<String, Any>()

                    // Throws if no meeting data is loaded.
                    map["id"] = presenter.meetingData!!.meetingId

                    deleteAppScript.params = map
                    ServiceLocator.getAppScriptsExecutor().executeAppScript(deleteAppScript, MeetingDeleteCallback(presenter))
                }
            }
            .create()
            .show()
    }

    fun showToastMessage(message: String?) {
        // The application context lets the toast show even if the fragment is no longer attached.
        Toast.makeText(App.instance(), message, Toast.LENGTH_SHORT).show()
    }

    fun enableCreateMeetingButton(buttonBackground: Int) {
        createButton.isEnabled = true
    }

    fun disableCreateMeetingButton() {
        createButton.isEnabled = false
    }

    fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        createProgressBar.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }

    fun showDeleteButton() {
        deleteMeeting.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }

    fun showDateAndTime(date: Long) {
        val dateTimeFormatter = DateTimeFormat.forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE)
        // The timestamp is shown in the device's default time zone. With the companion's pattern,
        // the output reads as a short weekday name, a two-digit day, the full month name and
        // 24-hour time, such as 14:30 rather than 2:30 PM.
        val meetingDate = DateTime(date, DateTimeZone.forID(TimeZone.getDefault().id))

        val formattedDate = dateTimeFormatter.print(meetingDate)
        dateTextInput.editText?.setText(formattedDate)
    }

    fun showDropDown() {
        participantsAutoComplete.showDropDown()
    }

    fun showTitleText(text: String?) {
        titleTextInput.editText?.setText(text)
    }

    fun showLocationText(text: String?) {
        locationTextInput.editText?.setText(text)
    }

    fun showNotesText(text: String?) {
        notesTextInput.editText?.setText(text)
    }

    fun showLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }

    companion object {
        /**
         * Pattern used by showDateAndTime to format the meeting's date and time.
         */
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE = "EEE dd MMMM HH:mm"
        private val SEARCH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
