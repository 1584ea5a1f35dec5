/*
 * Bundles error and UI helpers. The class resolves a CallbackToFutureAdapter future by passing its
 * completer, with the dispatcher and listener, to a task on the dispatcher's executor. The
 * companion adds a coloured background modifier with inspector data, shows a translated error
 * dialog through a FragmentManager, and posts a translated toast to the main thread.
 */
package o

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ValueElement
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentManager
import com.prirero.android.dialogs.ErrorDialog
import internal.ServiceLocator
import shared.AppContext

class ErrorDialogHelper(
    @JvmField var dispatcher: ExecutorHolder,
    @JvmField var listener: Listener
) : CallbackToFutureAdapter.Resolver<Any?> {

    // The returned label only describes the future in its toString().
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Nothing here completes the future; the completer goes to a task on the dispatcher's
        // executor, so completion depends on that task.
        dispatcher.executor.execute(BitmapUtils(dispatcher, completer, listener))
        return "startFocusAndMetering"
    }

    companion object {
        @JvmStatic
        fun applyModifier(modifier: Modifier, color: Long): Modifier {
            // Uses RectangleShape.
            return applyModifier(modifier, color, RectangleShape)
        }

        // Adds a background of the given colour and shape; the inspector callback records both
        // values only while debug inspection is enabled.
        @JvmStatic
        fun applyModifier(modifier: Modifier, color: Long, shape: Shape): Modifier {
            val colorValue: Color = Color.wrap(color)

            // The debug flag is read once per call, so the chosen callback stays the same if
            // inspection is toggled later.
            val inspectorInfo: (Inspectable.Info) -> Unit = if (isDebugInspectorInfoEnabled) {
                { info: Inspectable.Info ->
                    val properties: InspectorProperties = info.attributes
                    properties.list.add(ValueElement("color", Color.wrap(color)))
                    info.attributes.list.add(ValueElement("shape", shape))
                }
            } else {
                DebugInspection.disabledCallback()
            }

            return modifier.then(BackgroundModifier(colorValue, shape, inspectorInfo))
        }

        @JvmStatic
        fun showErrorDialog(fragmentManager: FragmentManager, code: Int, message: String?, serverErrorLocalizationKey: String?, reConnected: (() -> Unit)?) {
            // For code 500, with message translating to T and general.error to E, the text is "T
            // (E 500).".
            val msg = "${ServiceLocator.getTrHelper().translate(message)} (${ServiceLocator.getTrHelper().translate("general.error")} $code)."
            ErrorDialog(reConnected).showSelf(fragmentManager, serverErrorLocalizationKey, msg)
        }

        @JvmStatic
        fun showToast(code: Int, message: String?) {
            val context: Context = AppContext.get().applicationContext
            val errorMsg = "${ServiceLocator.getTrHelper().translate(message)} ($code)"

            // Posting to the main looper lets this be called from any thread while the toast runs
            // on the main thread; for code 404 the text is the translated message followed by
            // "(404)".
            Handler(Looper.getMainLooper()).post(ToastRunnable(context, errorMsg))
        }
    }
}
