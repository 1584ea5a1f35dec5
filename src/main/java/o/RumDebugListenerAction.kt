/*
 * A no-argument action that, when invoked, first calls RumDebugListener.read with the flag state
 * and false. It then passes the write values of strategy and entry to the stored callback.
 */
package o

import androidx.compose.runtime.MutableState
import com.prirero.android.models.AppScriptInfo
import kotlin.jvm.internal.Lambda

internal class RumDebugListenerAction(
    private val callback: Function2<String, AppScriptInfo, Unit>,
    private val strategy: `setActionTrackingStrategy$dd_sdk_android_release`,
    private val entry: `setActionTrackingStrategy$dd_sdk_android_release`.AudioAttributesCompatParcelizer,
    private val flag: MutableState<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        RumDebugListener.read(flag, false)
        callback.invoke(strategy.write, entry.write)
    }
}
