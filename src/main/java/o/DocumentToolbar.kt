package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.ShareClickListener
import com.reckitt.eventapp.R

/**
 * The document toolbar of [DocumentToolbarContract]: one button a action (pages grid, search,
 * questions, edit, share), each tap handed to [listener] by its click listener. Written from those
 * listeners; nothing in the first commit places one on a screen.
 */
class DocumentToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Read at each tap, so it must be set before the first one. */
    lateinit var listener: DocumentToolbarContract.Listener

    init {
        orientation = HORIZONTAL
        addButton(R.id.document_toolbar_grid, R.string.document_toolbar_grid, GridClickListener(this))
        addButton(R.id.document_toolbar_search, R.string.document_toolbar_search, SearchClickListener(this))
        addButton(R.id.document_toolbar_qna, R.string.document_toolbar_qna, QnAClickListener(this))
        addButton(R.id.document_toolbar_edit, R.string.document_toolbar_edit, EditClickListener(this))
        addButton(R.id.document_toolbar_share, R.string.document_toolbar_share, ShareClickListener(this))
    }

    private fun addButton(id: Int, label: Int, onClick: View.OnClickListener) {
        val button = Button(context)
        button.id = id
        button.setText(label)
        button.setOnClickListener(onClick)
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}
