package com.prirero.android.attributions

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.PrireRoActivity
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The attributions screen as the activation footer opens it: the landing page (the start's first
 * screen) shows the open-source label, which opens the list of the components of
 * assets/licenses.json; a row opens its licence texts, Back returns to the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenSourceDialogTest {
    @Test
    fun listsTheComponentsAndShowsALicenceUntilBack() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val label = controller.get().findViewById<TextView>(R.id.center_footer)
            assertEquals("foss.title", label.text.toString())
            label.performClick()
            val looper = shadowOf(Looper.getMainLooper())
            looper.idle()
            val landing = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments.single()
            val dialog = landing.childFragmentManager.findFragmentByTag("open_source_dialog") as OpenSourceDialog
            val root = dialog.requireView()
            val list = root.findViewById<RecyclerView>(R.id.foss_list)
            // The licences are read on an IO thread and handed to the list on the main thread.
            val deadline = System.currentTimeMillis() + 5000
            while (list.adapter == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                looper.idle()
            }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            assertEquals(6, list.adapter!!.itemCount)

            val okHttpRow = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.title).text == "OkHttp" }
            okHttpRow.performClick()
            assertEquals("OkHttp", root.findViewById<TextView>(R.id.foss_title).text.toString())
            assertTrue(root.findViewById<TextView>(R.id.foss_detail).text.contains("Apache License, Version 2.0"))
            assertTrue(root.findViewById<TextView>(R.id.foss_detail).text.contains("Square"))
            assertEquals(View.GONE, list.visibility)

            dialog.requireDialog().onBackPressed()
            assertEquals(View.VISIBLE, list.visibility)
            assertEquals(View.GONE, root.findViewById<View>(R.id.foss_detail_scroll).visibility)
            dialog.requireDialog().onBackPressed()
            looper.idle()
            assertFalse(dialog.isAdded)
        }
    }
}
