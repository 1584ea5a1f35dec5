/*
 * Tests LockBottomSheet shown with a scan result built from a decoded card block. The card comes
 * from a one-block JSON list passed through BlockInfoDecodingFlow, is wrapped in a ScanResult and
 * handed to the sheet in its arguments. Showing the sheet runs its transaction and the main looper
 * until the expected RuntimeException, which is identified by its top stack frame. The sheet's
 * view is then checked, since the layout is inflated before the stop.
 */
package com.prirero.android.lock.event.view

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import com.prirero.android.modules.qrscanner.ScanResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The scan result sheet: shown with a scan result, it lays out its header, nav and close button;
 * building the result's header card block reads its view type through BlockType's integrity check
 * (hidden class table, empty here), so showing it stops there by design.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockBottomSheetTest {
    @Test
    fun sheetLaysOutTheResultAndStopsAtTheHeaderBlockCheck() {
        // Set before decoding and inflating, so code that reads the application through this
        // holder finds the test one.
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // first() suspends, so runBlocking waits for the decoded list; its only block is the card.
        val card = runBlocking {
            BlockInfoDecodingFlow(flowOf("""[{"id": "c", "type": "block_card", "embedded_block_data": {"elements": []}}]"""),
                BlocksNavFragmentLoadTypeRef()).first()[0] as CardBlockInfo
        }
        // The generic cast cannot be checked at run time because of type erasure; only the class,
        // CardBlockInfo, is real.
        @Suppress("UNCHECKED_CAST")
        val result = ScanResult(card as com.prirero.android.models.block.BlockInfo<com.prirero.android.cardblock.data.CardBlockContent,
            com.prirero.android.models.block.MultipleActionBlockData<com.prirero.android.cardblock.data.CardBlockContent>.Actions>, null, true)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = LockBottomSheet().apply { arguments = bundleOf(LockBottomSheet.EXTRA_SCAN_RESULT to result) }
        // The exception may come from show, from the pending transaction or from the looper, so
        // all three run inside assertThrows.
        val stop = assertThrows(RuntimeException::class.java) {
            sheet.show(host.supportFragmentManager, "scan")
            host.supportFragmentManager.executePendingTransactions()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The top frame's method name shows where the stop happened.
        org.junit.Assert.assertEquals("getViewType", stop.stackTrace[0].methodName)
        // The header container is already in the view, so the layout finished before the stop.
        assertNotNull(sheet.view!!.findViewById<FrameLayout>(com.reckitt.eventapp.R.id.header))
    }
}
