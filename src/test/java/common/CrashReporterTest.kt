/*
 * Checks that CrashReporter, once initialised, chains to whatever default uncaught-exception
 * handler was installed before it. A crash on a named worker thread is logged once at error level
 * under the "CrashReporter" tag, with the thread name and the exception text, and the same
 * throwable then reaches the earlier handler.
 */
package common

import android.app.Application
import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Crash reporting as MainApplication.onCreate sets it up: an uncaught exception of any thread is
 * reported (with its stack trace) and then handed to the handler that was there before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReporterTest {
    @Test
    fun anUncaughtExceptionIsReportedAndHandedOnToThePreviousHandler() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var handedOn: Throwable? = null
        // A recording handler is installed before init, so the reporter has a previous handler to
        // hand on to; calling init first would leave nothing to observe.
        Thread.setDefaultUncaughtExceptionHandler { _, t -> handedOn = t }
        try {
            CrashReporter.getInstance().init(RuntimeEnvironment.getApplication())
            val crash = IllegalStateException("boom")
            val worker = Thread { throw crash }.apply { name = "worker" }
            worker.start()
            worker.join()

            assertSame(crash, handedOn)
            // single() also fails if the crash was logged more than once or not at all.
            val line = ShadowLog.getLogsForTag("CrashReporter").single()
            assertEquals(Log.ERROR, line.type)
            assertTrue(line.msg, line.msg.contains("worker"))
            assertTrue(line.msg, line.msg.contains("IllegalStateException: boom"))
        } finally {
            // Restores the original handler even when an assertion fails, so later tests do not
            // run through this chain.
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
