package com.prirero.android.functions

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.AlertDialogFragment
import com.reckitt.eventapp.R
import o.PrireRoUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

// Functions as a screen runs them: a {method, params} map becomes a PrireRoUri whose method picks the
// function, run over the screen it is given (the landing screen). "alert" shows its dialog, and a button's
// target map runs as the next function (here another alert). "opennav" first compares the nav id with two
// hidden ids (the home screens) through its string decoder, whose table is emptied: it stops there by design.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrireRoFunctionsTest {
    @Test
    fun anAlertShowsItsDialogAndItsButtonRunsItsTarget() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments[0]
            val next = mapOf("method" to "alert", "params" to mapOf("title" to "Thanks", "message" to "See you"))
            val function = PrireRoUri.fromMap(mapOf("method" to "alert", "params" to mapOf(
                "title" to "Keynote", "message" to "Starts at ten", "buttons" to listOf(mapOf("title" to "Join", "target" to next)))))
                .toFunction()
            assertEquals(AlertFunction::class.java, function.javaClass)

            function.execute(screen)
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = (screen.childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFragment).dialog as AlertDialog
            assertEquals("Starts at ten", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            val join = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            assertEquals("Join", join.text.toString())

            join.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val second = (screen.childFragmentManager.findFragmentByTag("alert_dialog") as AlertDialogFragment).dialog as AlertDialog
            assertEquals("See you", second.findViewById<TextView>(android.R.id.message)!!.text.toString())
        }
    }

    @Test
    fun openNavStopsAtItsHiddenHomeIds() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val screen = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments[0]
            val function = PrireRoUri.fromMap(mapOf("method" to "opennav", "params" to mapOf("nav_id" to "agenda"))).toFunction()
            assertEquals(OpenNavFunction::class.java, function.javaClass)

            val stop = assertThrows(RuntimeException::class.java) { function.execute(screen) }
            assertTrue(stop.stackTrace.any { it.className.startsWith(OpenNavFunction::class.java.name) && it.methodName == "decodeString" })
        }
    }
}
