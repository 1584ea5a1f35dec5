package o

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.prirero.android.PrireRoActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

// A page's file input: once the permissions asked for are granted, the bridge opens the chooser and
// hands the chosen file to the page; a refusal answers the page with no file.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebViewBridgeTest {
    private val chooserParams = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }

    @Test
    fun theChooserHandsTheChosenFileToThePageOrNothingWhenRefused() {
        AppGraph.eventSession().activeEvent = null
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val answers = mutableListOf<Array<Uri>?>()
        val callback = ValueCallback<Array<Uri>> { answers += it }
        val bridge = WebViewBridge()

        FileChooserCallbackLambda(bridge, activity, callback, chooserParams)(mapOf("camera" to true))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        val photo = Uri.parse("content://media/photo/1")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertArrayEquals(arrayOf(photo), answers.single())

        FileChooserCallbackLambda(bridge, activity, callback, chooserParams)(mapOf("camera" to false))
        assertNull(answers.last())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        controller.close()
    }
}
