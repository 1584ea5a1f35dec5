package o

import com.prirero.android.ui.livestream.model.Question

/**
 * The Q&A side of a live stream's header tab (`o/HeaderItem.QnA`): a question that came in since
 * the tab was last seen, if any; the tab shows its dot while there is one.
 */
data class QnAData(val newQuestion: Question?)
