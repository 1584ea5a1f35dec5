package o

import android.app.Application
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.opentok.android.Publisher
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A video call's tiles (o.VideoCallItem) over the OpenTok stand-in: a remote screen share is
// labelled as such and its view moves into the tile it is attached to; the local tile, with no
// subscriber, shows the publisher of the call's coordinator and follows its audio/video switches.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoCallItemTest {
    @Test
    fun remoteAndLocalTilesOfACall() {
        val context = RuntimeEnvironment.getApplication()
        val coordinator = VideoCallCoordinator()
        val publisher = Publisher(context)
        coordinator.publisherState.value = publisher

        val share = VideoCallItem("u1", "Ann", Subscriber(context, Stream(Stream.StreamVideoType.StreamVideoTypeScreen, false, true)), coordinator)
        assertTrue(share.isScreenShare())
        assertEquals("VideoCallCoordinator.SCREEN_SHARE", share.label())
        assertFalse(share.hasAudio())
        val firstTile = FrameLayout(context)
        val secondTile = FrameLayout(context)
        share.attach(firstTile)
        share.attach(secondTile)
        assertEquals(0, firstTile.childCount)
        assertSame(share.subscriber!!.view, secondTile.getChildAt(0))

        val camera = VideoCallItem("u2", "Bob", Subscriber(context, Stream(Stream.StreamVideoType.StreamVideoTypeCamera, true, true)), coordinator)
        assertEquals("u2", camera.label())

        val local = VideoCallItem("me", "Me", null, coordinator, fakeId = 7)
        assertEquals("7", local.label())
        publisher.publishAudio = false
        assertFalse(local.hasAudio())
        assertTrue(local.hasVideo())
        val localTile = FrameLayout(context)
        local.attach(localTile)
        assertSame(publisher.view, localTile.getChildAt(0))
    }
}
