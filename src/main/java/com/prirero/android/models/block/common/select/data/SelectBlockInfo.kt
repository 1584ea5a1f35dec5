/*
 * Describes a select block whose UI takes full width and single height, and whose block creator is
 * handed out only after a check on a shared state array. getBlockCreatorInner reuses that array
 * from a static field of a class obtained by reflection when its stored timestamp is recent.
 * Otherwise it builds a fresh array from this object's identity hash and stores both the array and
 * a new timestamp. It then compares two values in the array and either throws or delegates to
 * getBlockCreatorInner_2.
 */
package com.prirero.android.models.block.common.select.data

import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.common.select.SelectBlockCreator
import java.util.ArrayList
import o.DirectExecutor
import o.WorkDatabase
import o.WorkDatabase_Impl

class SelectBlockInfo : AdjustableSizeBlockInfo<SelectContent>() {

    @Suppress("UNCHECKED_CAST")
    override fun getBlockCreatorInner(): BlockCreator<*, *, *> {
        // The cached integrity state is reused unless it was never recorded or is older than 1943 ms
        val cached: Boolean = try {
            val i = TextUtils.indexOf("", "", 0, 0) + 130
            val i1 = 47 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val lastCheck = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(i, i1,
                    ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                            + 18487).toChar()) as Class<*>).getField("read").getLong(null)
            // A stored value of -1 means no timestamp was recorded; otherwise, with lastCheck
            // 10000, a clock reading of 11500 gives true (11943 >= 11500) while 12000 gives false.
            lastCheck != -1L && lastCheck + 1943L >= (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
        } catch (e: Exception) {
            // Any exception from the reflective lookup or the clock call is replaced by a
            // RuntimeException with no message.
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (cached) {
            val i = 130 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // The cached path reads the array from the same static field that the fresh path
            // writes.
            state = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(i,
                    (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 46,
                    (18487 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()) as Class<*>)
                    .getField("MediaBrowserCompat\$CustomActionResultReceiver").get(null) as Array<Any?>
        } else {
            // The fresh array is derived from this instance's identity hash, so it depends on
            // which object asks.
            val identityHashCode = System.identityHashCode(this)
            state = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 129,
                        47 - TextUtils.getOffsetAfter("", 0),
                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 18488).toChar()) as Class<*>)
                        .getMethod("AudioAttributesCompatParcelizer", Int::class.javaPrimitiveType)
                        .invoke(null, identityHashCode) as Array<Any?>
            } catch (e: Throwable) {
                // Reflective invoke wraps the called method's exception, so its cause is rethrown
                // when present.
                throw e.cause ?: e
            }
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(130 - View.resolveSize(0, 0),
                    (ViewConfiguration.getTouchSlop() shr 8) + 47,
                    (18488 - TextUtils.getTrimmedLength("")).toChar()) as Class<*>)
                    .getField("MediaBrowserCompat\$CustomActionResultReceiver").set(null, state)
            // The array is stored before this timestamp is written, so a recent timestamp always
            // follows a stored array.
            val now: Long = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                        .invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Writing the current time to the "read" field lets calls within the next 1943 ms take
            // the cached path.
            val i = TextUtils.lastIndexOf("", '0') + 131
            val i1 = ExpandableListView.getPackedPositionGroup(0L) + 47
            val complexToFloat = TypedValue.complexToFloat(0)
            (WorkDatabase_Impl.AudioAttributesCompatParcelizer(i, i1,
                    ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 18488).toChar())
                    as Class<*>).getField("read").set(null, now)
        }

        // A mismatch between the expected and the actual value means the integrity check failed
        val expected = (state[1] as IntArray)[0]
        // The array holds an IntArray at index 0 and at index 1, and a String at index 2.
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val list: MutableList<String> = ArrayList()
            list.add(state[2] as String)
            // The String from index 2 is passed in a one-element list together with both compared
            // values.
            DirectExecutor(actual, expected, WorkDatabase.AudioAttributesCompatParcelizer, list)
            // The exception message is the actual value.
            throw RuntimeException(actual.toString())
        }
        // Only reached when both values match.
        return getBlockCreatorInner_2()
    }

    protected fun getBlockCreatorInner_2(): SelectBlockCreator {
        return SelectBlockCreator()
    }

    override fun getUiInfo(): BlockInfo.UiInfo {
        return BlockInfo.UiInfo().apply {
            setWidth(BlockInfo.UiInfo.Width.FULL)
            setHeight(BlockInfo.UiInfo.Height.SINGLE)
        }
    }
}
