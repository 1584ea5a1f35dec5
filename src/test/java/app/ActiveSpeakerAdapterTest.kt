/*
 * Robolectric tests that build an ActiveSpeakerAdapter over a stub ScrollableView and give it
 * participants made from VideoCallItems, all sharing one VideoCallCoordinator. The coordinator's
 * publisherState supplies the local camera, and each remote item carries its own Subscriber. Each
 * test sets the participants before it creates and binds a holder inside a laid-out RecyclerView.
 * It then reads the result from the holder's binding or from clicks on its itemView.
 */
package app

import android.app.Application
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import o.VideoCallCoordinator
import o.VideoCallItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The active-speaker layout of a two-person call: the other participant fills the main spot with
// their video and name, the local participant's camera sits in the small top tile.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveSpeakerAdapterTest {
    @Test
    fun theOtherParticipantTakesTheMainSpotAndSelfTheTopTile() {
        // One application context serves the publisher, the subscribers and the RecyclerView, so
        // they all share it.
        val context = RuntimeEnvironment.getApplication()
        val coordinator = VideoCallCoordinator()
        val publisher = Publisher(context)
        // The publisher goes into the coordinator's state before binding, because the final check
        // expects this publisher's view in the top container.
        coordinator.publisherState.value = publisher
        // The remote participant's Subscriber: the test expects its view to be the main
        // container's first child.
        val remote = Subscriber(context, Stream(Stream.StreamVideoType.StreamVideoTypeCamera, true, true))
        // The tap handler does nothing here, because this test checks only what binding places,
        // not taps.
        val adapter = ActiveSpeakerAdapter(object : ScrollableView {
            override val tapHandler = o.ScrollableView.TapHandler {}
        })
        // The local participant comes first and has no subscriber, and the remote one follows it.
        adapter.setParticipants(listOf(
            Participant(VideoCallItem("me", "Me", null, coordinator)),
            Participant(VideoCallItem("u2", "Bob Stone", remote, coordinator)),
        ))

        // A one-column grid laid out to 400 by 800 gives the holder a measured parent to be
        // created against.
        val parent = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 1)
            layout(0, 0, 400, 800)
        }
        // View type 0 is passed, and the cast to ParticipantHolder is needed to reach its binding.
        val holder = adapter.onCreateViewHolder(parent, 0) as ActiveSpeakerAdapter.ParticipantHolder
        adapter.onBindViewHolder(holder, 0)

        assertEquals("Bob Stone", holder.binding.mainName.text.toString())
        // The expected short name is the first letters of the name's two words: "Bob Stone" gives
        // B and S.
        assertEquals("BS", holder.binding.mainShortName.text.toString())
        // assertSame requires the very Subscriber view object, not an equal one, as the first
        // child.
        assertSame(remote.view, holder.binding.mainContainer.getChildAt(0))
        assertSame(publisher.view, holder.binding.topContainer.getChildAt(0))
    }

    // A tap on the tile toggles the call's controls, with self on top beside one other participant
    // and while the main spot rotates among three.
    @Test
    fun aTapTogglesTheControls() {
        val context = RuntimeEnvironment.getApplication()
        val coordinator = VideoCallCoordinator()
        coordinator.publisherState.value = Publisher(context)
        fun remote(id: String) = Participant(VideoCallItem(id, id,
            Subscriber(context, Stream(Stream.StreamVideoType.StreamVideoTypeCamera, true, true)), coordinator))
        // Counts every call the adapter makes to the tap handler.
        var taps = 0
        val adapter = ActiveSpeakerAdapter(object : ScrollableView {
            override val tapHandler = o.ScrollableView.TapHandler { taps++ }
        })
        val parent = RecyclerView(context).apply { layoutManager = GridLayoutManager(context, 1); layout(0, 0, 400, 800) }
        // The holder is created once and bound again in each round, so the same itemView is
        // clicked both times.
        val holder = adapter.onCreateViewHolder(parent, 0) as ActiveSpeakerAdapter.ParticipantHolder
        val me = Participant(VideoCallItem("me", "Me", null, coordinator))
        // Two rounds: self with u2, then self with u2 and u3, and each remote() call builds a
        // fresh Subscriber and uses its id as the name.
        for (others in listOf(listOf(remote("u2")), listOf(remote("u2"), remote("u3")))) {
            adapter.setParticipants(listOf(me) + others)
            adapter.onBindViewHolder(holder, 0)
            holder.itemView.performClick()
        }
        // Two rounds with one click each, and every click reaching the handler, give 2.
        assertEquals(2, taps)
    }
}
