package com.prirero.android.lock.event

import android.app.Application
import app.LockSettings
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.event.show.ShowLockFragment
import com.reckitt.eventapp.R
import internal.TrHelper
import o.LockStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.AppGraph

// o/EventLockManager, which opens this screen, stays out (see README); here the launcher activity
// shows it under the tag EventLockManager gives it, for an event whose PIN lock has a stored code.
// (Where the lock allows the fingerprint, the screen opens FingerprintDialog, whose onCreate stops
// in its integrity check by design.)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventLockScreenTest {

    @Test
    fun aWrongCodeShowsTheAttemptsLeftAndTheRightCodeOpensTheEvent() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val lock = mapOf("enabled" to true, "lock_type" to "pin", "title" to "Event locked", "subtitle" to "Enter the PIN",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 60, "fingerprint" to false)
            AppGraph.eventSession().activeEvent = PrireRoEvent(
                "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
                mapOf("event-lock" to lock), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
                emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
            TrHelper.getInstance().update(mapOf("event_lock.error.password_wrong" to "Wrong PIN, %d attempts left"))
            LockStore.save(LockSettings("1234", true))

            val screen = ShowLockFragment.newInstance()
            screen.show(activity.supportFragmentManager, "event_lock_fragment")
            ShadowLooper.idleMainLooper()
            val root = screen.requireView()

            root.findViewById<android.widget.EditText>(R.id.password).setText("0000")
            root.findViewById<android.view.View>(R.id.ok_button).performClick()
            assertEquals("Wrong PIN, 2 attempts left",
                root.findViewById<TextInputLayout>(R.id.passwordTextInputLayout).error.toString())

            root.findViewById<android.widget.EditText>(R.id.password).setText("1234")
            root.findViewById<android.view.View>(R.id.ok_button).performClick()
            ShadowLooper.idleMainLooper()
            assertNull(activity.supportFragmentManager.findFragmentByTag("event_lock_fragment"))
            // a code typed in turns the fingerprint off for the event
            assertFalse(LockStore.load().useFingerprint)
            TrHelper.getInstance().update(null)
        }
    }
}
