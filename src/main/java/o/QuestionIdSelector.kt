/*
 * Returns a question's id; QuestionListBuilder uses it as the lazy list item key.
 */
package o

import com.prirero.android.ui.livestream.model.Question

internal object QuestionIdSelector : (Question) -> String {
    override fun invoke(question: Question) = question.id
}
