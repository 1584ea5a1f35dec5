/*
 * Hosts the QR scanner screen: a camera child fragment, a tabbed pager of scanner screens, and a
 * bottom sheet that shows a result's header card and an optional nav fragment. A shared view model
 * drives it through three flows collected while the view is started: results open the sheet,
 * scanned codes start an event activation, and view states set the title, tabs and sheet state and
 * rebuild the pager when the screen list changes. User input goes the other way, as actions sent
 * to the view model from the sheet callback, header, close button and pager. The binding and every
 * listener live only from onViewCreated to onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.reckitt.eventapp.R
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.ActivateScanFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import o.CollapseBottomSheet
import common.ErrorReporter
import o.ExpandBottomSheet
import androidx.fragment.app.FragmentPagerAdapter
import o.HideBottomSheet
import o.bundleFor
import common.NavDocRegistry
import common.ScannerViewModel
import o.PageChanged
import o.PrireRoUri
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScannerNavFragment : NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {

    /**
     * Created in onViewCreated from the sheet's scroll view; until then the ?. calls that use it
     * do nothing.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null

    private var _binding: FragmentScannerNavBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; access outside that window throws
     * NullPointerException from !!.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to this fragment and built from its arguments; the camera, overlay and QR child
     * fragments get this same instance through withViewModel.
     */
    private val viewModel: ScannerViewModel by viewModels { ScannerViewModel.Factory(this, arguments) }

    /**
     * Not cleared in onDestroyView, so when the view is recreated the camera fragment is not added
     * a second time.
     */
    private var cameraFragment: ScannerCameraFragment? = null
    /**
     * Held so the previous header block can stop listening for changes when a new one replaces it,
     * and when the view is destroyed.
     */
    private var blockCreator: BlockCreator<*, *, *>? = null
    private var adapter: ScreenPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated here but bound to the binding later, in onViewCreated.
        val view = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)
        // The camera fragment is attached once, after the view hierarchy has been created
        if (cameraFragment == null) Handler(Looper.getMainLooper()).post { addCameraFragment() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything touches binding, including the listeners and the flow
        // collectors below.
        _binding = FragmentScannerNavBinding.bind(view)

        with(binding) {
            initListeners(this)
            // The tab listener is added before the tabs are linked to the pager, so the tab
            // selected during that setup can also get its rounded background.
            tabs.addOnTabSelectedListener(tabSelectedListener)
            tabs.setTabTextColors(getTabTextColorStateList())
            pager.addOnPageChangeListener(pageChangeListener)
            tabs.setupWithViewPager(pager)
            bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet.bottomSheetNestedScrollView).apply {
                // Hideable from the start so the sheet can sit hidden until the first result; each
                // result later sets this again from isDismissable.
                isHideable = true
                addBottomSheetCallback(bottomSheetCallback)
            }
        }

        // launchWhenStarted suspends collection while the view is below STARTED, so results are
        // not applied to a stopped UI.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.sharedResults.collect(ScanResultCollector(this@ScannerNavFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.scannedCodes.collect { code -> activateWithCode(code) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The updater runs as a side effect for every view state, and only then is each state
            // reduced to its screen list; distinctUntilChanged rebuilds the pager only when that
            // list changes, e.g. a new title with the same [Scan, QR] screens updates the title
            // but keeps the adapter.
            ScreenListFlow(viewModel.titleFlow.onEach(ScanTitleUpdater(this@ScannerNavFragment)))
                .distinctUntilChanged()
                .onEach{ screens ->
                    showViewPager(screens)
                }
                .launchIn(this)
        }
    }

    override fun onDestroyView() {
        // The binding is still set here, so the listeners can be removed through it before it is
        // nulled at the end.
        super.onDestroyView()
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        blockCreator?.unregisterFromChanges()
        with(binding) {
            bottomSheet.closeSheetButton.setOnClickListener(null)
            bottomSheet.header.setOnClickListener(null)
            pager.removeOnPageChangeListener(pageChangeListener)
            // Clearing the adapter and the tab link drops the pager's and tabs' references before
            // the binding goes away.
            pager.adapter = null
            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }
        _binding = null
    }

    /**
     * ScanTitleUpdater falls back to this when the state has no title: it calls super, then shows
     * the translated scanner section title.
     */
    override fun setTitle() {
        super.setTitle()
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }

    override val viewName = "scanner"

    override fun onReloadTriggered() {
    }

    /** A scanned code (or app link or URL with one) is the activation code of the event to open: it starts the activation. */
    internal fun activateWithCode(code: String) {
        // Passes the code through ActivateScanFragment.activationCodeOf, wraps the result as the
        // actcode parameter of an activateevent call, and runs that call with this fragment.
        PrireRoUri.fromMap(mapOf("method" to "activateevent", "params" to hashMapOf<String, Any>("actcode" to ActivateScanFragment.activationCodeOf(code))))
            .toFunction()
            .execute(this)
    }

    private fun initListeners(binding: FragmentScannerNavBinding) {
        with(binding) {
            bottomSheet.header.setOnClickListener {
                // Tapping the header expands the sheet only while it can be dragged
                bottomSheetBehavior?.takeIf { it.isDraggable }?.let {
                    viewModel.sendAction(ExpandBottomSheet)
                }
            }
            // The button is shown only for dismissable results (set by ScanResultCollector); it
            // asks the view model to hide the sheet instead of hiding it directly.
            bottomSheet.closeSheetButton.setOnClickListener {
                viewModel.sendAction(HideBottomSheet)
            }
        }
    }

    private
    /**
     * Reports settled sheet states back to the view model; setting the state in handle also fires
     * this, so the same state is echoed as an action.
     */
    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    viewModel.sendAction(CollapseBottomSheet)
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    viewModel.sendAction(ExpandBottomSheet)
                }

                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Hiding the sheet also drops its nav fragment, so a hidden sheet holds no
                    // leftover content.
                    childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
                        childFragmentManager.beginTransaction().remove(it).commit()
                    }
                    viewModel.sendAction(HideBottomSheet)
                }
                else -> {}
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // slideOffset rises from 0 when collapsed to 1 when expanded, so the header fades out
            // as the nav fades in, e.g. 0.25 gives header 0.75 and nav 0.25.
            with(binding.bottomSheet) {
                header.alpha = 1 - slideOffset
                nav.alpha = slideOffset
            }
        }
    }

    private val tabSelectedListener = object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The selected tab gets a rounded rectangle filled with the theme primary color, or
            // black when there is none, outlined in the same color resource that unselected tabs
            // use as a plain background.
            tab?.view?.apply {
                setBackgroundDrawable(
                    createRounderCornersDrawable(
                        Themer.primaryColor() ?: Color.BLACK,
                        ResourcesCompat.getColor(requireContext().resources, 2131100066, null)
                    )
                )
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.view?.apply {
                // Restores the flat background, replacing the rounded drawable set in
                // onTabSelected.
                setBackgroundColor(ResourcesCompat.getColor(requireContext().resources, 2131100066, null))
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

        override fun onPageSelected(position: Int) {
            // Only reports the index as PageChanged; the fragment changes nothing itself here.
            viewModel.sendAction(PageChanged(position))
        }
    }

    /**
     * Applies a sheet visibility from the view state: moves the tabs clear of the sheet, then
     * drives the sheet to the matching state.
     */
    internal fun handle(visibility: BottomSheetVisibility) {
        with(binding) {
            // Animates the margin change applied below.
            TransitionManager.beginDelayedTransition(tabs)
            (tabs.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Margin in dp converted with the system density: 106 dp while the sheet shows
                // (collapsed or expanded) and 42 dp when hidden, so at density 2.0 that is 212 px
                // or 84 px.
                bottomMargin = (when (visibility) {
                    BottomSheetVisibility.COLLAPSED,
                    BottomSheetVisibility.EXPANDED -> 106

                    else -> 42
                } * Resources.getSystem().displayMetrics.density).toInt()
                // Reassigning the params makes the tabs lay out again with the new margin.
                tabs.layoutParams = this
            }
        }
        // Each of the three visibilities maps to the behavior state of the same name.
        bottomSheetBehavior?.state = when (visibility) {
            BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The selected state is listed first because ColorStateList uses the first matching set, and a
     * selected tab is also enabled; its color comes from the theme's navigation_bar title
     * font_color, with white as the fallback.
     */
    private fun getTabTextColorStateList() = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(android.R.attr.state_enabled)),
        intArrayOf(
            themeHelper.colorOrDefault(
                themeHelper.currentTheme
                    .default.path("navigation_bar")
                    .path("title").path("font_color").asText(),
                Color.WHITE
            ),
            Color.parseColor("")
        )
    )

    private fun showViewPager(screens: List<ScannerScreen>) {
        // A new adapter is built for each distinct screen list and replaces the previous one on
        // the pager.
        adapter = ScreenPagerAdapter(screens, childFragmentManager)
        with(binding) {
            pager.visibility = View.VISIBLE
            tabs.visibility = View.VISIBLE
            pager.adapter = adapter
        }
    }

    inner class ScreenPagerAdapter(private val screens: List<ScannerScreen>, fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Created once per adapter, on first request, and tied to the shared view model.
         */
        private val overlayFragment: ScannerOverlayFragment by lazy {
            ScannerOverlayFragment().also { it.withViewModel(viewModel) }
        }
        private val qrFragment: ScannerQrFragment by lazy {
            ScannerQrFragment().also { it.withViewModel(viewModel) }
        }

        /**
         * Maps each screen type to its fragment, so getItem returns the same instance for a type
         * on every call.
         */
        override fun getItem(i: Int): Fragment =
            when (screens[i]) {
                ScannerScreen.Scan -> overlayFragment
                ScannerScreen.QR -> qrFragment
            }

        override fun getCount(): Int = screens.size
        /**
         * Tab text is the translated title key of the screen at that position.
         */
        override fun getPageTitle(position: Int): CharSequence =
            trHelper.translate(screens[position].title)
    }

    private fun addCameraFragment() {
        // Stored before the transaction, so the null check in onCreateView sees it when the view
        // is created again.
        cameraFragment = ScannerCameraFragment().also { it.withViewModel(viewModel) }
        childFragmentManager.beginTransaction()
            .add(R.id.cameraContainer, cameraFragment!!, null)
            .commit()
    }

    internal fun openBottomSheet(scanResult: ScanResult) {
        // Any previous nav fragment is removed first, so the new result never shows the old one's
        // content.
        childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
        addHeaderLayout(scanResult)
        // A result with a nav map loads it into the sheet and allows dragging; one without locks
        // the sheet, which also turns header taps into no-ops in initListeners.
        scanResult.nav?.let { nav ->
            loadNavFragment(nav)
            bottomSheetBehavior?.isDraggable = true
        } ?: run {
            bottomSheetBehavior?.isDraggable = false
        }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The old creator stops listening before it is replaced, so only the current header reacts
        // to reload triggers.
        blockCreator?.unregisterFromChanges()
        blockCreator =
            scanResult.headerCardBlock.newBlockCreator
                .createNewBlockView(binding.bottomSheet.header, 1)
                .registerReloadTriggers()
                .also { creator ->
                    creator.loadLazyBlockData(ScannerCardBlockListener(creator))
                    binding.bottomSheet.header.addView(creator.viewHolder.blockView)
                }
    }

    private fun loadNavFragment(nav: HashMap<String, Any>) {
        // The registry must hold a default doc for the name the nav map carries, or !! throws
        // before the error handling in displayNavFragment is reached.
        val defaultData = NavDocRegistry.instance.getNavDocs()[nav[""] as String]!!
        HashMap<String, Any>().let {
            it.putAll(defaultData)
            // Result entries are added after the defaults, so they win on shared keys: defaults
            // {a=1, b=2} with nav {b=3} give {a=1, b=3}.
            it.putAll(nav)
            displayNavFragment(it)
        }
    }

    private fun displayNavFragment(hashMap: Map<String, Any>) {
        try {
            val navDoc = hashMap.let {
                // Jackson converts the merged map directly into a NavDoc, with no JSON string in
                // between.
                ObjectMapperFactory.getObjectMapper()
                    .convertValue(it, object : TypeReference<NavDoc>() {})
            }
            // A direction type with no Fragment class returns without showing anything, leaving
            // the sheet with only its header.
            val fragmentClass = navDoc.navDirectionsType.fragmentClass as? Class<out Fragment> ?: return

            childFragmentManager.beginTransaction().apply {
                // Added under BOTTOM_SHEET_FRAGMENT_TAG so openBottomSheet and the hidden-state
                // callback can find and remove it.
                replace(
                    R.id.nav,
                    fragmentClass,
                    bundleFor(navDoc, false, false, false),
                    BOTTOM_SHEET_FRAGMENT_TAG
                )
                commit()
            }
        } catch (e: Exception){
            // Any conversion or transaction failure is reported rather than thrown, and the sheet
            // keeps only its header.
            ErrorReporter.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    private fun createRounderCornersDrawable(backgroundColor: Int, borderColor: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The eight values are x and y radii for the four corners, 8 px each in raw pixels,
            // not dp; the stroke below is 3 px wide.
            cornerRadii = floatArrayOf(8F, 8F, 8F, 8F, 8F, 8F, 8F, 8F)
            setColor(backgroundColor)
            setStroke(3, borderColor)
        }

    private fun createBottomSheetBackground() = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadii = floatArrayOf(16F, 16F, 16F, 16F, 16F, 16F, 16F, 16F)
        setColor(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastModeHelper.resolveColor(ContrastModeColor.Background3)
            } else Color.WHITE
        )
    }

    companion object {
        /**
         * The shared key that replace and both find-and-remove sites use for the sheet's nav
         * fragment.
         */
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"
        const val I18N_NAV_TITLE = "section_title.scan"
    }
}
