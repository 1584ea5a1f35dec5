/*
 * Drives AccountsDialog on a plain AppCompatActivity against the app's repository database. It
 * saves one e-mail account and waits until the dialog's content layout holds one row per stored
 * account. It then finds that account's row by its text, presses its trash view, accepts the
 * confirmation AlertDialog and waits for the stored count to drop. Finally it checks that the row,
 * the stored account and the open dialog are all gone. Counts are taken relative to the accounts
 * the database already held, so leftover accounts do not break it.
 */
package com.prirero.android.eventlist

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.db.dto.DBAccount
import com.reckitt.eventapp.R
import core.PrireRoApp
import kotlinx.coroutines.runBlocking
import o.AccountsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The event list's accounts dialog (its toolbar's accounts item opens it): one row a saved account;
 * its bin asks first, then removes the row and the account and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountsDialogTest {
    @Test
    fun aConfirmedBinRemovesTheAccount() {
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val dao = PrireRoApp.prireRoRepository().database.openHelper()
        runBlocking { dao.saveAccount(DBAccount("a1", DBAccount.Type.Email, identifier = "ada@example.org")) }
        val model = EventListViewModel(SavedStateHandle())
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val dialog = AccountsDialog(model, activity)
        dialog.show()
        val rows = dialog.findViewById<LinearLayout>(R.id.content)
        // Counted after the save, so the expected row count includes any accounts already stored.
        val before = runBlocking { dao.countAccounts() }
        // Rows are filled in later; without waiting, childCount may still be lower than the stored
        // count.
        waitFor { rows.childCount == before }
        // single fails if no row, or more than one, shows this address.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.account).text.toString() == "ada@example.org" }

        row.findViewById<android.view.View>(R.id.trash).performClick()
        // The trash click opens a framework android.app.AlertDialog, which ShadowDialog reports as
        // the latest dialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The database change is awaited first; the view checks below rely on it having finished.
        waitFor { runBlocking { dao.countAccounts() } == before - 1 }

        assertEquals(before - 1, rows.childCount)
        assertFalse(dialog.isShowing)
        assertEquals(before - 1, runBlocking { dao.countAccounts() })
    }

    /**
     * At most 100 rounds 20 ms apart, idling the main looper each time; on timeout it returns
     * silently and the assertions that follow report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
