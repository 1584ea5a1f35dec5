/*
 * Shows a scan result in a bottom sheet dialog with a header card and, when the result carries a
 * nav document, an expandable nav area behind it. onCreateView reads the ScanResult from the
 * arguments and binds the views; the dialog's show listener then obtains the BottomSheetBehavior,
 * builds the header block and, once the header has a real height, applies peek height, initial
 * state and hideability from the arguments. When a nav exists, a sheet callback cross-fades header
 * and nav while sliding and dismisses the fragment on hide. The nav document comes from the
 * NavDocRegistry cache or an async task and is shown as a child fragment in the nav container.
 * Background dimming and dismissal by tapping outside are both turned off.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.reckitt.eventapp.R
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import common.NavDocRegistry
import o.ErrorLog
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import internal.TrHelper
import o.bundleFor
import org.apache.commons.lang3.NotImplementedException

open class LockBottomSheet : BottomSheetDialogFragment() {

    interface Listener {
    }

    var listener: Listener? = null
    /**
     * Assigned only when the arguments hold EXTRA_SCAN_RESULT; the show listener and header click
     * read it, so the fragment must be created with that argument.
     */
    private lateinit var scanResult: ScanResult

    /**
     * Null until the dialog's show listener runs; the header click checks for null, while the
     * close button assumes the sheet has already been shown.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private lateinit var headerLayout: FrameLayout
    private lateinit var navLayout: FrameLayout
    private lateinit var closeSheetButton: ImageButton

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : SheetDialog(requireActivity(), theme) {
            // Back presses are swallowed and leave the sheet open
            override fun onBackPressed() {
                listener?.let {
                }
            }
        }.also { dialog ->
            dialog.window?.apply {
                // Removes the dim so the screen under the sheet stays fully visible.
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (arguments != null) {
            if (arguments!!.getSerializable(EXTRA_SCAN_RESULT) != null) {
                scanResult = arguments!!.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
            }
        }
        val v = inflater.inflate(R.layout.layout_scanner_bottom_sheet_dialog, container, true) as ViewGroup
        headerLayout = v.findViewById(R.id.header)
        navLayout = v.findViewById(R.id.nav)
        closeSheetButton = v.findViewById(R.id.closeSheetButton)
        initListeners()
        return v
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    private fun initHeaderListener() {
        headerLayout.setOnClickListener {
            // Tapping the header expands the sheet only when there is a nav to reveal.
            if (bottomSheetBehavior != null) {
                if (resultHasNav()) bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun initButtonListener() {
        // Steps the sheet down one level per tap: expanded to collapsed, then collapsed to hidden
        // if hideable. Dragging or settling states are ignored.
        closeSheetButton.setOnClickListener { view ->
            when (bottomSheetBehavior!!.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (bottomSheetBehavior!!.isHideable) {
                        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }
    }

    private fun initDialogListener() {
        // DialogFragment creates the dialog before onCreateView, so the dialog exists here; the
        // sheet container and behavior are only reachable once it is shown.
        dialog!!.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as SheetDialog
            // The Material container view that hosts the sheet content and carries its
            // BottomSheetBehavior.
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            val headerCardViewBlockCreator = scanResult.headerCardBlock.newBlockCreator.createNewBlockView(headerLayout, 1).registerReloadTriggers()
            headerCardViewBlockCreator.loadLazyBlockData {
                headerCardViewBlockCreator
                        .setupBlockView()
                        .themeBlockView()
            }
            val blockView = headerCardViewBlockCreator.viewHolder.blockView
            blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Ignores zero and unchanged heights, then removes itself so the setup runs
                    // once. Example: a first pass with height 0 is skipped; a later pass of 180 px
                    // with old height 0 sets peekHeight to 180.
                    if (v.height != 0 && v.height != oldBottom - oldTop) {
                        blockView.removeOnLayoutChangeListener(this)
                        bottomSheetBehavior!!.peekHeight = v.height
                        // Initial state defaults to collapsed and hideability to true when the
                        // arguments lack these keys.
                        bottomSheetBehavior!!.state = arguments?.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED)!!
                        bottomSheetBehavior!!.isHideable = arguments!!.getBoolean(EXTRA_DISMISSABLE, true)
                    }
                }
            })
            // Added after the layout listener is registered, so its first real layout pass is
            // observed.
            headerLayout.addView(blockView)
            if (resultHasNav()) {
                val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // bringToFront raises the visible layer above the other within their
                        // parent, so the faded-out layout does not sit on top.
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                navLayout.bringToFront()
                                headerLayout.alpha = 0f
                                navLayout.alpha = 1f
                            }
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                listener?.let {
                                }
                                dismiss()
                            }
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                headerLayout.alpha = 1f
                                navLayout.alpha = 0f
                                headerLayout.bringToFront()
                            }
                        }
                    }

                    // slideOffset runs from 0 when collapsed to 1 when expanded; at 0.25 the
                    // header alpha is 0.75 and the nav alpha 0.25.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        headerLayout.alpha = 1 - slideOffset
                        navLayout.alpha = slideOffset
                    }
                }

                // Replaces every registered callback with this one
                with(bottomSheetBehavior!!) {
                    setBottomSheetCallback(bottomSheetCallback)
                }
                loadNav(scanResult.nav!!)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // super.onStart shows the dialog, so the touch_outside view exists in the window only
        // after this call.
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        val touchOutside: View? = dialog!!.window!!.decorView
                .findViewById(com.google.android.material.R.id.touch_outside)
        // Clearing the listener stops taps outside the sheet from cancelling the dialog.
        touchOutside!!.setOnClickListener(null)
    }

    private fun resultHasNav(): Boolean {
        return scanResult.nav != null
    }

    private fun loadNav(map: HashMap<String, Any>) {
        val navCache: Map<String, Map<String, Any>> = NavDocRegistry.instance.getNavDocs()
        // Cached nav documents are keyed by the nav map's "_id"; a hit is copied into a new
        // HashMap before display.
        if (navCache.containsKey(map["_id"] as String?)) {
            val nav = navCache[map["_id"] as String?]
            val data = HashMap<String, Any>()
            data.putAll(nav!!)
            displayNav(data)
        } else {
            val asyncTask: AsyncTask<Any, Unit, Any?> = object : AsyncTask<Any, Unit, Any?>() {
                override fun onSuccess(response: Any?) {
                    val mirageNav = response as Map<String, Any>?
                    displayNav(mirageNav!!)
                }

                override fun doInBackground(vararg params: Any): Any {
                    throw NotImplementedException("Need to execute appScripts with return value")
                }

                override fun onError(t: Throwable?) {
                    ErrorLog.log(Exception(t), "Exception while loading nav for Scanner Bottom Sheet")
                }
            }
            asyncTask.execute()
        }
    }

    private fun displayNav(data: Map<String, Any>) {
        try {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            // The map is converted into a NavDoc by the shared object mapper; conversion errors
            // fall through to the outer catch and are logged.
            val navDoc = objectMapper.convertValue(data, NavDoc::class.java)
            // The title is replaced with the translated scan section title only when a target
            // fragment is set.
            if (targetFragment != null) navDoc.title = TrHelper.getInstance().translate("section_title.scan")
            val frag: Fragment
            frag = try {
                // The fragment class comes from the nav document's direction type and is created
                // through its no-argument constructor; an IllegalStateException ends display
                // quietly, with nothing added.
                val navFragment = navDoc.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                navFragment.arguments = bundleFor(navDoc)
                navFragment
            } catch (e: IllegalStateException) {
                return
            }
            val transaction = childFragmentManager.beginTransaction()
            // Adds the fragment to the container, without a tag
            transaction.add(R.id.nav, frag, null)
            transaction.commit()
        } catch (e: Exception) {
            ErrorLog.log(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Argument keys: the ScanResult, the initial sheet state and whether the sheet may be
         * hidden.
         */
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"
    }
}
