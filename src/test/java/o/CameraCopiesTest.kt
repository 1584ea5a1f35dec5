package o

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The camera's copies that hand work and surfaces on: a task made with an executor and a runnable
// runs the runnable on that executor, and a deferrable surface hands out the surface it was made with.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraCopiesTest {
    @Test
    fun aTaskRunsItsRunnableOnItsExecutor() {
        val ran = mutableListOf<String>()
        val posted = mutableListOf<Runnable>()
        ExecutorTask({ posted.add(it) }, { ran.add("work") }).run()

        assertEquals(1, posted.size)
        posted.single().run()
        assertEquals(listOf("work"), ran)
    }

    @Test
    fun aDeferrableSurfaceHandsOutItsSurface() {
        val surface = Surface(SurfaceTexture(0))
        assertSame(surface, WrappedDeferrableSurface(surface).provideSurface().get())
    }
}
