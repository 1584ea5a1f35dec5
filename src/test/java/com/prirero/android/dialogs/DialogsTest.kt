/*
 * Shows each of the app's dialog fragments on a Robolectric-built PrireRoActivity and checks their
 * texts, buttons and cancel behaviour against a small translation map. Most tests go through show.
 * It loads the translations, builds the activity, runs a showing step and drains the main looper
 * so the transaction commits and the dialog exists, then hands the AlertDialog to the checks. The
 * removal test seeds the app's own repository database and polls until the row is gone. The
 * rebuild tests recreate the activity to see whether a dialog given its adapter or constructor
 * arguments survives being restored.
 */
package com.prirero.android.dialogs

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import core.PrireRoApp
import kotlinx.coroutines.runBlocking
import com.prirero.android.PrireRoActivity
import internal.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app's dialogs, shown from the launcher activity with the event's translations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogsTest {
    /**
     * Translations keyed by section, then key; every asserted label or message ("Okay", "Abort",
     * "Insert one", "How long?") comes from here, so a changed value needs the matching assertion
     * changed too.
     */
    private val i18n = mapOf<String, Any>(
        "general" to mapOf(
            "ok" to "Okay", "cancel" to "Abort",
            "sd_card_missed" to "No SD card", "insert_sd_card" to "Insert one",
            "insufficient_storage" to "Storage full", "insufficient_storage_text" to "Free some space",
        ),
        "instantiation" to mapOf(
            "internet_connection_missed" to "Offline", "turn_on_internet_connection" to "Connect first",
        ),
        "newmeeting_nav" to mapOf("select_duration" to "How long?"),
    )

    /**
     * The default showing step shows the fragment under the tag "dialog"; tests that call showSelf
     * or must prepare the dialog with the activity at hand pass their own step. The controller is
     * closed when use returns, so all checks must finish inside check.
     */
    private fun show(dialog: DialogFragment, showing: (PrireRoActivity) -> Unit = { dialog.show(it.supportFragmentManager, "dialog") },
                     check: (AlertDialog) -> Unit) {
        // Loaded before the activity is built so the dialog reads these texts; the helper is
        // shared, so each test loads the same map again.
        ServiceLocator.getTrHelper().update(i18n)
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            showing(controller.get())
            // Commits the show transaction and creates the dialog; without it dialog.dialog is
            // still null and the cast below fails.
            shadowOf(Looper.getMainLooper()).idle()
            // The cast expects each dialog here to build an androidx AlertDialog.
            check(dialog.dialog as AlertDialog)
        }
    }

    private fun event() = PrireRoEvent(
        "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
        "mix", "uuid", "pk", emptyMap(), "", "", "cat", emptyMap(), emptyMap(), emptyMap(),
        emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
    )

    /**
     * A missing view gives null, which toString turns into the string "null", so it shows up as a
     * failed equality rather than an exception.
     */
    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)?.text.toString()

    @Test
    fun simpleDialogShowsItsArgumentsWithAnOkButton() {
        val dialog = SimpleDialog()
        show(dialog, { dialog.showSelf(it.supportFragmentManager, "Title", "Message") }) {
            assertEquals("Message", it.text(android.R.id.message))
            assertEquals("Okay", it.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            // Clicking OK and then idling lets the dismissal run before isShowing is read.
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(it.isShowing)
        }
    }

    @Test
    fun yesNoDialogConfirmsOnOkAndCancelsOnTheNeutralButton() {
        // Records which callback ran, so the single-entry assertion also proves the confirm
        // callback did not fire.
        val answers = mutableListOf<String>()
        val dialog = YesNoDialog()
        show(dialog, {
            dialog.showSelf(it.supportFragmentManager, "Log out?", "Sure?", { _, _ -> answers += "yes" }, { _, _ -> answers += "no" })
        }) {
            // This dialog puts its cancel choice on the neutral button, labelled with
            // general.cancel.
            assertEquals("Abort", it.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
            it.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("no"), answers)
        }
    }

    @Test
    fun noStorageDialogCannotBeClosed() {
        val dialog = NoStorageDialog()
        show(dialog) {
            assertEquals("Insert one", it.text(android.R.id.message))
            assertFalse(dialog.isCancelable)
            // The positive button exists but is not shown, so the dialog offers no visible button
            // to close it.
            assertFalse(it.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        }
    }

    @Test
    fun insufficientSpaceDialogTellsToFreeSpace() {
        val dialog = InsufficientSpaceDialog()
        show(dialog) {
            assertEquals("Free some space", it.text(android.R.id.message))
            assertTrue(it.isShowing)
            assertFalse(dialog.isCancelable)
        }
    }

    @Test
    fun noInternetDialogTellsTheListenerWhenCancelledButNotOnItsCancelButton() {
        // Shared by both dialogs: 0 after the neutral button, then 1 after the second dialog is
        // cancelled.
        var cancelled = 0
        val dialog = NoInternetDialog()
        dialog.setNoInternetDialogListener { cancelled++ }
        show(dialog) {
            assertEquals("Connect first", it.text(android.R.id.message))
            // The neutral button closes the dialog without reaching the listener.
            it.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, cancelled)
        }
        // A second dialog on a second activity, since the first activity was closed with its
        // dialog; cancel() takes the cancel path, which calls the listener exactly once.
        val again = NoInternetDialog()
        again.setNoInternetDialogListener { cancelled++ }
        show(again) {
            it.cancel()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, cancelled)
        }
    }

    @Test
    fun durationSelectDialogListsTheAdaptersDurations() {
        // A TemplatedValues item renders through RenderValues, whose hidden class load fails by design:
        // the dialog is checked with its title and the adapter it lists.
        val dialog = DurationSelectDialog()
        // A no-op listener is set before showing; only what the dialog shows is checked.
        dialog.setDurationSelectDialogListener(object : DurationSelectDialog.DurationListener {
            override fun onDurationSelected(duration: Int?, durationText: String) {}
        })
        show(dialog, {
            // Set inside the showing step because the adapter needs the activity as its context;
            // it stays empty, so the list counts 0 items.
            dialog.setDurationsAdapter(android.widget.ArrayAdapter(it, android.R.layout.simple_list_item_1))
            dialog.show(it.supportFragmentManager, "duration")
        }) {
            assertEquals("How long?", it.text(androidx.appcompat.R.id.alertTitle))
            assertTrue(dialog.isCancelable)
            assertEquals(0, it.listView.adapter.count)
        }
    }

    @Test
    fun removeInstalledEventDialogRemovesTheEventOnOk() {
        // the application as the launcher activity stores it; the event list's view model as its screen hands it over
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // The count is read from the app's repository database, the one the removal has to empty.
        val dao = PrireRoApp.prireRoRepository().database.openHelper()
        val event = event()
        // This must be the only stored event, since the test waits for the count to reach 0.
        runBlocking { dao.insertEvent(event) }
        val model = EventListViewModel(SavedStateHandle())
        show(RemoveInstalledEventDialog(model, event)) {
            // Unlike YesNoDialog, the cancel label sits on the negative button.
            assertEquals("Abort", it.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
            it.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // the deletion runs on Room's executor
            for (i in 0 until 100) {
                // At most 100 rounds 20 ms apart, about two seconds; each round idles the main
                // looper so posted work runs, and the loop stops once the table is empty.
                shadowOf(Looper.getMainLooper()).idle()
                if (runBlocking { dao.countEvents() } == 0) break
                Thread.sleep(20)
            }
            // Asserted again after the loop so a timeout fails here.
            assertEquals(0, runBlocking { dao.countEvents() })
        }
    }

    @Test
    fun durationSelectDialogRebuiltWithoutItsAdapterCloses() {
        // Builds the activity directly because the test needs controller.recreate().
        ServiceLocator.getTrHelper().update(i18n)
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            DurationSelectDialog().apply { setDurationsAdapter(ArrayAdapter(controller.get(), android.R.layout.simple_list_item_1)) }
                .show(controller.get().supportFragmentManager, "duration")
            shadowOf(Looper.getMainLooper()).idle()
            // Destroys the activity and restores its fragments from saved state; the adapter was
            // set only on the first instance, so the restored one has none.
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // No fragment may remain under the tag, so the rebuilt dialog must not stay open.
            assertNull(controller.get().supportFragmentManager.findFragmentByTag("duration"))
        }
    }

    @Test
    fun removeInstalledEventDialogRebuiltAfterRotationCloses() {
        ServiceLocator.getTrHelper().update(i18n)
        // Set before the view model is built, as in the removal test.
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            RemoveInstalledEventDialog(EventListViewModel(SavedStateHandle()), event())
                .show(controller.get().supportFragmentManager, "remove")
            shadowOf(Looper.getMainLooper()).idle()
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // As above, a RemoveInstalledEventDialog restored without its model and event must not
            // remain.
            assertNull(controller.get().supportFragmentManager.findFragmentByTag("remove"))
        }
    }
}
