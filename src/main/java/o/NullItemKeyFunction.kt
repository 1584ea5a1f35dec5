/*
 * Maps every question to null; QuestionListBuilder uses it as each item's content type.
 */
package o

import com.prirero.android.ui.livestream.model.Question

object NullItemKeyFunction : (Question) -> Any? {
    override fun invoke(question: Question): Any? = null
}
