package com.prirero.android.fragments.conversation

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import o.ConversationNavDocView
import o.LogEventLogger
import widgets.ActionEditText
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
 * The conversation and new-message screens with their nav docs from the stand-in server, built behind
 * CoreFragment.onCreate's integrity check (it fails by design): attached, not created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConversationScreensTest {

    // A named class: the fragment manager takes no anonymous fragment.
    class Screen : NewMessageNavFragment() {
        lateinit var owner: LifecycleOwner

        override fun getViewLifecycleOwner(): LifecycleOwner = owner

        // Its view model's store, which an uncreated fragment does not give out.
        private val store = ViewModelStore()
        override val viewModelStore: ViewModelStore get() = store
    }

    private fun doc(path: String) = ObjectMapperFactory.getObjectMapper()
        .readValue(URL(StubServer.shared().baseUrl() + path), NavDoc::class.java) as MessageNavDoc

    // The conversation's view (ConversationNavFragment.onCreateView needs its view lifecycle, which only a
    // created fragment has): the reply field asks for a reply, and sending is on only while text is typed.
    @Test
    fun conversationReplyFieldSendsOnlyTypedText() {
        val doc = doc("conversations/conv-1")
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = ConversationNavFragment()
            activity.supportFragmentManager.beginTransaction().add(screen, "conversation")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            val root = activity.layoutInflater.inflate(R.layout.basic, null)
            val view = ConversationNavDocView(screen, doc, root)
            view.setupReplyField()
            val reply = root.findViewById<ActionEditText>(R.id.action_edit_text)
            assertEquals("wv.mail.write_a_reply", reply.editText.hint.toString())
            reply.editText.setText("See you at booth 12")
            assertTrue(reply.isEnabled)
            assertEquals("See you at booth 12", view.consumeText())
            assertEquals("", reply.editText.text.toString())
            assertFalse(reply.isEnabled)
        }
    }

    // The doc's recipients show as chips, the newest first; removing one gives it back to the suggestions.
    @Test
    fun newMessageRecipientsShowAsChipsThatCanBeRemoved() {
        val doc = doc("conversations/new/pid-ana,pid-ben")
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = Screen().apply { owner = activity }
            activity.supportFragmentManager.beginTransaction().add(screen, "new_message")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            val view = screen.onCreateView(activity.layoutInflater, null, null)!!
            val chips = screen.navView.viewHolder.autocompleteContainer.container
            // The container's chips are its children tagged with their recipient (its progress bar is not one).
            val names = { (0 until chips.childCount).map { chips.getChildAt(it) }.filter { it.tag != null }.map { it.findViewById<TextView>(R.id.text).text.toString() } }
            assertEquals(listOf("Ben Okafor", "Ana Costa"), names())

            chips.getChildAt(0).findViewById<android.view.View>(R.id.icon).performClick()
            assertEquals(listOf("Ana Costa"), names())
            assertEquals(listOf("pid-ana"), screen.navView.recipients.map { it.id })
            assertEquals(1, screen.navView.adapter.count)
        }
    }

    // The conversation's messages as its screen lists them (ConversationAdapter over the rows pre-calculated from
    // the served messages, as ConversationNavFragment.preCalculateRow does): each bubble is laid out in its row at
    // the start (no message is the user's), and the unread one is marked read through the doc's script.
    @Test
    fun messagesShowAndTheUnreadOneIsMarkedRead() {
        val doc = doc("conversations/conv-2")
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            @Suppress("UNCHECKED_CAST")
            val participants = doc.dsContext["participants"] as Map<String, String>
            val adapter = ConversationAdapter(doc, LogEventLogger(doc, "conv-2"), participants)
            @Suppress("UNCHECKED_CAST")
            adapter.setList((doc.dataSource.source as List<Map<String, Any?>>).map { doc.rowInfoCalculator.preCalculateRow(RenderValues(it)) })
            val list = RecyclerView(activity)
            list.layoutManager = LinearLayoutManager(activity)
            list.adapter = adapter
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)

            assertEquals(listOf("Cho Min\nCrates arrive at 7", "Ana Costa\nDock B is free"),
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.body).text.toString() })
            val bubble = list.getChildAt(0).findViewById<View>(R.id.chat_row)
            assertEquals(0f, (bubble.layoutParams as ConstraintLayout.LayoutParams).horizontalBias)
            assertEquals(mapOf("parent_mail" to "m-21", "conversation_id" to "conv-2"),
                doc.actions.markMessageAsRead.params!!["messageReadInfo"])
        }
    }

    // A bubble that showed a system notice is reused for a date line and then for a message: the date shows in the
    // text's own colour, not the notice's white, and the message at the text's own size, not the notice's.
    @Test
    fun aReusedBubbleDropsTheNoticesColourAndSize() {
        val doc = doc("conversations/conv-2")
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            @Suppress("UNCHECKED_CAST")
            val adapter = ConversationAdapter(doc, LogEventLogger(doc, "conv-2"), doc.dsContext["participants"] as Map<String, String>)
            adapter.setList(listOf(ConversationRowInfo().apply { systemText = "Ana Costa joined" },
                ConversationRowInfo().apply { dateText = "Today" },
                ConversationRowInfo().apply { sender = "pid-ana"; text = "Dock B is free" }))
            val holder = adapter.onCreateViewHolder(RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }, 0)
            val colour = holder.body.currentTextColor
            val size = holder.body.textSize

            adapter.onBindViewHolder(holder, 0)
            adapter.onBindViewHolder(holder, 1)
            assertEquals("Today", holder.body.text.toString())
            assertEquals(colour, holder.body.currentTextColor)
            adapter.onBindViewHolder(holder, 2)
            assertEquals(size, holder.body.textSize)
        }
    }

    // A reply typed in the conversation (its send listener hands it to LogEventLogger.sendMessage) goes out through
    // the doc's send script, carrying the new message for the conversation's participants after the last message.
    @Test
    fun aReplyIsSentThroughTheDocsSendScript() {
        val doc = doc("conversations/conv-2")
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            @Suppress("UNCHECKED_CAST")
            val participants = doc.dsContext["participants"] as Map<String, String>

            LogEventLogger(doc, "conv-2").sendMessage("Bring the trolley", participants, "m-22")
            shadowOf(Looper.getMainLooper()).idle()

            val sent = doc.actions.sendButton.params!!
            val message = sent["message"] as Map<*, *>
            assertEquals(listOf("Bring the trolley", "conv-2", "m-22", participants),
                listOf(message["body"], message["conversation_id"], message["previous_message_id"], message["participants"]))
            assertEquals(false, sent["brand_new"])
        }
    }
}
