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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph

// A function as a screen runs it: a {method, params} map becomes a PrireRoUri whose method picks the
// function; "alert" shows its dialog over the screen it is given (the landing screen), and a button's target
// map runs as the next function (here another alert).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertFunctionTest {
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
}
