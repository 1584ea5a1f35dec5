package o

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class ShaderSpan(private val shaderProvider: ShaderProvider) : CharacterStyle(), UpdateAppearance {
    /**
     * While null, the span leaves the paint unchanged.
     */
    var cursorOwner: CursorOwner? = null

    // Applies the provider's shader only once an owner has been attached.
    override fun updateDrawState(textPaint: TextPaint?) {
        if (textPaint != null && cursorOwner != null) {
            // The provider is asked again on every draw-state update.
            textPaint.shader = shaderProvider.provideShader()
        }
    }
}
