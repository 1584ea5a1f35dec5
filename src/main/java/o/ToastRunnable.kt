package o

import android.content.Context
import android.widget.Toast

/** Shows a short toast with the message; posted to the main looper by ErrorDialogHelper.showToast. */
class ToastRunnable(private val context: Context, private val message: String) : Runnable {
    override fun run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
