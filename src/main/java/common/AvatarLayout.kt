package common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Declared nowhere in the first commit: the row of participant avatars a meeting block shows at its
 * right. Callers add an image avatar themselves (raising [avatarCount] and laying it out with
 * [createAvatarLayoutParams]) or initials through [addInitials]. Each raises the count before the
 * limit check, as the meeting block's image loads do, so the avatar that reaches [MAX_AVATARS] is a
 * "+" standing for it and the rest.
 */
class AvatarLayout(context: Context) : LinearLayout(context) {

    var avatarCount = 0
    var lastAvatarId = View.NO_ID
    private var overflowShown = false

    val avatarContext: Context
        get() = context

    init {
        orientation = HORIZONTAL
    }

    fun hasReachedMaxAvatars(): Boolean = avatarCount >= MAX_AVATARS

    fun createAvatarLayoutParams(): LayoutParams {
        val size = Dimensions.dpToPx(AVATAR_DP).toInt()
        return LayoutParams(size, size).apply { marginStart = Dimensions.dpToPx(2).toInt() }
    }

    fun addInitials(initials: String) {
        avatarCount++
        if (hasReachedMaxAvatars()) {
            addOverflowIndicator()
            return
        }
        val view = circleText(initials)
        lastAvatarId = view.id
        addView(view)
    }

    fun addOverflowIndicator() {
        if (overflowShown) return
        overflowShown = true
        addView(circleText("+"))
    }

    private fun circleText(text: String) = TextView(context).apply {
        id = View.generateViewId()
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GRAY)
        }
        layoutParams = createAvatarLayoutParams()
    }

    companion object {
        const val MAX_AVATARS = 3
        private const val AVATAR_DP = 30
    }
}
