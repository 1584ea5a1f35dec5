package com.prirero.android.homefeed

import android.app.Application
import app.ApiConfig
import app.HomeFeedUiState
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.AppScriptInfo
import internal.ServiceLocator
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.AppGraph
import stubserver.StubServer

// Writing a post: the write-a-post row hands the feed's "actions/compose-post" script to the view model's
// runAppScript, which runs it through ServiceLocator's AppScriptsExecutor (in the background, errors dropped).
// With an event active, AppScriptsExecutor.post builds the script's URL through a hidden class (ClassResolver)
// and fails there by design; the failure reaches executeAppScript's onError, which this test passes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WriteAPostTest {
    @Test
    fun composingAPostStopsAtTheScriptUrl() {
        StubServer.shared()
        val info = AppScriptInfo.fromPathAndParams("actions/compose-post", emptyMap())
        AppGraph.eventSession().activeEvent = PrireRoEvent(
            "e1", "p1", "e1p1", "ACT1", "key", "", false, false, false, listOf("en"), "mix", "uuid", "pk",
            emptyMap(), "https://node", "", "cat", emptyMap(), emptyMap(), emptyMap(),
            emptyMap(), emptyMap(), "UTC", "live", false, false, emptyMap(), "anon")
        var stop: Throwable? = null
        try {
            ServiceLocator.getAppScriptsExecutor().executeAppScript(info) { stop = it }
            val until = System.currentTimeMillis() + 10_000
            while (stop == null && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            AppGraph.eventSession().activeEvent = null
        }
        assertTrue(stop is IllegalStateException)
        assertTrue(stop!!.message!!.startsWith("hidden class table is not in this build"))
    }

    // The row's avatar: the header's user photo (a path of the backend, here the stand-in server); none without one.
    @Test
    fun theRowsAvatarIsTheUsersPhotoOnTheBackend() {
        StubServer.shared()
        assertEquals(ApiConfig.baseUrl() + "p1-photo/photo", WriteAPostBlockUrl(HomeFeedUiState(avatarUrl = "p1-photo/photo"))())
        assertEquals(null, WriteAPostBlockUrl(HomeFeedUiState())())
    }
}
