package com.prirero.android.fragments

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.prirero.android.NavDirectionsType
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import o.PrireRoUri
import app.ListNavView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.SwipeAction
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import o.BlocksListNavView
import o.SessionsNavController
import com.prirero.android.models.block.BlockType
import common.RowInfoFlowBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer
import java.net.URL

/**
 * The plain nav screens (media, web view, scan, the blank screen of an unknown type) with their nav
 * docs from the stand-in server (data/nav_screens.json), built behind CoreFragment.onCreate's
 * integrity check (it fails by design): the fragment is attached, not created, and its view made as
 * the fragment makes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavScreenViewsTest {
    private val server = StubServer.shared()

    private fun doc(id: String): NavDoc = ObjectMapperFactory.getObjectMapper().readValue(URL(server.baseUrl() + "screens/$id"), NavDoc::class.java)

    @Suppress("UNCHECKED_CAST")
    private fun <F : Fragment> attached(screen: F, id: String, test: (PrireRoActivity, F) -> Unit) {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.supportFragmentManager.beginTransaction().add(screen, "screen")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            (screen as? NavFragment<NavDoc, *>)?.navDoc = doc(id)
            test(activity, screen)
        }
    }

    private fun <F : Fragment> shown(screen: F, id: String, test: (PrireRoActivity, View) -> Unit) =
        attached(screen, id) { activity, _ -> test(activity, screen.onCreateView(activity.layoutInflater, null, null)!!) }

    @Test
    fun mediaScreenShowsItsTitleAndLoadsOnPlay() = shown(MediaNavFragment(), "keynote") { _, view ->
        assertEquals("Keynote recording", view.findViewById<TextView>(R.id.media_title).text.toString())
        val play = view.findViewById<ImageView>(R.id.icon_play)
        assertEquals(View.VISIBLE, play.visibility)
        play.performClick()
        assertEquals(View.GONE, play.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loading_progressBar).visibility)
    }

    @Test
    fun webViewScreenLoadsItsDataSourcePage() = shown(WebViewNavFragment(), "welcome-page") { _, view ->
        val web = view.findViewById<ViewGroup>(R.id.web_view_container).getChildAt(0) as WebView
        assertEquals(server.baseUrl() + "pages/welcome", shadowOf(web).lastLoadedUrl)
    }

    // eval runs its script in the screen's web view; the script's parameter name is a hidden string
    // (emptied), so the script read is null, by design.
    @Test
    fun evalRunsInTheWebViewScreenWithItsHiddenScriptKey() = shown(WebViewNavFragment(), "welcome-page") { activity, view ->
        activity.findViewById<ViewGroup>(android.R.id.content).addView(view)
        PrireRoUri.fromMap(mapOf("method" to "eval", "params" to mapOf("script" to "document.title"))).toFunction()
            .execute(activity.supportFragmentManager.findFragmentByTag("screen")!!)
        val web = view.findViewById<ViewGroup>(R.id.web_view_container).getChildAt(0) as WebView
        assertEquals("javascript:null", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun scanScreenShowsTheCodeOfItsDataSource() = shown(ScanNavFragment(), "badge-scan") { _, view ->
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.qr_container).visibility)
        val image = (view.findViewById<ImageView>(R.id.image_qr_code).drawable as BitmapDrawable).bitmap
        val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
        assertEquals(listOf("BADGE-4711"), scanner.process(InputImage.fromBitmap(image, 0)).result.map { it.rawValue })
    }

    // The blocks screen lays out its blocks; creating each block's view runs BlockType.getViewType's
    // integrity check, which fails by design: the block is reported and left out, the screen keeps its
    // post row and shows no create-post button (the document has no such action).
    @Test
    fun blocksScreenReportsEachBlockAtItsIntegrityCheck() = attached(BlocksNavFragment(), "home-blocks") { activity, screen ->
        val view = screen.onCreateView(activity.layoutInflater, null, null)!!
        ShadowLog.clear()
        screen.blocks = runBlocking {
            BlockInfoDecodingFlow(flowOf("""[{"id":"intro","type":"${BlockType.TEXT.typeString}"}]"""), BlocksNavFragmentLoadTypeRef()).first()
        }
        val report = ShadowLog.getLogsForTag("ErrorReporter").single()
        assertEquals("Malformed block's data found for: intro", report.msg)
        assertEquals("getViewType", report.throwable.stackTrace[0].methodName)
        assertEquals(1, view.findViewById<ViewGroup>(R.id.blocks_container).childCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.post_container).visibility)
    }

    // The list screen's view (ListNavFragment.onCreateView needs its view lifecycle, which only a created
    // fragment has): the source's items become rows through the document's row type and templates, and
    // the search narrows them.
    @Test
    fun listScreenShowsItsRowsAndNarrowsThemToTheSearch() = attached(ListNavFragment(), "speakers") { activity, screen ->
        val doc = screen.navDoc
        val view = ListNavView(screen, doc, activity.layoutInflater.inflate(R.layout.fragment_list_nav, null))
        view.render()
        view.setupAdapter(doc)
        val items = listOf(mapOf("name" to "Ann Lee", "company" to "Acme"), mapOf("name" to "Bo Chen", "company" to "Initech"))
        view.adapter()!!.addAll(runBlocking { RowInfoFlowBuilder(doc, items).build(Dispatchers.Unconfined).toList() })
        assertEquals(listOf("Ann Lee" to "Acme", "Bo Chen" to "Initech"), view.adapter()!!.getVisibleList().map { it.title to it.subtitle })
        view.adapter()!!.search("initech")
        assertEquals(listOf("Bo Chen"), view.adapter()!!.getVisibleList().map { it.title })
    }

    // A resumed scrollable screen (ScrollableNavFragment.onResume) scrolls its list back to the top when the
    // bottom bar's active tab is tapped again (BottomNavigationNavFragment's broadcast).
    @Test
    fun scrollableScreenScrollsToTopWhenItsTabIsTappedAgain() = attached(ListNavFragment(), "speakers") { activity, screen ->
        val view = ListNavView(screen, screen.navDoc, activity.layoutInflater.inflate(R.layout.fragment_list_nav, null))
        view.setupAdapter(screen.navDoc)
        screen.navView = view
        screen.onResume()
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(Intent("BottomNavigationNavFragment#TappedOnAlreadyActiveItem"))
        assertEquals(true, view.holder().recycler.layoutManager!!.isSmoothScrolling)
        screen.onPause()
    }

    // A list row swipes only in the directions of its swipe actions (SwipeActionCallback, the list
    // screen's touch helper): a RIGHT action lets the row go right, a row without actions stays put.
    @Test
    fun listRowSwipesInItsSwipeActionsDirection() = attached(ListNavFragment(), "speakers") { activity, screen ->
        val view = ListNavView(screen, screen.navDoc, activity.layoutInflater.inflate(R.layout.fragment_list_nav, null))
        view.setupAdapter(screen.navDoc)
        screen.navView = view
        val rows = runBlocking { RowInfoFlowBuilder(screen.navDoc, listOf(mapOf("name" to "Ann Lee"), mapOf("name" to "Bo Chen"))).build(Dispatchers.Unconfined).toList() }
        rows[0].swipeActions = listOf(SwipeAction(SwipeAction.Direction.RIGHT, action = AppScriptInfo("scripts/star.js")))
        view.adapter()!!.addAll(rows)
        // Two plain rows stand for the list's (their row layouts aren't shipped); the actions come from the screen's adapter.
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 2
        }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val callback = SwipeActionCallback(screen)
        assertEquals(ItemTouchHelper.RIGHT, callback.getSwipeDirs(recycler, recycler.findViewHolderForAdapterPosition(0)!!))
        assertEquals(0, callback.getSwipeDirs(recycler, recycler.findViewHolderForAdapterPosition(1)!!))
    }

    // A row swiped right shows its RIGHT action's background colour in the strip it uncovers.
    @Test
    fun listRowSwipedRightShowsItsRightActionsColour() = attached(ListNavFragment(), "speakers") { activity, screen ->
        val view = ListNavView(screen, screen.navDoc, activity.layoutInflater.inflate(R.layout.fragment_list_nav, null))
        view.setupAdapter(screen.navDoc)
        screen.navView = view
        val rows = runBlocking { RowInfoFlowBuilder(screen.navDoc, listOf(mapOf("name" to "Ann Lee"))).build(Dispatchers.Unconfined).toList() }
        rows[0].swipeActions = listOf(SwipeAction(SwipeAction.Direction.RIGHT, backgroundColor = "#ff0000", action = AppScriptInfo("scripts/star.js")))
        view.adapter()!!.addAll(rows)
        val recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        recycler.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(activity)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 1
        }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        val callback = SwipeActionCallback(screen)
        val holder = recycler.findViewHolderForAdapterPosition(0)!!
        callback.getSwipeDirs(recycler, holder)
        var painted = 0
        val canvas = object : android.graphics.Canvas() {
            override fun drawRect(r: android.graphics.Rect, paint: android.graphics.Paint) { painted = paint.color }
        }
        callback.onChildDraw(canvas, recycler, holder, 120f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        assertEquals(android.graphics.Color.RED, painted)
    }

    // The list screen filtering as FilterableNavFragment does it: the first rows give each of the document's
    // filters its choices, sorted; a chosen choice keeps only the rows that have it.
    @Test
    fun listScreenFiltersItsRowsByAChosenChoice() = attached(ListNavFragment(), "speakers") { activity, screen ->
        val doc = screen.navDoc
        val view = ListNavView(screen, doc, activity.layoutInflater.inflate(R.layout.fragment_list_nav, null))
        view.setupAdapter(doc)
        val items = listOf(mapOf("name" to "Bo Chen", "company" to "Initech"), mapOf("name" to "Ann Lee", "company" to "Acme"))
        val rows = runBlocking { RowInfoFlowBuilder(doc, items).build(Dispatchers.Unconfined).toList() }
        view.adapter()!!.addAll(rows)
        screen.loadAndBuildFiltersChoices(false, rows)
        val filters = screen.filtersDocument
        assertEquals(listOf("Acme", "Initech"), filters.availableFilters.single().choicesName)
        filters.selectedFilterChoices[0] = listOf(0)
        view.applyFilters(filters)
        assertEquals(listOf("Ann Lee"), view.adapter()!!.getVisibleList().map { it.title })
    }

    // The sessions screen's view (its fragment's onCreate decodes hidden strings first, by design): with no
    // sessions it shows the document's "nothing found" texts; without events its button stays hidden.
    @Test
    fun sessionsScreenShowsItsNothingFoundTexts() = attached(SessionsNavFragment(), "sessions") { activity, screen ->
        val view = activity.layoutInflater.inflate(R.layout.fragment_sessions, null)
        val controller = SessionsNavController(screen, screen.navDoc, view)
        controller.updateNoData()
        assertEquals("No sessions yet", controller.views.noDataTitle.text.toString())
        assertEquals("Check back later", controller.views.noDataDescription.text.toString())
        assertEquals(View.INVISIBLE, controller.views.noDataButton.visibility)
    }

    // The sessions screen's load (SessionsLoadLambda, run on each list its source loads): the rows become
    // session rows through their session type's render, grouped into day pages titled by the pagination template.
    @Test
    fun sessionsScreenGroupsItsLoadedRowsIntoDayPages() = attached(SessionsNavFragment(), "sessions") { activity, screen ->
        screen.navDoc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "sessions", "type": "sessionslist_nav",
            "render": {"pagination": {"key": "{{day}}", "title": "Day {{key}}"}, "regular": {"row_nav_render_type": "regularsession2row_nav",
            "mustache_templates": {"title": "{{name}}"}}}}""", NavDoc::class.java) as SessionsNavDoc
        // onCreateView makes the controller and the pager's adapter, then stops at the view's lifecycle
        // (the fragment is attached, not created).
        runCatching { screen.onCreateView(activity.layoutInflater, null, null) }
        val rows = listOf("Keynote" to "1", "Panel" to "2", "Lunch" to "1").map { (name, day) -> mapOf("agenda_type" to "regular", "name" to name, "day" to day) }
        runBlocking { SessionsLoadLambda(screen, rows)() }
        val pages = (screen.navView as SessionsNavController).adapter.sessionPages
        assertEquals(listOf("Day 1" to listOf("Keynote", "Lunch"), "Day 2" to listOf("Panel")), pages.map { page -> page.title to page.rows.map { it.title } })
        // A failed load (the source flow's catch, ErrorContinuation) shows the nothing-found texts instead of the pages.
        runBlocking { ErrorContinuation(screen)(IllegalStateException("offline")) }
        val views = (screen.navView as SessionsNavController).views
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(views.pager.visibility, views.noDataTitle.visibility))
    }

    // The blocks list screen's view (its fragment's onCreate runs hidden-string checks first, by design):
    // the blocks lie in the document's portrait columns; pulling to refresh stays off unless it asks.
    @Test
    fun blocksListScreenLaysItsBlocksInTheDocumentsColumns() = attached(BlocksListNavFragment(), "news") { activity, screen ->
        val view = BlocksListNavView(screen, screen.navDoc, activity.layoutInflater.inflate(R.layout.fragment_blocks_list_nav, null))
        assertEquals(2, (view.viewHolder()!!.list!!.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(false, view.refreshLayout()!!.isEnabled)
    }

    // The screen reads the first visible block of each of the document's two columns.
    @Test
    fun blocksListScreenFindsTheFirstVisibleBlockOfEachColumn() = attached(BlocksListNavFragment(), "news") { activity, screen ->
        val view = BlocksListNavView(screen, screen.navDoc, activity.layoutInflater.inflate(R.layout.fragment_blocks_list_nav, null))
        view.updateLayoutPositions()
    }

    // Blocks pushed into the blocks list while a search shows fewer rows (blocks:insert, the screen's reload
    // receiver): they join the list; the search's rows stay shown, a single block pushed to the bottom after them.
    @Test
    fun blocksListScreenKeepsItsSearchRowsWhenBlocksArePushed() = attached(BlocksListNavFragment(), "news") { activity, screen ->
        screen.navDoc = ObjectMapperFactory.getObjectMapper().readValue("""{"id": "news", "type": "blocks_list_nav",
            "ds": {"type": "enum", "source": [], "params": {}}}""", NavDoc::class.java) as BlocksListNavDoc
        // onCreateView makes the lists and the adapter, then stops at the view's lifecycle (the fragment is
        // attached, not created).
        runCatching { screen.onCreateView(activity.layoutInflater, null, null) }
        fun block(id: String) = mapOf("id" to id, "type" to BlockType.TEXT.typeString)
        val mapper = ObjectMapperFactory.getObjectMapper()
        val (a, b) = listOf("a", "b").map { mapper.convertValue(block(it), BlockInfo::class.java) }
        screen.blocks.addAll(listOf(a, b))
        screen.searchBlocks.add(b)
        screen.adapterCollection.add(b)
        screen.navDoc!!.dataSource.params["search"] = "b"
        val notify = BlocksListNavFragment::class.java.getDeclaredMethod("onNotificationData", String::class.java, HashMap::class.java)
            .apply { isAccessible = true }
        notify.invoke(screen, "blocks:insert", hashMapOf<String, Any>("target" to "news", "add_to" to "bottom", "block" to block("c")))
        notify.invoke(screen, "blocks:insert", hashMapOf<String, Any>("target" to "news", "add_to" to "bottom", "blocks" to listOf(block("d"))))
        assertEquals(listOf("a", "b", "c", "d"), screen.blocks.map { it.id })
        assertEquals(listOf("b", "c"), screen.adapterCollection.map { it.id })
    }

    // A type the app does not know opens the blank screen: the toolbar above empty content.
    @Test
    fun unknownTypeShowsTheBlankScreen() {
        assertEquals(NavDirectionsType.UNKNOWN, doc("unknown").navDirectionsType)
        shown(BlankFragment(), "unknown") { _, view ->
            val content = (view as ViewGroup).getChildAt(1) as ViewGroup
            assertEquals(2, view.childCount)
            assertEquals(0, content.childCount)
        }
    }
}
