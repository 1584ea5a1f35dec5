package shared

import android.widget.Toast

/** Shows a short message over the app. */
object Toaster {
    @JvmStatic
    fun show(text: String) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show()
    }
}
