/*
 * A FrameLayout that inflates its child layout into itself and exposes the image, overlay and
 * progress bar by id. @JvmOverloads generates the standard View constructors that XML inflation
 * uses.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.reckitt.eventapp.R

class ImageOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val image: ImageView
    val overlay: View
    val progressBar: ProgressBar

    init {
        // Layout holding the image, the overlay and the progress bar
        inflate(context, 2131624209, this)
        // These lookups only succeed because the inflate call above has already added the
        // children.
        image = findViewById(R.id.image)
        overlay = findViewById(R.id.overlay)
        progressBar = findViewById(R.id.progressBar)
    }
}
