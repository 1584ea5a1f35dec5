/*
 * Camera session error listener that, on error, calls holder.update with the name, state and size
 * it was built with.
 */
package o

import android.util.Size
import androidx.camera.core.impl.SessionConfig

public class SemanticsWrapper(
    @JvmField public val holder: TitleHolder,
    @JvmField public val name: String,
    @JvmField public val state: SavedState,
    @JvmField public val size: Size
): SessionConfig.ErrorListener {

    public override fun onError() {
        holder.update(name, state, size)
    }
}
