/*
 * Scrolls a rectangle, given in layout coordinates, onto the screen for a view. It also carries
 * RemoteInputSpec, a mutable, recyclable set of item settings that callers fill in. Each spec
 * method reads those fields: clearPending needs viewGroup, recycleBitmap needs iconBitmap, and
 * toNativeItemConfiguration needs pageSize and pageZOrder. toRemoteInputs turns specs into
 * platform RemoteInput objects.
 */
package o

import android.app.RemoteInput
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.graphics.drawable.IconCompat
import com.pspdfkit.document.processor.PagePosition
import com.pspdfkit.document.processor.PageZOrder
import com.pspdfkit.internal.b6
import com.pspdfkit.internal.jni.NativeItemConfiguration
import com.pspdfkit.internal.jni.NativeItemRelativePosition
import com.pspdfkit.internal.jni.NativeItemZPosition
import com.pspdfkit.internal.rf
import com.pspdfkit.utils.Size
import com.reckitt.eventapp.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.ceil

public class ViewBringIntoViewHandler(
    private val view: View,
) : BringIntoViewHandler {

    /**
     * Fields start at zero, false or null, so any method that force-unwraps a field throws until
     * that field is set.
     */
    public class RemoteInputSpec : RecyclableItem {

        @JvmField
        var width: Int = 0

        @JvmField
        var text: CharSequence? = null

        @JvmField
        var height: Int = 0

        @JvmField
        var title: String? = null

        @JvmField
        var textContent: TextContent? = null

        @JvmField
        var topOffset: Int = 0

        @JvmField
        var icon: IconCompat? = null

        @JvmField
        var choices: Array<CharSequence>? = null

        @JvmField
        var hintText: String? = null

        @JvmField
        var label: CharSequence? = null

        @JvmField
        var extras: Bundle? = null

        @JvmField
        var allowedDataTypes: Set<String>? = null

        @JvmField
        var iconBitmap: Bitmap? = null

        @JvmField
        var color: Int = 0

        @JvmField
        var resultKey: String? = null

        @JvmField
        var flags: Int = 0

        @JvmField
        var position: Int = 0

        @JvmField
        var priority: Int = 0

        @JvmField
        var allowFreeFormInput: Boolean = false

        @JvmField
        var drawable: Drawable? = null

        @JvmField
        var eventCallback: EventCallback? = null

        private var editChoicesBeforeSending: Int = 0

        @JvmField
        var listener: ItemListener? = null

        private var onClick: Runnable? = null

        private var viewGroup: ViewGroup? = null

        @JvmField
        var subtitle: String? = null

        private var pageZOrder: PageZOrder? = null

        private var pageSize: Size? = null

        private var pagePosition: PagePosition? = null

        private var matrix: Matrix? = null

        private var lifecycleState: LifecycleState? = null

        @JvmField
        var index: Int = 0

        @JvmField
        var content: Function3<String, ComposeContext, Int, Unit>? = null

        @JvmField
        var count: Int = 0

        /**
         * The one fixed field: each spec gets its own StateHolder when created, and the reference
         * cannot be reassigned.
         */
        @JvmField
        val stateHolder: StateHolder = StateHolder()

        public fun clearPending() {
            // Runs onClick only when this exact spec, compared by identity, is stored under
            // viewGroup's transition_current_scene tag. Any other tag or a missing tag does
            // nothing, and an unset viewGroup throws.
            if ((viewGroup!!.getTag(R.id.transition_current_scene) as RemoteInputSpec?) === this) {
                onClick?.run()
            }
        }

        override fun lifecycle(): LifecycleState? = lifecycleState

        override fun recycleBitmap() {
            iconBitmap!!.recycle()
        }

        public fun toNativeItemConfiguration(): NativeItemConfiguration {
            val document = PdfDocument()
            // Page dimensions are rounded up to whole units. For example, a size of 100.4 by 50.2
            // gives a 101 by 51 page.
            val width = ceil(pageSize!!.width.toDouble()).toInt()
            val height = pageSize!!.height.toDouble()
            val page = document.startPage(PdfDocument.PageInfo.Builder(width, ceil(height).toInt(), 0).create())
            // Shifts the canvas down by the rounding gap in height, which is 0.6 for a height of
            // 100.4.
            page.canvas.translate(0.0f, ceil(pageSize!!.height.toDouble()).toFloat() - pageSize!!.height)
            document.finishPage(page)
            val stream = ByteArrayOutputStream(512)
            // An IOException is rethrown as IllegalStateException, and the document is closed
            // whether or not writing succeeds.
            try {
                document.writeTo(stream)
            } catch (e: IOException) {
                throw IllegalStateException("Couldn't write the document canvas to an output stream.", e)
            } finally {
                document.close()
            }
            val dataProvider = rf(stream.toByteArray())
            // Native enums are picked by the Kotlin enum's ordinal, so both enums must list
            // constants in the same order. A null pagePosition yields a null relative position,
            // while pageZOrder must be set.
            val relativePosition = if (pagePosition == null) null
            else NativeItemRelativePosition.values()[pagePosition!!.ordinal]
            val zPosition = NativeItemZPosition.values()[pageZOrder!!.ordinal]
            return NativeItemConfiguration(
                null, b6.createNativeDataDescriptor(dataProvider), null, relativePosition, zPosition, matrix
            )
        }

        public companion object {

            @JvmStatic
            public fun toRemoteInputs(parcelizers: Array<RemoteInputSpec>?): Array<RemoteInput>? {
                // A null array gives null. Otherwise each spec becomes one RemoteInput, in the
                // same order.
                return parcelizers?.map { p ->
                    RemoteInput.Builder(p.resultKey)
                        .setLabel(p.label)
                        .setChoices(p.choices)
                        .setAllowFreeFormInput(p.allowFreeFormInput)
                        .addExtras(p.extras)
                        .apply {
                            // Data types are added only on API 26 and up, and edit-choices mode
                            // only on 29 and up. On API 28, for example, types are set but edit
                            // mode is skipped.
                            if (Build.VERSION.SDK_INT >= 26) {
                                p.allowedDataTypes?.forEach { setAllowDataType(it, true) }
                            }
                            if (Build.VERSION.SDK_INT >= 29) {
                                setEditChoicesBeforeSending(p.editChoicesBeforeSending)
                            }
                        }
                        .build()
                }?.toTypedArray()
            }
        }
    }

    override suspend fun bringIntoView(rect: UpdateState, coordinates: LayoutCoordinates) {
        // Offsets the rect by the root position of the coordinates, then truncates each edge to an
        // int (left 10.7 becomes 10). The view is asked to show that area, and the scroll need not
        // be immediate.
        val bounds = rect.translate(coordinates.toRoot(VelocityMath.zero()))
        view.requestRectangleOnScreen(
            Rect(
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.right.toInt(),
                bounds.bottom.toInt()
            ),
            false
        )
    }
}
