/*
 * Shows installed events and pending invitations in a grid, with a header card for the open event,
 * a debounced search bar and filter controls. EventListViewModel pushes data through LiveData:
 * rows go to the adapter, the current event goes to the header card, and action messages drive
 * navigation, layout and watermark changes. Because of this, several UI changes are posted to
 * actionLiveData rather than called directly. Choosing an invitation first loads legal
 * requirements and may show a policy dialog before navigating to sync. The binding exists only
 * between onViewCreated and onDestroyView, and menu items exist only after the options menu is
 * built, so code touching them must run in that window.
 */
package com.prirero.android.eventlist

import android.animation.Animator
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.recyclerview.widget.GridLayoutManager
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.adapters.decoration.SpacingDecoration
import com.prirero.android.databinding.FragmentEventsBinding
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import com.prirero.android.modules.watermark.WatermarkViewModel
import com.prirero.android.utils.analytics.events.TimedEvent
import com.prirero.android.utils.analytics.events.UsageEvent
import o.AccountsDialog
import core.AppInfoHolder
import o.AnalyticsManager
import o.ErrorDialogHelper
import common.ErrorMessage
import o.EventListAction
import app.EventListAdapter
import common.EventRowsData
import common.ImageLoader
import internal.ServiceLocator
import o.DeviceInfo as KeyboardUtils
import common.AppLog as Logger
import common.watchDebounced
import app.EventUrls
import common.extractShortCode
import o.ViewVisibility
import shared.AppContext
import org.joda.time.format.DateTimeFormat
import java.util.ArrayList

/**
 * The layout resource id goes to the base class; onViewCreated binds the view it produces.
 */
class EventListFragment : CoreFragment(2131624109) {
    /**
     * Backing field set in onViewCreated and cleared in onDestroyView. The binding getter throws
     * outside that window, which is why the search animation callback reads this field instead.
     */
    private var _binding: FragmentEventsBinding? = null
    val binding: FragmentEventsBinding
        get() = _binding!!

    /**
     * backButton is assigned in initToolbar and the three menu items in setToolbarMenu. Reading
     * any of them earlier throws, and updateLayout and animateSearch both depend on the menu
     * items.
     */
    lateinit var backButton: Drawable
    lateinit var searchButton: MenuItem
    lateinit var accountsButton: MenuItem
    lateinit var legalButton: MenuItem

    /**
     * Created lazily through a factory that receives this fragment and its arguments, and scoped
     * to the fragment.
     */
    private val viewModel: EventListViewModel by viewModels { EventListViewModel.Factory(this, arguments) }
    private var watermark: View? = null
    /**
     * Stays empty unless a non-empty link was stored. While it is empty,
     * showLegalDocumentButtonIfNeeded hides the legal menu item.
     */
    private var eventListLegalDocumentUrl = ""

