/*
 * Lays out one participant row by inflating a fixed layout into this FrameLayout, then keeps its
 * avatar, name, description, divider and overflow views and fills them through small setters.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.reckitt.eventapp.R

class ParticipantRowView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val avatarView: ImageView
    val nameView: TextView
    val descriptionView: TextView
    private val dividerView: View
    val overflowView: ImageView

    init {
        // participant row layout
        inflate(context, 2131624227, this)
        // These lookups must come after the inflate call, which attaches the children to this
        // view.
        avatarView = findViewById(R.id.avatar)
        nameView = findViewById(R.id.name)
        descriptionView = findViewById(R.id.description)
        dividerView = findViewById(R.id.divider)
        overflowView = findViewById(R.id.overflow)
    }

    fun setAvatar(avatar: Bitmap) {
        avatarView.setImageBitmap(avatar)
    }

    fun setName(name: String) {
        nameView.text = name
    }

    fun setDescription(description: String) {
        descriptionView.text = description
    }

    fun setDividerVisibility(visible: Boolean) {
        // INVISIBLE keeps the view's space, so toggling the divider or the overflow icon never
        // shifts the row.
        dividerView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setOverflowVisibility(visible: Boolean) {
        overflowView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shows the overflow icon and sends a tap on it to a listener built around the given menu.
     */
    fun setOverflowMenu(popupMenu: PopupMenu) {
        val popupMenuNotNull: PopupMenu = popupMenu
        overflowView.visibility = View.VISIBLE
        overflowView.setOnClickListener(OverflowMenuListener(popupMenuNotNull))
    }
}
