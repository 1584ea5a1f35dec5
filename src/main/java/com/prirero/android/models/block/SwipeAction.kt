/*
 * Defines a swipe action read from JSON, with a direction, optional display strings and the script
 * to run. Its equals first runs a reflective check whose result array and timestamp persist in
 * static fields across calls, then compares every property. hashCode combines the same properties,
 * so equal actions hash alike. Direction supplies the string form used for each enum constant.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.models.AppScriptInfo
import kotlin.math.sign

import o.DirectExecutor
import o.WorkDatabase
import o.WorkDatabase_Impl

data class SwipeAction(
    val direction: Direction,
    val title: String? = null,
    @JsonProperty("background_color") val backgroundColor: String? = null,
    val icon: String? = null,
    @JsonProperty("icon_tint") val iconTint: String? = null,
    val action: AppScriptInfo
) {
    /**
     * The check below runs before the identity test, so every call, even x.equals(x), pays its
     * cost and may throw.
     */
    override fun equals(other: Any?): Boolean {
        // Integrity check whose state is cached in static fields; a mismatch ends in an ArithmeticException.
        run integrity@{
            // True when a stored timestamp is set (not -1) and was taken at most 1937 ms before
            // the current elapsedRealtime, so a recent result can be reused.
            val cached = try {
                val first = 177 - Color.red(0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val stamp = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    first,
                    33 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (14853 - KeyEvent.normalizeMetaState(0)).toChar()
                ) as Class<*>).getField("RemoteActionCompatParcelizer").getLong(null)
                stamp != -1L && stamp + 1937L >= (Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long)
            } catch (e: Exception) {
                // Any reflection failure here becomes a RuntimeException that does not keep the
                // original cause.
                throw RuntimeException()
            }
            val state: Array<*>
            if (cached) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                state = (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    uptimeMillis.sign + 176,
                    elapsedRealtime.sign + 31,
                    (14852 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                ) as Class<*>).getField("IconCompatParcelizer").get(null) as Array<*>
            } else {
                // With no recent result, the application is fetched through ActivityThread; if
                // there is none, return@integrity leaves only the run block, and the properties
                // are still compared below.
                var context = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrity
                }
                val identityHashCode = System.identityHashCode(this)
                // The unwrap in the catch rethrows the invoked method's own exception rather than
                // the reflection wrapper.
                state = try {
                    Class.forName("com.pspdfkit.internal.sk")
                        .getMethod(
                            "AudioAttributesCompatParcelizer",
                            Context::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, context, identityHashCode, 4) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Saving the array and then the current time lets calls within the next 1937 ms
                // take the cached branch.
                val first = 177 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    first,
                    33 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                    (14852 - TextUtils.indexOf("", '0')).toChar()
                ) as Class<*>).getField("IconCompatParcelizer").set(null, state)
                val now = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                        .invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 177,
                    (ViewConfiguration.getTapTimeout() shr 16) + 32,
                    (14853 - Gravity.getAbsoluteGravity(0, 0)).toChar()
                ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, now)
            }
            // Both entries must be IntArrays; only their first elements are compared, and equal
            // values go straight on to the property comparison.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // Collects two results derived from the state array for the DirectExecutor call
                // that precedes the division below.
                val list: MutableList<Any?> = ArrayList()
                val firstPart = try {
                    val group = ExpandableListView.getPackedPositionGroup(0L) + 1447
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        group,
                        25 - packedPositionForGroup.sign,
                        TextUtils.getOffsetAfter("", 0).toChar()
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstPart)
                val secondPart = try {
                    (WorkDatabase_Impl.AudioAttributesCompatParcelizer(
                        1447 - (ViewConfiguration.getScrollBarSize() shr 8),
                        TextUtils.indexOf("", '0') + 26,
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondPart)
                DirectExecutor(actual, expected, WorkDatabase.RemoteActionCompatParcelizer, list)
                // (actual - 1) * actual is a product of consecutive integers, so it stays even
                // after Int overflow and % 2 gives 0; for actual 5, 4 * 5 = 20, 20 % 2 = 0, and 5
                // / 0 throws before makeText runs.
                Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
            }
        }
        // Compares the same six properties that hashCode uses, so actions that are equal also
        // produce equal hashes.
        if (this === other) return true
        if (other !is SwipeAction) return false
        if (direction != other.direction) return false
        if (title != other.title) return false
        if (backgroundColor != other.backgroundColor) return false
        if (icon != other.icon) return false
        if (iconTint != other.iconTint) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier mix with null strings counted as 0; for example, if only
        // direction and action have nonzero hashes d and a, the result is d * 31^5 + a, modulo Int
        // overflow.
        var result = direction.hashCode()
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (backgroundColor?.hashCode() ?: 0)
        result = result * 31 + (icon?.hashCode() ?: 0)
        result = result * 31 + (iconTint?.hashCode() ?: 0)
        result = result * 31 + action.hashCode()
        return result
    }

    enum class Direction(@get:JsonValue val type: String) {
        ANY("any"),
        RIGHT("right"),
        LEFT("left")
    }
}
