package com.prirero.android.eventlist

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.data.EventListActionType
import core.PrireRoApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Removing an installed event from the event list (what its remove dialog confirms): the view
 * model deletes it from the app's database and clears the toolbar's navigation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventListRemoveEventTest {
    @Test
    fun aRemovedEventLeavesTheDatabase() {
        // the application as the launcher activity stores it
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val dao = PrireRoApp.prireRoRepository().database.openHelper()
        val event = PrireRoEvent(
            "ev-expo-2027", "p1", "ev-expo-2027p1", "EXPO2027", "key", "", false, false, false, listOf("en"),
            "mix", "uuid", "pk", emptyMap(), "", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon-1"
        )
        runBlocking { dao.insertEvent(event) }
        val model = EventListViewModel(SavedStateHandle())

        model.removeEvent(event)
        // the deletion runs on Room's executor, then the view model goes on on the main thread
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.actionLiveData.value != null) break
            Thread.sleep(20)
        }

        assertEquals(0, runBlocking { dao.countEvents() })
        assertEquals(EventListActionType.CLEAR_TOOLBAR_NAVIGATION, model.actionLiveData.value!!.type)
    }
}
