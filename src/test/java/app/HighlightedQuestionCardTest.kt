/*
 * Inflates the virtual-session layout under the app theme and fills the shared TrHelper with the
 * question-and-answer strings. It then checks the highlighted question card's labels, avatar and
 * expanded state before and after a tap. TrHelper outlives the test, so it is reset after each
 * run.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.ui.livestream.model.Question
import internal.TrHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The live session's highlighted question: the card in fragment_virtual_session shows the question
// with its asker (or the anonymous word) and its avatar, opens expanded, and a tap collapses it.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HighlightedQuestionCardTest {

    /**
     * Clearing the translations keeps this test's strings from reaching later tests in the same
     * process.
     */
    @After
    fun clear() = TrHelper.getInstance().update(null)

    @Test
    fun cardShowsTheQuestionAndTogglesOnTap() {
        TrHelper.getInstance().update(mapOf("qna" to mapOf("answering_now" to "Answering now",
            "input" to mapOf("anonymous" to "Anonymous"))))
        // Wrapping the application in AppTheme lets the layout's theme attributes resolve during
        // inflation.
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.reckitt.eventapp.R.style.AppTheme)
        val card = FragmentVirtualSessionBinding.inflate(LayoutInflater.from(context)).highlightedQuestionCard
        val views = card.getChildAt(0)
        // Views are found by resource name, so a renamed id gives identifier 0, no view, and a
        // NullPointerException on its text.
        val text = { id: String -> (views.findViewById<android.widget.TextView>(
            context.resources.getIdentifier(id, "id", context.packageName))).text.toString() }
        assertEquals("Answering now", text("answering_now_text"))

        card.setQuestion(Question("q1", Question.Status.highlighted, "When is lunch?"))
        assertEquals("When is lunch?", text("question_text"))
        assertEquals("Anonymous", text("participant_name"))
        val image = views.findViewById<android.view.View>(context.resources.getIdentifier("participant_image", "id", context.packageName))
        assertNotNull(image.background)
        // The card's expanded state is read from two things: the width is MATCH_PARENT and the
        // avatar is selected. The tap below flips both, to WRAP_CONTENT and unselected.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, views.layoutParams.width)
        assertTrue(image.isSelected)

        views.performClick()
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, views.layoutParams.width)
        assertFalse(image.isSelected)
    }
}
