/*
 * Tests the event lock screens opened by EventLockManager.launchLockDialog over the launcher
 * activity, and the handler behind them. The first test runs the whole path: the first launch sets
 * a code, a second launch asks for it, a wrong code counts down the attempts, and the right code
 * closes the screen for the rest of the run. The second test builds DebugEventLockHandler
 * directly, with a stub code source and a stub view, and seeds the attempts left in the default
 * shared preferences. Both tests set the active event and a translation, and undo both at the end.
 */
package com.prirero.android.lock.event

import android.app.Application
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import com.reckitt.eventapp.R
import internal.TrHelper
import android.preference.PreferenceManager
import app.LockSettings
import o.AppContextHolder
import o.DebugEventLockHandler
import o.EventLockManager
import o.LockEventSource
import o.LockStore
import o.ScrollController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.AppGraph

// Nothing in the first commit calls EventLockManager.launchLockDialog yet (see README); the test
// calls it over the launcher activity for an event with a PIN lock. (Where the lock allows the
// fingerprint, the lock screen opens FingerprintDialog, whose onCreate stops in its integrity
// check by design.) One test: the lock's session stays open for the run once the code was given.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventLockTest {

    // other tests read the active event (its node, its cache keys)
    @After
    fun noActiveEvent() {
        // JUnit runs this after each test, failed ones too.
        AppGraph.eventSession().activeEvent = null
    }

    /**
     * Five rounds of a 50 ms sleep followed by draining the main looper, about 250 ms in all. This
     * lets work finished off the main thread post back its results before the next step.
     */
    private fun settle() = repeat(5) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

    /**
     * requireView throws if the fragment has no view yet, so a step that runs too early fails here
     * and not at the assertion.
     */
    private fun enter(screen: androidx.fragment.app.Fragment, id: Int, text: String) =
        screen.requireView().findViewById<EditText>(id).setText(text)

    @Test
    fun aCodeIsSetThenAskedForAWrongOneCountsDownAndTheRightOneOpensTheEvent() {
        // use closes the activity controller when the block ends, also when an assertion throws.
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val fm = controller.get().supportFragmentManager
            // With max_failed_attempts 3, the first wrong code leaves 3 - 1 = 2 attempts, the
            // number the error text checks.
            val lock = mapOf("enabled" to true, "lock_type" to "pin", "title" to "Event locked", "subtitle" to "PIN",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 60, "fingerprint" to false)
            AppGraph.eventSession().activeEvent = PrireRoEvent(
                "e2", "p2", "e2p2", "ACT2", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
                mapOf("event-lock" to lock), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
            // The %d in this text is filled with the attempts left; the translation is removed
            // again at the end of the block.
            TrHelper.getInstance().update(mapOf("event_lock.error.password_wrong" to "Wrong PIN, %d attempts left"))

            // No code is stored yet, so this first launch shows the screen for setting one, as the
            // cast below checks.
            EventLockManager.launchLockDialog(fm)
            settle()
            // The cast throws if the fragment under this tag is any other screen.
            val set = fm.findFragmentByTag("event_lock_fragment") as SetLockFragment
            enter(set, R.id.password, "2468")
            enter(set, R.id.password_confirm, "2468")
            // The code and its confirmation match, so OK stores "2468".
            set.requireView().findViewById<View>(R.id.ok_button).performClick()
            settle()
            assertEquals("2468", LockStore.load().lockPassword)

            // With a code now stored, the same call shows the screen that asks for it.
            EventLockManager.launchLockDialog(fm)
            settle()
            val show = fm.findFragmentByTag("event_lock_fragment") as ShowLockFragment
            enter(show, R.id.password, "0000")
            // The error is read without settle, so the wrong-code count and its message are set
            // inside the click itself.
            show.requireView().findViewById<View>(R.id.ok_button).performClick()
            assertEquals("Wrong PIN, 2 attempts left",
                show.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())
            enter(show, R.id.password, "2468")
            // The right code closes the lock: after settling, no fragment is left under the tag.
            show.requireView().findViewById<View>(R.id.ok_button).performClick()
            settle()
            assertNull(fm.findFragmentByTag("event_lock_fragment"))

            // once opened, the lock is not shown again in this run
            EventLockManager.launchLockDialog(fm)
            // This third launch adds nothing.
            settle()
            assertNull(fm.findFragmentByTag("event_lock_fragment"))
            // Clears the translation so later tests do not see this text; an earlier failed
            // assertion skips this line.
            TrHelper.getInstance().update(null)
        }
    }

    // The last wrong code leaves the event; the next lock, here the same event activated again, counts
    // from the maximum instead of leaving at its first wrong code.
    @Test
    fun afterTheLastWrongCodeTheNextLockCountsFromTheMaximum() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use {
            val lock = mapOf("enabled" to true, "lock_type" to "pin", "title" to "Event locked", "subtitle" to "PIN",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 60, "fingerprint" to false)
            val event = PrireRoEvent(
                "e2", "p2", "e2p2", "ACT2", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
                mapOf("event-lock" to lock), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
            AppGraph.eventSession().activeEvent = event
            TrHelper.getInstance().update(mapOf("event_lock.error.password_wrong" to "Wrong PIN, %d attempts left"))
            // A code source that always returns the code "2468", reports every save as done and
            // keys the event's data as "e2p2".
            val code = object : LockEventSource {
                override fun currentEvent() = LockSettings("2468", false)
                override fun save(code: LockSettings) = true
                override fun userDataKey(event: PrireRoEvent) = "e2p2"
            }
            // Collects every message the handler passes to showError, the only effect this test
            // observes.
            val errors = mutableListOf<String>()
            // All other view callbacks do nothing, so only error messages are recorded.
            val screen = object : ScrollController.FingerprintView {
                override fun disableFingerprintAuth() {}
                override fun hideView() {}
                override fun showEventList() {}
                override fun showError(message: String) { errors += message }
                override fun showFingerprintDialogOnResume(shouldShow: Boolean) {}
            }
            // Seeds one attempt left for the handler to read; commit writes synchronously, so the
            // value is there before onCreate runs.
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit().putInt("eventLeftAttempts", 1).commit()

            // With one attempt left, the wrong code is the last one: no error message is shown.
            DebugEventLockHandler(code, event, screen).apply { onCreate() }.onPasswordEntered("0000")
            assertEquals(emptyList<String>(), errors)

            // A new handler for the same event counts from the maximum of 3, so one wrong code
            // leaves 2 and shows the message.
            DebugEventLockHandler(code, event, screen).apply { onCreate() }.onPasswordEntered("0000")
            assertEquals(listOf("Wrong PIN, 2 attempts left"), errors)
            // Overwrites the seeded count; like the translation reset below, it is skipped if an
            // assertion above fails.
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.appContext).edit().putInt("eventLeftAttempts", -1).commit()
            TrHelper.getInstance().update(null)
        }
    }
}
