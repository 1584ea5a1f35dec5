package com.prirero.android.lock

import android.app.Application
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app lock's screen stops at its onCreate check (see README); this checks the rule its settings rest on:
// app_lock.json is read into LockProperties, and a value of the wrong type turns the lock off.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockPropertiesTest {
    private fun read(json: String): LockProperties =
        ObjectMapperFactory.getObjectMapper().readValue(json, LockProperties::class.java)

    @Test
    fun aMistypedSettingTurnsTheLockOff() {
        val good = read("""{"enabled":true,"lock_type":"pin","title":"Locked","subtitle":"Enter PIN",
            "min_length":4,"max_failed_attempts":3,"expiration_time":60,"fingerprint":false}""")
        assertTrue(good.isLockEnabled)
        assertEquals(LockType.PIN, LockType.fromValue(good.lockType))
        assertEquals(4, good.minLength)

        val bad = read("""{"enabled":true,"lock_type":"pin","title":"Locked","subtitle":"Enter PIN",
            "min_length":"4","max_failed_attempts":3,"expiration_time":60,"fingerprint":false}""")
        assertFalse(bad.isLockEnabled)
        assertEquals("Locked", bad.lockTitle)

        // a number written with a fraction is still a number: the lock stays on
        val decimal = read("""{"enabled":true,"lock_type":"pin","title":"Locked","subtitle":"Enter PIN",
            "min_length":4,"max_failed_attempts":3.0,"expiration_time":60,"fingerprint":false}""")
        assertTrue(decimal.isLockEnabled)
        assertEquals(3, decimal.maxFailedAttempts)
        assertFalse(decimal.isFingerprintAllowed)
    }
}