    private lateinit var adapter: EventListAdapter
    private lateinit var searchTextWatcher: TextWatcher
    /**
     * Resting vertical position of the search bar, captured in initViews. animateSearch(true)
     * slides the bar back to this value.
     */
    private var searchLayoutShownY: Float = 0.toFloat()
    private var showBackIcon = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the back icon is shown. Otherwise the stored flag is used, defaulting
        // to true when absent.
        showBackIcon = if (arguments == null) true else arguments!!.getBoolean(SHOW_BACK_ICON, true)
        // The legal link is read once here, so a link stored later is not seen until the fragment
        // is recreated.
        this.init()
        // Needed for onCreateOptionsMenu to run, which is where the toolbar menu and its item
        // fields are set up.
        setHasOptionsMenu(true)
    }

    fun init() {

        // A null or empty stored link leaves the field at its initial value.
        val storedEventListLegalDocumentLink = ServiceLocator.legalRequirementsManager().getStoredEventListLegalDocumentLink()

        if (storedEventListLegalDocumentLink != null && storedEventListLegalDocumentLink.isNotEmpty()) {
            eventListLegalDocumentUrl = storedEventListLegalDocumentLink
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters. The binding comes first, the adapter must exist before the filter and row
        // listeners fire, and subscribe runs last because its rows observer calls adapter.setData.
        _binding = FragmentEventsBinding.bind(view)

        // The watermark view belongs to the activity layout, not this fragment. It may be null,
        // and showWatermark and hideWatermark guard against that.
        watermark = requireActivity().findViewById<View>(R.id.watermark)
        initViews()
        initAdapter()
        initListeners()

        if ((ServiceLocator.eventHolder().event != null)) {
            // Gives the header image the open event's title as its accessibility description.
            binding.currentEventImage.contentDescription = EventListAdapter.fromEvent(ServiceLocator.eventHolder().event).title
        }

        subscribe()
    }

    private fun initViews() {
        initToolbar()

        val trHelper = ServiceLocator.getTrHelper()
        searchLayoutShownY = binding.searchLayout.y
        // Stops the keyboard from switching to full-screen extract mode and makes the enter key
        // act as Done.
        binding.searchText.imeOptions = binding.searchText.imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE
        binding.searchText.hint = trHelper.translate("eventslist.search.placeholder")

        updateCurrentEventWidth()
        // Pull-to-refresh is disabled; the refresh layout serves only as a progress spinner,
        // driven by showRefreshingProgress and hideRefreshingProgress.
        binding.eventListRefresh.isEnabled = false

        applyFabThemeColor()

        binding.currentEventLabel.text = trHelper.translate("eventslist.sections.current_event")
        binding.noInstanceError.text = trHelper.translate("eventslist.invitations.no_invite")
    }

    private fun initToolbar() {
        backButton = ResourcesCompat.getDrawable(resources, R.drawable.arrow_left, null)!!
        // Tints this drawable instance with a color resource before it becomes the toolbar's
        // navigation icon.
        backButton.setTint(ContextCompat.getColor(requireContext(), 2131099792))
        binding.eventsToolbar.navigationIcon = backButton
        binding.eventsToolbar.setNavigationContentDescription("Back")

        val listener = activity
        // The toolbar becomes the action bar only when the host activity is the app's own activity
        // type; other hosts are left alone.
        if (listener is PrireRoActivity) { listener.setSupportActionBar(binding.eventsToolbar) }

        val listener2 = activity
        if (listener2 is PrireRoActivity) {
            val ab = listener2.supportActionBar
            ab?.setDisplayHomeAsUpEnabled(showBackIcon)
        }

        if (hasNavIcon) {
            // The toolbar's navigation click goes through the same view model handler as the
            // system back button.
            binding.eventsToolbar.setNavigationOnClickListener { viewModel.handleOnBackPressed(this) }
        }
    }

    private fun subscribe() {
        // The spinner stays on until the first rows or the first error arrive; both observers
        // below turn it off.
        showRefreshingProgress()

        viewModel.rowsLiveData.observe(viewLifecycleOwner) { data ->
            hideRefreshingProgress()
            // A null row list means there is nothing to show. The app then navigates to the
            // landing screen and pops the whole nav graph, so back cannot return here.
            if (data != null) {
                refreshEventList(data)
                return@observe
            }
            NavHostFragment.findNavController(this)
                    .navigate(R.id.to_fragment_landing, null, navOptions {
                        popUpTo(R.id.nav_graph) {
                            inclusive = true
                        }
                    }, null)
        }
        viewModel.eventLiveData.observe(viewLifecycleOwner) { event -> showCurrentEvent(event) }
        // Each action type carries a differently typed arg: SWITCH_EVENT an event, UPDATE_LAYOUT a
        // Boolean, INSTALL_INVITATION an activation code string. A mismatched arg fails at the
        // cast.
        viewModel.actionLiveData.observe(viewLifecycleOwner) { action ->
            when (action?.type) {
                EventListActionType.POP_FRAGMENT -> popFragmentEventually()
                EventListActionType.SWITCH_EVENT -> switchEvent(action?.arg as PrireRoEvent)
                EventListActionType.CLEAR_TOOLBAR_NAVIGATION -> clearToolbarNavigationIcon()
                EventListActionType.UPDATE_LAYOUT -> updateLayout(action?.arg as Boolean)
                EventListActionType.HIDE_WATERMARK -> hideWatermark()
                EventListActionType.SHOW_WATERMARK -> showWatermark()
                EventListActionType.INSTALL_INVITATION -> installInvitationOrShowLegalRequirements(action?.arg as String)
                else -> {}
            }
        }
        // Errors also end the spinner, then show a dialog built from the error's code and message
        // key.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            hideRefreshingProgress()
            showErrorDialog(error)
        }
    }

    private fun applyFabThemeColor() {
        // Reads the add button's background color and icon color from the current theme's
        // activation-screen button node. Each parseColor call is given a resource color as its
        // second argument, and white for the icon.
        val fabButtonNode = getThemeHelper().currentTheme.activationScreens.path("button")

        val backgroundColor = fabButtonNode.path("background_color").asText()
        val backgroundColorValue = getThemeHelper().parseColor(backgroundColor, ContextCompat.getColor(requireContext(), 2131099683))
        binding.eventListAdd.backgroundTintList = ColorStateList.valueOf(backgroundColorValue)

        val fontColor = fabButtonNode.path("title").path("font_color").asText()
        val fontColorValue = getThemeHelper().parseColor(fontColor, ContextCompat.getColor(requireContext(), android.R.color.white))
        val colorStateList = ColorStateList.valueOf(fontColorValue)
        ImageViewCompat.setImageTintList(binding.eventListAdd, colorStateList)
    }

    private fun updateCurrentEventWidth() {
        // Tablets only. post defers the resize until llCurrentEvent has been laid out, so its
        // width is real. The card is set to 70% of that width: for example, a 1000 px row gives a
        // 700 px card.
        if (AppContext.instance.isTablet()) {
            binding.llCurrentEvent.post {
                val layoutParams = binding.currentEventCard.layoutParams
                layoutParams.width = (binding.llCurrentEvent.width * 0.7F).toInt()
                binding.currentEventCard.layoutParams = layoutParams
            }
        }
    }

    private fun initListeners() {
        binding.currentEventCard.setOnClickListener {
            // Tapping the header card returns to the open event by popping this screen; it does
            // nothing when no event is open.
            if ((ServiceLocator.eventHolder().event != null)) {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }

        binding.currentEventCard.setOnLongClickListener {
            // A long press offers to remove the open event; the dialog reports back through the
            // view model.
            RemoveInstalledEventDialog(viewModel, ServiceLocator.eventHolder().event!!)
                    .show(childFragmentManager, "remove_installed_event_dialog")
            true
        }

        binding.filterControls.setListener { type -> adapter.setFilterType(type) }

        binding.eventListAdd.setOnClickListener {
            // Opens the landing screen on top of this one without clearing the back stack, unlike
            // the empty-rows case in subscribe.
            NavHostFragment.findNavController(this).navigate(R.id.to_fragment_landing, null, null, null)
        }

        // Queries are debounced by SEARCH_DEBOUNCE ms and only run while isActive holds. The
        // returned watcher is kept so onDestroyView can detach it.
        searchTextWatcher = binding.searchText.watchDebounced(SEARCH_DEBOUNCE.toLong()) { query ->
            if (isActive) {
                search(query)
            }
        }

        binding.searchBack.setOnClickListener { v ->
            KeyboardUtils.hideKeyboard(context, v)
            // While search is open this button closes it, restores the header card and clears the
            // query. Otherwise it behaves as navigate-up.
            if (binding.searchLayout.visibility == View.VISIBLE) {
                animateSearch(false)
                showCurrentEvent()
                binding.searchText.text = null
            } else {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }

        binding.searchClose.setOnClickListener {
            // Close works in two steps: the first press clears a non-empty query, and a press on
            // an empty query hides the search bar and the keyboard.
            if (TextUtils.isEmpty(binding.searchText.text.toString())) {
                animateSearch(false)
                showCurrentEvent()
                KeyboardUtils.hideKeyboard(context, binding.searchText)
            } else {
                binding.searchText.text = null
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity
        // Bound to viewLifecycleOwner, so the callback is removed with the view. While it is
        // registered, every system back press is handed to the view model.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressed()
            }
        })
    }

    private fun backPressed() {
        viewModel.handleOnBackPressed(this)
    }

    fun switchEvent(event: PrireRoEvent) {
        // Opens sync for the chosen event's activation code and pops the whole nav graph, so
        // neither this list nor earlier screens stay on the back stack.
        NavHostFragment.findNavController(this)
                .navigate(
                        SyncFragment.navDirection(event.actCode, null, null),
                        navOptions {
                            popUpTo(R.id.nav_graph) {
                                inclusive = true
                            }
                        }
                )
    }

    override fun onStart() {
        super.onStart()
        // Tracked only when the event is valid and tracking is not opted out. onStop makes the
        // same call.
        val dataTracker = AnalyticsManager.getInstance()
        val timedEvent: TimedEvent = UsageEvent()
        if (AnalyticsManager.isValid(timedEvent) && !AnalyticsManager.isDoNotTrack()) {
            dataTracker.trackTimedEvent(timedEvent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The watermark is hidden while the list is in front. The request is posted as an action
        // so the actionLiveData observer performs it.
        viewModel.actionLiveData.value = EventListAction(EventListActionType.HIDE_WATERMARK, null)
        // Every PictureInPictureActivities value is published to the monitor on each resume.
        PictureInPictureActivities.values().forEach { ServiceLocator.pipActivitiesMonitor().publish(it) }
    }

    fun showLegalDocumentButtonIfNeeded(eventListLegalUrl: String) {
        // The legal item is visible exactly when the link is non-empty.
        legalButton.isVisible = eventListLegalUrl.isNotEmpty()
    }

    override fun onPause() {
        super.onPause()

        val model = viewModel
        // When leaving with an event open whose watermark state is VISIBLE, asks for the watermark
        // back, reversing the hide done in onResume.
        if ((ServiceLocator.eventHolder().event != null)) {
            val watermarkViewModel = WatermarkViewModel(EventListViewModel.getCurrentEvent())
            if (watermarkViewModel.watermarkState() === WatermarkViewModel.WatermarkState.VISIBLE) {
                model.actionLiveData.value = EventListAction(EventListActionType.SHOW_WATERMARK, null)
            }
        }
    }

    private fun popFragmentEventually() {
        val activity = activity
        if (activity != null) {
            // This pops the activity's fragment manager stack, not the nav controller. It acts
            // only when entries exist and restores the default toolbar first.
            if (activity.supportFragmentManager.backStackEntryCount > 0) {
                if (activity is PrireRoActivity) { activity.restoreDefaultToolbar() }
                activity.supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Name this screen reports to the base class.
     */
    override val viewName: String
        get() = "event-list"

    private fun initAdapter() {
        adapter = EventListAdapter(object : EventListAdapter.RowListener {
            override fun onItemClick(v: View, eventRowInfo: EventRowInfo) {
                KeyboardUtils.hideKeyboard(v.context, v)

                when (eventRowInfo.type) {
                    // Invitation rows start installation by their activation code, passing through
                    // the legal-requirements check first.
                    EventRowInfo.Type.INVITATION -> installInvitationOrShowLegalRequirements(eventRowInfo.invitation!!.actcode)
                    EventRowInfo.Type.EVENT -> {
                        val model = viewModel
                        val event = eventRowInfo.event
                        // Tapping the event that is already open just closes the list
                        if ((ServiceLocator.eventHolder().event != null) && EventListViewModel.getCurrentEvent() == event) {
                            model.actionLiveData.value = EventListAction(EventListActionType.POP_FRAGMENT, null)
                        } else {
                            model.actionLiveData.value = EventListAction(EventListActionType.SWITCH_EVENT, event)
                        }
                    }
                    else -> Logger.warn(eventRowInfo.toString())
                }
            }

            override fun onItemLongClick(v: View, eventRowInfo: EventRowInfo) {
                if (eventRowInfo.type == EventRowInfo.Type.EVENT) {
                    // Only event rows can be removed; a long press on any other row type is
                    // ignored.
                    RemoveInstalledEventDialog(viewModel, eventRowInfo.event!!).show(childFragmentManager, "remove_installed_event_dialog")
                }
            }

            override fun onDataChanged() {
                // After new data, the list scrolls back to the top and decorations are recomputed
                // so spacing matches the new item positions.
                val layoutManager = binding.recyclerView.layoutManager
                (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
                invalidateAdapterDecorations()
            }
        })

        // The layout manager is set before the adapter because its span lookup reads item view
        // types from it.
        setLayoutManager()
        // 16 dp converted with the system density. For example, density 2.75 gives 44 px, used for
        // both spacing arguments.
        val spacing = (16 * Resources.getSystem().displayMetrics.density).toInt()
        binding.recyclerView.addItemDecoration(SpacingDecoration(spacing, spacing, true))
        binding.recyclerView.setAdapter(adapter)
    }

    private fun refreshEventList(data: EventRowsData) {
        // Row statuses are rewritten in place before the adapter sees them. The count of rewritten
        // rows decides whether the TESTING filter is offered.
        val testingCount = changeStatusToTestingForAllNonProductionEvents(data.rows)
        showTestingFilterEventually(testingCount)
        adapter.setData(data.rows,
                data.categories)
    }

    private fun changeStatusToTestingForAllNonProductionEvents(eventRowInfos: List<EventRowInfo>): Int {
        // Every status other than PRODUCTION collapses into TESTING. For example, with 5 rows of
        // which 2 are non-production, both become TESTING and 2 is returned.
        val testingInstances = eventRowInfos.filter { it.stageStatus != EventRowInfo.StageStatus.PRODUCTION }
        for (eventRowInfo in testingInstances) {
            eventRowInfo.stageStatus = EventRowInfo.StageStatus.TESTING
        }

        return testingInstances.size
    }

    private fun showTestingFilterEventually(numOfTestingEvents: Int) {
        // Filter chips are found by a tag equal to their FilterType. If no chip has that tag, the
        // result is null and nothing changes.
        val layout = binding.filterControls.findViewWithTag<View>(EventListFilterLayout.FilterType.TESTING)
        if (numOfTestingEvents > 0) {
            layout?.visibility = View.VISIBLE
        } else {
            layout?.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is inflated into the fragment's own toolbar, not into the menu passed in.
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        binding.eventsToolbar.title = getTrHelper().translate("section_title.other_events")

        binding.eventsToolbar.inflateMenu(2131689473)

        // The item references below come from the menu just inflated and back the lateinit fields
        // used by search and layout code.
        accountsButton = binding.eventsToolbar.getMenu().findItem(R.id.menu_accounts)

        accountsButton.setOnMenuItemClickListener {
            AccountsDialog(viewModel, requireContext()).show()
            true
        }

        searchButton = binding.eventsToolbar.getMenu().findItem(R.id.search)
        searchButton.setOnMenuItemClickListener {
            animateSearch(true)
            binding.searchText.requestFocus()
            KeyboardUtils.showKeyboard(context, binding.searchText)
            true
        }

        legalButton = binding.eventsToolbar.getMenu().findItem(R.id.legal_document)
        legalButton.setOnMenuItemClickListener {
            openPolicyLink(eventListLegalDocumentUrl)
            true
        }

        // Uses the view lifecycle, so the observer ends with the view. The accounts item is hidden
        // while the account list is empty.
        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            accountsButton.isVisible = accounts.isNotEmpty()
        }

        // Runs after all three items are assigned, so legalButton is ready.
        showLegalDocumentButtonIfNeeded(eventListLegalDocumentUrl)
    }

    fun openPolicyLink(legalDocumentUrl: String?) {
        // Wraps the URL in a one-off LegalRequirement that has only a link and an empty label, and
        // lets the policy creator open it. A null URL becomes an empty link.
        val prireRoPolicyCreator = PrireRoPolicyCreator(requireActivity(), PolicyCheckBoxListener())
        val dummyLegalRequirement = LegalRequirement()

        dummyLegalRequirement.linkLabel = ""
        dummyLegalRequirement.link = legalDocumentUrl.orEmpty()
        prireRoPolicyCreator.openPolicyLink(dummyLegalRequirement)
    }

    fun setLayoutManager() {
        // Tablets get two columns. In the lookup, view type 2 takes one column and every other
        // type spans the full row, so on a tablet type-2 cards sit in pairs while other rows
        // stretch across.
        val spanCount = if (AppContext.instance.isTablet()) 2 else 1

        binding.recyclerView.layoutManager = GridLayoutManager(getActivity(), spanCount).apply {
            this.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == 2) 1 else spanCount
                }
            })
        }
    }

    fun search(query: String?) {
        // The filter text is applied, then the list jumps to the top so results start from the
        // first match.
        adapter.setFilterText(query)
        val layoutManager = binding.recyclerView.layoutManager
        (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
    }

    fun installInvitationOrShowLegalRequirements(activationCode: String) {
        // The short code taken from the activation code is paired with the app's brand id to look
        // up requirements.
        val shortCode = extractShortCode(activationCode)
        val brandId = AppInfoHolder.current().branding()

        // Three outcomes are possible. Requirements found show the policy dialog; a failed
        // download logs and shows a generic error dialog; no requirements installs straight away.
        // The last argument is a caller tag.
        ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(brandId, shortCode,
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        showPolicyDialog(activationCode, legalRequirements)
                    }

                    override fun onDownloadFailed(error: Throwable) {
                        Logger.error(error.toString())

                        ErrorDialogHelper.showErrorDialog(
                                childFragmentManager,
                                1721,
                                "general.operation_failed", null, null)
                    }

                    override fun onDownloadMissing() {
                        installInvitation(activationCode)
                    }
                },
                "EventListFragment")
    }

    fun invalidateAdapterDecorations() {
        binding.recyclerView.invalidateItemDecorations()
    }

    private fun showPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>) {
        // The lambda given to the dialog is what calls installInvitation for this code.
        val eventPolicyDialog = EventPolicyDialog.newInstance { installInvitation(activationCode) }
        val args = Bundle()
        // The requirements travel in the dialog's arguments as a serializable ArrayList under
        // "legal_requirements".
        args.putSerializable("legal_requirements", legalRequirements)
        eventPolicyDialog.setArguments(args)
        eventPolicyDialog.show(childFragmentManager, "event_policy_dialog")
    }

    fun installInvitation(activationCode: String) {
        // Marks the sync as an invitation opened from this list. Unlike switchEvent, the back
        // stack is kept, so back returns here.
        val params = SyncParams.INSTANCE.isAnInvitation(true).openedFromEventList(true)
        val directions = SyncFragment.navDirection(
                activationCode,
                params,
                null
        )
        NavHostFragment.findNavController(this)
                .navigate(directions)
    }

    fun onRemoveEventCancel() {}

    fun onRemoveEventConfirm(event: PrireRoEvent) {
        // Removal is delegated to the view model. removeEventRow then drops the matching row from
        // the adapter's source.
        viewModel.removeEvent(event)
    }

    fun removeEventRow(eventToRemove: PrireRoEvent) {
        // The row is rebuilt from the event with fromEvent, so finding it depends on how the
        // adapter compares rows.
        adapter.removeFromSource(EventListAdapter.fromEvent(eventToRemove))
    }

    fun clearToolbarNavigationIcon() {
        binding.eventsToolbar.navigationIcon = null
    }

    /**
     * With no argument it redraws from the view model's current event; the search close handlers
     * use this to restore the header card.
     */
    private fun showCurrentEvent(event: PrireRoEvent? = viewModel.eventLiveData.value) {
        if (event == null) {
            hideCurrentEvent()
            return
        }

        val eventRowInfo = EventListAdapter.fromEvent(event)
        if (eventRowInfo == null) {
            hideCurrentEvent()
            return
        }

        // Starts empty. It stays empty if the venue lookup throws, and becomes null if the venue
        // has no city.
        var location: String? = ""
        ViewVisibility.show(binding.llCurrentEvent)

        // Thumbnail URL built from the event's node URL plus "/api/v1/" and its eid; the
        // placeholder shows until the image loads.
        val imageUrl = EventUrls.thumbnailUrl(eventRowInfo.event!!.nodeUrl + "/api/v1/", eventRowInfo.event!!.eid)
        ImageLoader.loadImage(imageUrl, binding.currentEventImage, placeholderRes = R.drawable.event_placeholder)

        binding.currentEventTitle.text = eventRowInfo.title

        val datesFormatter = DateTimeFormat.shortDate()
        var dates = ""

        // Identity checks against the UNKNOWN_DATE_TIME sentinel. If either end is unknown, the
        // dates line is left blank.
        if (eventRowInfo.startDateTime !== PrireRoEvent.UNKNOWN_DATE_TIME && eventRowInfo.endDateTime !== PrireRoEvent.UNKNOWN_DATE_TIME) {

            var formatter = datesFormatter
            // Dates print in the event's own time zone when it has one, otherwise in the
            // formatter's default. Start and end are joined with " - ".
            if (eventRowInfo.timeZone != null) { formatter = formatter.withZone(eventRowInfo.timeZone) }

            dates = formatter.print(eventRowInfo.startDateTime) + " - " + formatter.print(eventRowInfo.endDateTime)
        }

        binding.currentEventDates.text = dates
        try {
            val eventDescription = eventRowInfo.event!!.eventDescription

            // The venue must be a LinkedHashMap holding a "city" string. A missing or differently
            // typed value throws, and the catch logs it and keeps the current location.
            val venue = eventDescription["venue"] as LinkedHashMap<*, *>

            location = venue["city"] as String?
        } catch (e: Exception) {
            Logger.error("Couldn't get venue location")
        }
        binding.currentEventLocation.text = location

        // The app bar expands so the filled header card can be seen; hideCurrentEvent collapses it
        // again.
        binding.appBarLayout.setExpanded(true, true)
    }

    private fun hideCurrentEvent() {
        ViewVisibility.hide(binding.llCurrentEvent)

        binding.appBarLayout.setExpanded(false, true)
    }

    private fun updateLayout(isListEmpty: Boolean) {
        // An empty list hides the header card, the grid and the search item, and shows the
        // no-invitation message. A non-empty list reverses all but the header card.
        if (isListEmpty) {
            hideCurrentEvent()

            ViewVisibility.hide(binding.recyclerView)
            ViewVisibility.show(binding.noInstanceError)

            searchButton.isVisible = false
        } else {
            ViewVisibility.show(binding.recyclerView)
            ViewVisibility.hide(binding.noInstanceError)

            searchButton.isVisible = true
        }
    }

    private fun animateSearch(show: Boolean) {
        // Alpha starts opposite its target: 0 when opening and 1 when closing, so the bar fades in
        // or out.
        binding.searchLayout.alpha = if (show) 0F else 1F
        if (show) {
            // When opening, the bar is first placed just above the top edge (minus its height) and
            // made visible, then slides down to searchLayoutShownY.
            binding.searchLayout.y = (0 - binding.searchLayout.height).toFloat()
            ViewVisibility.show(binding.searchLayout)
        } else {
            searchButton.isVisible = true
            accountsButton.isVisible = true
        }
        // While search is open the back icon and the toolbar items are hidden, and closing shows
        // them again.
        backButton.setVisible(!show, false)
        searchButton.isVisible = !show
        accountsButton.isVisible = !show
        legalButton.isVisible = !show

        // Closing slides the bar back above the top edge. Opening returns it to its captured
        // resting position.
        val targetY = if (show) searchLayoutShownY else (0 - binding.searchLayout.height).toFloat()
        binding.searchLayout.animate()
                .alpha(if (show) 1F else 0F)
                .y(targetY).setDuration(SEARCH_ANIMATION_DURATION.toLong())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    // The bar is set hidden only after the close animation finishes. _binding is
                    // used because the view may already be destroyed by then.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!show) {
                            _binding?.searchLayout?.let { ViewVisibility.hide(it) }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
    }

    private fun showRefreshingProgress() {
        // Only the spinner state changes, because pull-to-refresh was disabled in initViews.
        binding.eventListRefresh.isRefreshing = true
    }

    private fun hideRefreshingProgress() {
        binding.eventListRefresh.isRefreshing = false
    }

    private fun showErrorDialog(errorEvent: ErrorMessage) {
        // The error's own code and message key choose the dialog text.
        ErrorDialogHelper.showErrorDialog(
                childFragmentManager,
                errorEvent.code,
                errorEvent.messageKey, null, null)
    }

    private fun hideWatermark() {
        // No-op when the activity has no watermark view.
        watermark?.let { ViewVisibility.hide(it) }
    }

    private fun showWatermark() {
        watermark?.let { ViewVisibility.show(it) }
    }

    override fun onStop() {
        super.onStop()
        // Same tracking call as onStart, under the same validity and opt-out checks.
        val dataTracker = AnalyticsManager.getInstance()
        val timedEvent: TimedEvent = UsageEvent()
        if (AnalyticsManager.isValid(timedEvent) && !AnalyticsManager.isDoNotTrack()) {
            dataTracker.trackTimedEvent(timedEvent)
        }
    }

    override fun onDestroyView() {
        // Restores the default toolbar, detaches every listener set in initListeners and
        // initToolbar, and removes the search watcher so no debounced query runs against a dead
        // view. The binding is cleared last.
        super.onDestroyView()
        val listener = activity
        if (listener is PrireRoActivity) { listener.restoreDefaultToolbar() }

        binding.currentEventCard.setOnClickListener(null)
        binding.currentEventCard.setOnLongClickListener(null)
        binding.filterControls.setListener(null)
        binding.eventListAdd.setOnClickListener(null)
        binding.searchBack.setOnClickListener(null)
        binding.searchClose.setOnClickListener(null)
        binding.searchText.removeTextChangedListener(searchTextWatcher)
        binding.eventsToolbar.setNavigationOnClickListener(null)

        _binding = null
    }

    companion object {
        const val NEW_ACCOUNT = "new_account"
        const val HIDE_INNER_EVENTS = "hide_inner_events"
        const val FROM_ACTIVATION = ""
        const val SHOW_BACK_ICON = ""
        /**
         * Search debounce delay in milliseconds, used by the text watcher.
         */
        const val SEARCH_DEBOUNCE = 250
        /**
         * Slide and fade duration of the search bar in milliseconds.
         */
        const val SEARCH_ANIMATION_DURATION = 400

        @JvmStatic
        fun navDirection(): NavDirections {
            return EventListDirections(true, false)
        }

        @JvmStatic
        fun navDirection(showBackIcon: Boolean): NavDirections {
            return EventListDirections(showBackIcon, false)
        }

        @JvmStatic
        fun navDirection(showBackIcon: Boolean, newAccount: Boolean): NavDirections {
            return EventListDirections(showBackIcon, newAccount)
        }

        /**
         * Navigation arguments: fullscreen on, with_toolbar off, plus the back-icon and
         * new-account flags.
         */
        fun createArguments(showBackIcon: Boolean, newAccount: Boolean): Bundle {
            return bundleOf(
                    "fullscreen" to true,
                    "with_toolbar" to false,
                    "" to showBackIcon,
                    "" to newAccount)
        }

        /**
         * Nav directions to the event-list destination. The arguments bundle is built once at
         * construction, and being a data class gives equality by the two flags.
         */
        private data class EventListDirections(val showBackIcon: Boolean, val newAccount: Boolean) : NavDirections {
            override val actionId: Int
                get() = R.id.to_fragment_event_list

            override val arguments: Bundle = createArguments(showBackIcon, newAccount)
        }
    }
}
