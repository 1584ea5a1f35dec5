package o

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer
import com.pspdfkit.internal.hd
import io.reactivex.Flowable

/**
 * Wraps an [hd] for a server document layer. [get] synchronizes on `this`.
 */
class KeyedCache internal constructor(
    defaultKeys: `getDEFAULT$dd_sdk_android_release`,
    layer: NativeServerDocumentLayer,
) {
    val cache: hd = hd(this, defaultKeys, layer)

    /**
     * Lookups are serialized on this instance, the same object passed to hd.
     */
    fun get(att: String): Flowable<`SecurityConfig$Companion`> = synchronized(this) { cache.a(att) }
}
