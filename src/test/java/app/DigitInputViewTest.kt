package app

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.reckitt.eventapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The lock code's digit entry: nothing in the first commit hosts it yet (the app lock screen that
// would stops at its onCreate check, see README), so the test builds it over an activity.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DigitInputViewTest {

    @Test
    fun typedDigitsFillTheFieldsAndAFullCodeIsHandedOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        var entered: String? = null
        val input = DigitInputView(activity, object : DigitInputContract.Listener {
            override fun onDigitsEntered(code: String) {
                entered = code
            }
        })

        input.binding.hiddenDigitText.setText("123")
        assertEquals(listOf("1", "2", "3", "", "", ""), input.digits.map { it.text.toString() })
        assertNull(entered)

        input.binding.hiddenDigitText.setText("123456")
        assertEquals("6", input.digits[5].text.toString())
        assertEquals("123456", entered)

        // a deleted digit clears its field again
        input.binding.hiddenDigitText.setText("12345")
        assertEquals("", input.digits[5].text.toString())
    }

    // A text field that selects up to its query on focus (SelectOnFocusListener) keeps its caret when its text lacks the query.
    @Test
    fun focusingAFieldWithoutItsQueryKeepsTheCaret() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val field = InputField(activity).apply { setText("hello"); query = "xyz" }
        val caret = field.selectionEnd
        SelectOnFocusListener(field).onFocusChange(field, true)
        assertEquals(caret, field.selectionEnd)
    }
}
