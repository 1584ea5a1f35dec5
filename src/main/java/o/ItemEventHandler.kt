/*
 * Sealed base for item event handlers. Every hook does nothing by default, and pendingResult
 * returns null unless a subclass overrides it.
 */
package o

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

public sealed class ItemEventHandler {
    public open fun onStart() {}

    public open suspend fun onItem(item: ItemEvent) {}

    public open suspend fun onAdapter(adapter: AdapterEvent) {}

    public open fun pendingResult(): PendingResult? {
        return null
    }

    public open fun onImageLoaded(drawable: Drawable, bitmap: Bitmap) {}
}
