/*
 * Two tests of the web view screen's bridge. The first reads the welcome-page nav doc from
 * StubServer and builds WebViewNavFragment's view in an activity, with the fragment held at
 * INITIALIZED. It then drives the web view's chrome client through two file chooser requests,
 * answering through the activity's shadow, once with a picked content URI and once with a denied
 * permission. The second calls WebViewBridge's handler with a blob: URL and expects an Error
 * result.
 */
package o

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.reckitt.eventapp.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer
import java.net.URL
import kotlinx.coroutines.runBlocking

// A file input on the web view screen's page: the screen's web view opens the chooser through the bridge
// and hands the chosen file to the page; a refused camera (for a capture) answers the page with no file.
// Built behind CoreFragment.onCreate's integrity check, as NativeCallTest does.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewBridgeTest {
    /**
     * Builds image-only chooser parameters. `capture` picks the path the screen takes: false opens
     * createIntent's chooser, and true asks for a permission first.
     */
    private fun chooserParams(capture: Boolean) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = capture
        override fun getTitle() = null
        override fun getFilenameHint() = null
        // ACTION_GET_CONTENT is the action the first request expects to see started.
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }

    @Test
    fun thePagesFileInputHandsTheChosenFileToThePageOrNothingWhenRefused() {
        val doc = ObjectMapperFactory.getObjectMapper()
            .readValue(URL(StubServer.shared().baseUrl() + "screens/welcome-page"), NavDoc::class.java)
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = WebViewNavFragment()
            activity.supportFragmentManager.beginTransaction().add(screen, "screen")
                .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
            screen.navDoc = doc
            // The screen's WebView is the first child of web_view_container.
            val web = screen.onCreateView(activity.layoutInflater, null, null)!!
                .findViewById<ViewGroup>(R.id.web_view_container).getChildAt(0) as WebView
            // Collects every callback value in order, null included, so the checks read single()
            // and then last().
            val answers = mutableListOf<Array<Uri>?>()
            val callback = ValueCallback<Array<Uri>> { answers += it }

            shadowOf(web).webChromeClient.onShowFileChooser(web, callback, chooserParams(capture = false))
            // Drains the main looper so a posted launch has reached startActivityForResult before
            // the shadow is read.
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            val photo = Uri.parse("content://media/photo/1")
            // Delivers RESULT_OK with the photo as data to the activity, which must answer the
            // page with a one-element array holding it.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(photo))
            assertArrayEquals(arrayOf(photo), answers.single())

            shadowOf(web).webChromeClient.onShowFileChooser(web, callback, chooserParams(capture = true))
            // Robolectric records a permission request as a started activity with this action;
            // reading it also takes it off the queue.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
            val asked = shadowOf(activity).lastRequestedPermission
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            assertNull(answers.last())
            assertNull(shadowOf(activity).nextStartedActivityForResult)
        }
    }

    // A page's request that is no web address (a blob: URL) is answered as a failed request is.
    @Test
    fun aPageRequestThatIsNoWebAddressIsAFailedRequest() = runBlocking {
        // The trailing slash is removed so the blob: URL gets a single slash before its id.
        val node = StubServer.shared().baseUrl().removeSuffix("/")
        // Calls the handler with no headers; a blob: address is not fetched and comes back as
        // NetworkResult.Error.
        val result = WebViewBridge().handler.get("blob:$node/4f1c", emptyMap())
        assertTrue(result is NetworkResult.Error)
    }
}
