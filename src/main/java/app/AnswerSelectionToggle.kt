/*
 * Changes a shared list of selected answer ids: checked mode toggles this answer's id, otherwise
 * the list becomes that id alone.
 */
package app

import com.prirero.android.ui.livestream.model.PollAnswer

class AnswerSelectionToggle(
        private val checked: Boolean,
        private val multi: Boolean,
        private val selectedIds: MutableList<String>,
        private val settings: PollSettings,
        private val answer: PollAnswer
) : () -> Unit {

    override fun invoke() {
        if (checked) {
            if (multi || selectedIds.size < settings.maxAnswers) {
                // A present id is removed and the call ends; an absent one falls through and is
                // appended below.
                if (selectedIds.remove(answer.id)) {
                    return
                }
            } else {
                return
            }
            selectedIds.add(answer.id)
            return
        }
        selectedIds.clear()
        selectedIds.add(answer.id)
        return
    }
}
