/*
 * Creates the edit text on the application context, asks it for an input connection, and checks
 * that the IME_FLAG_NO_PERSONALIZED_LEARNING bit is set in the editor info it fills in.
 */
package o

import android.app.Application
import android.view.inputmethod.EditorInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoPersonalizedLearningEditTextTest {

    // The keyboard is asked not to learn from what is typed into the field.
    @Test
    fun itsInputAsksTheKeyboardNotToLearn() {
        val info = EditorInfo()
        @Suppress("DEPRECATION")
        NoPersonalizedLearningEditText(RuntimeEnvironment.getApplication()).onCreateInputConnection(info)
        // Masking with the flag checks only that bit, so any other imeOptions the field sets do
        // not affect the result.
        assertEquals(EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING, info.imeOptions and EditorInfo.IME_FLAG_NO_PERSONALIZED_LEARNING)
    }
}
