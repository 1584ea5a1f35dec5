/*
 * Hosts the my-code fragment in a plain FragmentActivity and has it draw a code. One test checks
 * that the drawn bitmap has the expected width and decodes back to the same text; the other checks
 * that a code too long to encode leaves the image empty.
 */
package com.prirero.android.modules.qrscanner

import android.app.Application
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.makeramen.roundedimageview.RoundedDrawable
import com.prirero.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config
import android.widget.ImageView

// The scanner's "my code" page draws the user's code; the barcode scanner reads it back.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScannerQrFragmentTest {

    @Test
    fun myCodePageDrawsACodeTheScannerReads() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ScannerQrFragment()
        // commitNow runs the transaction at once, so requireView has a view to return on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = fragment.requireView()

        fragment.setQrImage("EVENT-4711")
        ShadowLooper.idleMainLooper()

        val drawn = (root.findViewById<ImageView>(R.id.qrContainer).drawable as RoundedDrawable).sourceBitmap
        // The bitmap width is expected to be 70% of the root's shorter side, truncated: a 320 x
        // 480 root gives (320 * 0.7f).toInt() = 224.
        assertEquals((minOf(root.measuredWidth, root.measuredHeight) * 0.7f).toInt(), drawn.width)
        // The scanner is given an ARGB_8888 copy rather than the drawable's own bitmap, whatever
        // config that bitmap has.
        val codes = BarcodeScanning.getClient().process(InputImage.fromBitmap(drawn.copy(Bitmap.Config.ARGB_8888, false), 0)).result
        assertEquals(listOf("EVENT-4711"), codes.map { it.rawValue })
    }

    // A code longer than a QR code holds cannot be drawn: the failure is logged and the page stays blank.
    @Test
    fun aCodeTooLongToEncodeLeavesThePageBlank() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ScannerQrFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Ten characters repeated 500 times make 5000, which is past the 4296 alphanumeric
        // characters that the largest QR version holds.
        fragment.setQrImage("EVENT-4711".repeat(500))
        ShadowLooper.idleMainLooper()

        assertEquals(null, fragment.requireView().findViewById<ImageView>(R.id.qrContainer).drawable)
    }
}
