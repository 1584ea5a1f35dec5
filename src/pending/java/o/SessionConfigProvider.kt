/*
 * Contract for supplying a camera SessionConfig. It also nests MessagingView, which combines
 * several interfaces and exposes its name as a constant.
 */
package o

import androidx.camera.core.impl.SessionConfig
import com.google.common.collect.MapMakerInternalMap
import java.io.Closeable

internal interface SessionConfigProvider {
    fun sessionConfig(): SessionConfig

    interface MessagingView : ViewContract, Closeable, MapMakerInternalMap.AudioAttributesImplBaseParcelizer, Provider {
        companion object {
            const val NAME = "MessagingView"
        }
    }
}
