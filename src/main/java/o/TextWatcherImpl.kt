/*
 * Retints the owner's button after each text change: a fixed colour resource when the text is null
 * or empty, otherwise a second resource under the Default appearance or the contrast helper's
 * Foreground1 colour. Of the three callbacks, only afterTextChanged does anything.
 */
package o

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

internal class TextWatcherImpl(private val owner: EditTextWithButtonView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.length == 0) {
            // SRC_ATOP draws the colour only over the icon's opaque pixels, so the icon's shape
            // stays visible.
            EditTextWithButtonView.getButton(owner).setColorFilter(ColorResolver.getColor(owner.context, 2131099794), PorterDuff.Mode.SRC_ATOP)
            return
        }
        val imageView = EditTextWithButtonView.getButton(owner)

        // An identity check is enough here, because each enum constant is a single instance.
        val color = if (EditTextWithButtonView.getContrastHelper(owner)
                .appearance === ContrastModeHelper.Appearance.Default
        ) {
            ColorResolver.getColor(owner.context, 2131099792)
        } else EditTextWithButtonView.getContrastHelper(owner).resolveColor(ContrastModeColor.Foreground1)

        val mode = PorterDuff.Mode.SRC_ATOP
        imageView.setColorFilter(color
            , mode
        )
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
