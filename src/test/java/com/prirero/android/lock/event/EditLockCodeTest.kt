/*
 * Tests changing the event lock code through EditLockCodePreference's dialog. Before each test, an
 * active event with a PIN lock (minimum length 4) is set and the code "1234" is saved in
 * LockStore. submit then hosts the preference in Host, clicks it, fills the dialog's old, new and
 * confirm fields and presses the positive button. Each test then reads LockStore, and the second
 * test also reads the field errors, to see whether the code changed. The active event is shared
 * state across tests, so it is cleared after each one.
 */
package com.prirero.android.lock.event

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.robolectric.RuntimeEnvironment
import app.LockSettings
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.event.edit.EditLockCodePreference
import com.reckitt.eventapp.R
import o.LockStore
import o.`DefaultAndroidInfoProvider$Companion`
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.AppGraph

// The settings screen finds this preference under a hidden key (SettingsFragment stops there by
// design, see README); here a preference screen hosts it and opens its dialog the way SettingsFragment does.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditLockCodeTest {

    // other tests read the active event (its node, its cache keys)
    @After
    fun noActiveEvent() {
        // JUnit runs this after every test, including one that failed, so a failed test still
        // leaves no event behind.
        AppGraph.eventSession().activeEvent = null
    }

    /**
     * A preference fragment whose screen holds only the lock code preference, built in code, so no
     * preference XML is needed.
     */
    class Host : PreferenceFragmentCompat() {
        lateinit var lockCode: EditLockCodePreference

        /**
         * onCreatePreferences runs during the fragment's onCreate, so lockCode is set once the
         * fragment has been added.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
            // The key is passed through an attribute set because the preference is built from its
            // context and attributes, as XML inflation would build it.
            val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "event_lock_code").build()
            lockCode = EditLockCodePreference(requireContext(), attrs)
            preferenceScreen.addPreference(lockCode)
        }

        /**
         * A click on the preference lands here; the cast fails if any other preference reaches
         * this method.
         */
        override fun onDisplayPreferenceDialog(preference: Preference) {
            val dialog = (preference as EditLockCodePreference).lockCodeDialog
            // The target fragment ties the dialog back to this host before it is shown.
            @Suppress("DEPRECATION") dialog.setTargetFragment(this, 0)
            // show commits a fragment transaction that has not run yet; submit idles the main
            // looper before it reads the dialog.
            dialog.show(parentFragmentManager, "event_lock_settings")
        }
    }

    @Before
    fun activeEventWithAPinLock() {
        // Set before any lock code runs, so code that reads the application through this holder
        // finds the test one.
        `DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        // A minimum length of 4 is what makes the two-digit code "56" in the second test too
        // short.
        val lock = mapOf("enabled" to true, "lock_type" to "pin", "title" to "Locked", "subtitle" to "PIN",
            "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 60, "fingerprint" to false)
        // The lock settings sit in the event's map under "event-lock"; the other arguments only
        // fill the constructor.
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            mapOf("event-lock" to lock), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        // The stored code is "1234": the first test gives it as the old code, and the second
        // checks it is unchanged.
        LockStore.save(LockSettings("1234"))
    }

    /**
     * Returns the host and the dialog so a test can read field errors after the submit.
     */
    private fun submit(old: String, new: String, confirm: String): Pair<Host, AlertDialog> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The dialog's Material text fields are inflated under the app's theme, set here before
        // anything is shown.
        activity.setTheme(R.style.AppTheme)
        val host = Host()
        // commitNow runs the transaction at once, so onCreatePreferences has set the lateinit
        // lockCode before the next line reads it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.lockCode.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog exists only after the looper has run the show transaction above.
        val dialog = host.lockCode.lockCodeDialog.dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.oldPasswordTextInputEditText)!!.setText(old)
        dialog.findViewById<EditText>(R.id.newPasswordTextInputEditText)!!.setText(new)
        dialog.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText)!!.setText(confirm)
        // The fields are filled before the click, because the positive button's handler reads
        // them.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs any work the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper()
        return host to dialog
    }

    @Test
    fun aPinLockCodeIsChangedThroughTheDialog() {
        submit("1234", "5678", "5678")
        // "1234" matches the stored code and both new fields agree, so "5678" replaces it.
        assertEquals("5678", LockStore.load().lockPassword)
    }

    @Test
    fun aWrongOldCodeOrAShortCodeIsShownOnItsFieldAndNothingIsSaved() {
        // Both checks fail at once: "0000" is not the stored "1234", and "56" has 2 digits against
        // a minimum of 4.
        val (_, dialog) = submit("0000", "56", "56")
        // The old code field only has to show some error.
        assertNotNull(dialog.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.error)
        // No text is loaded for this key in the test, and the error shows the key itself.
        assertEquals("event_lock.error.password_length",
            dialog.findViewById<TextInputLayout>(R.id.newPasswordTextInputLayout)!!.error.toString())
        // With errors on the fields, the stored code stays "1234".
        assertEquals("1234", LockStore.load().lockPassword)
    }
}
