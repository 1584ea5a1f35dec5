/*
 * Encodes a string into a QR bitmap with the app's own encoder, then has ML Kit's barcode client
 * read it back, checking that both the value and the format survive the round trip.
 */
package com.prirero.android.modules.qrscanner

import android.app.Application
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import common.QrEncoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The code the scanner's "my code" page draws is read back by the barcode scanner (ML Kit's API,
// decoded by ZXing).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrScanTest {

    @Test
    fun myCodeImageIsDecodedByTheScanner() {
        val image = QrEncoder.encode("EVENT-4711", BarcodeFormat.QR_CODE, 300)
        // The client is limited to QR codes, so a match proves the encoder's output is read as
        // that format.
        val scanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
        // The bitmap goes in with a 90-degree rotation, and result is read without waiting, so the
        // task must already be complete at this point.
        val codes = scanner.process(InputImage.fromBitmap(image, 90)).result
        assertEquals(listOf("EVENT-4711"), codes.map { it.rawValue })
        assertEquals(Barcode.FORMAT_QR_CODE, codes.single().format)
    }
}
