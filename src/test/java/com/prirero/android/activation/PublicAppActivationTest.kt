/*
 * Checks two things: ActivationViewModel reaches FAILED without setting an activation code for the
 * brand in use, and ActivationDataModel computes canActivateWithPublicApp from whatever
 * activationInfo currently holds.
 */
package com.prirero.android.activation

import android.app.Application
import android.os.Looper
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.models.ActivationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * The public-app activation (ActivationViewModel over ActivationDataModel): the brand's activation
 * settings come from the stand-in server; a brand that is no public app ends in FAILED, with no
 * code requested.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PublicAppActivationTest {
    @Test
    fun aBrandThatIsNoPublicAppIsNotActivated() {
        StubServer.shared()
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
        val model = ActivationViewModel()
        // observeForever keeps the LiveData active while the loop idles the main looper for up to
        // 300 rounds, waiting for a state.
        model.activation.observeForever { }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (model.activation.value != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals(ActivationViewModel.ActivationState.FAILED, model.activation.value)
        // A null code shows that no activation code was requested.
        assertNull(model.activationCodeLiveData.value)
    }

    @Test
    fun thePublicAppFlagFollowsInfoLoadedAfterAnEarlierRead() {
        // Mode 0 is MODE_PRIVATE.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("activation", 0)
        val model = ActivationDataModel(o.DefaultActivationDataSource(), prefs)
        assertFalse(model.canActivateWithPublicApp)
        // Replacing activationInfo after the first read flips the flag, so the flag is not cached
        // from the earlier value.
        model.activationInfo = ActivationInfo().apply { publicApp = true; publicAppUrl = "https://app.example/code" }
        assertTrue(model.canActivateWithPublicApp)
    }
}
