package o

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.platform.InfiniteAnimationPolicy as FramePolicy
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.ApiRepository
import app.Injection
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import kotlin.coroutines.coroutineContext

/**
 * Keeps the completer it is attached to in its holder; [read] runs the program's integrity check through the
 * hidden tables (empty here: it fails by design); its companion holds the lazily created, shared activation,
 * password and account data models.
 */
class ImageTypeReader(
	@JvmField var holder: FutureCompleter.Holder? = null
): ValueReader(), CallbackToFutureAdapter.Resolver<Any?> {

	@JvmField
	var lastTimestamp: Long = 0

	fun read(timestamp: Long) {
		val result: Array<Any?>
		// Reuse the stored result unless it is missing or outdated.
		val refresh: Boolean = try {
			val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
			val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
			val elapsedRealtime = SystemClock.elapsedRealtime()
			val cacheClass = ClassRegistry.lookup((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 177,
				(if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 31,
				(14854 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()) as Class<*>
			val first = (decodeKeyedStringA[14] + 1).toByte()
			val second = (-decodeKeyedStringA[14]).toByte()
			val cachedAt = cacheClass.getField(decodeStringC(first.toInt(), second.toInt(), second.toInt())).getLong(null)
			if (cachedAt == -1L) {
				true
			} else {
				val classChars = charArrayOf()
				val classKey = (android.os.Process.myPid() shr 22) + 17291
				val className = arrayOfNulls<Any>(1)
				decodeChars(classChars, classKey, className)
				val timeClass = Class.forName(className[0] as String)
				val methodChars = charArrayOf()
				val methodKey = 12821 - Color.blue(0)
				val methodName = arrayOfNulls<Any>(1)
				decodeChars(methodChars, methodKey, methodName)
				cachedAt + 1910L < (timeClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
			}
		} catch (e: Exception) {
			throw RuntimeException()
		}
		if (!refresh) {
			val cacheClass = ClassRegistry.lookup(TextUtils.getOffsetAfter("", 0) + 177, Color.alpha(0) + 32,
				(14901 - AndroidCharacter.getMirror('0').code).toChar()) as Class<*>
			val first = (-decodeKeyedStringA[14]).toByte()
			val second = (first - 1).toByte()
			@Suppress("UNCHECKED_CAST")
			result = cacheClass.getField(decodeStringC(first.toInt(), second.toInt(), second.toInt())).get(null) as Array<Any?>
		} else {
			val contextClassChars = charArrayOf()
			val contextClassKey = Gravity.getAbsoluteGravity(0, 0) + 64483
			val contextClassName = arrayOfNulls<Any>(1)
			decodeChars(contextClassChars, contextClassKey, contextClassName)
			val contextClass = Class.forName(contextClassName[0] as String)
			val contextMethodChars = charArrayOf()
			val contextMethodKey = 3792 - TextUtils.indexOf("", '0', 0, 0)
			val contextMethodName = arrayOfNulls<Any>(1)
			decodeChars(contextMethodChars, contextMethodKey, contextMethodName)
			var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null, *arrayOfNulls<Any>(0)) as Context?
			if (context != null) {
				context = context.applicationContext
			}
			if (context == null) {
				lastTimestamp = timestamp
				return
			}
			val checkValue: Int = try {
				val args = arrayOf<Any?>(this)
				val classKey = decodeKeyedStringC[25]
				val helperClassName = arrayOfNulls<Any>(1)
				decodeKeyedString(classKey.toInt(), classKey.toInt(), classKey.toInt(), helperClassName)
				val helperClass = Class.forName(helperClassName[0] as String)
				val methodFirst = decodeKeyedStringC[9]
				val methodSecond = (-decodeKeyedStringC[31]).toByte()
				val methodLength = decodeKeyedStringC[25]
				val helperMethodName = arrayOfNulls<Any>(1)
				decodeKeyedString(methodFirst.toInt(), methodSecond.toInt(), methodLength.toInt(), helperMethodName)
				helperClass.getMethod(helperMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			@Suppress("UNCHECKED_CAST")
			result = try {
				val args = arrayOfNulls<Any>(3)
				args[2] = 4
				args[1] = checkValue
				args[0] = context
				val classKey = (-decodeKeyedStringB[96]).toByte()
				val infoClass = Class.forName(decodeStringF(classKey.toInt(), classKey.toInt(), decodeKeyedStringB[96].toInt()))
				val methodKey = decodeKeyedStringB[35]
				val methodName = decodeStringF(methodKey.toInt(), methodKey.toInt(), (-decodeKeyedStringB[31]).toByte().toInt())
				val typeFirst = (-decodeKeyedStringC[32]).toByte()
				val typeLength = decodeKeyedStringC[9]
				val typeName = arrayOfNulls<Any>(1)
				decodeKeyedString(typeFirst.toInt(), 37, typeLength.toInt(), typeName)
				val parameterTypes = arrayOf<Class<*>>(Class.forName(typeName[0] as String), Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
				infoClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
			val resultHolder = ClassRegistry.lookup((if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 178,
				(ViewConfiguration.getWindowTouchSlop() shr 8) + 32,
				(14853 - TextUtils.indexOf("", "", 0)).toChar()) as Class<*>
			val resultFirst = (-decodeKeyedStringA[14]).toByte()
			val resultSecond = (resultFirst - 1).toByte()
			resultHolder.getField(decodeStringC(resultFirst.toInt(), resultSecond.toInt(), resultSecond.toInt())).set(null, result)
			val currentTime: Long = try {
				val classChars = charArrayOf()
				val classKey = (ViewConfiguration.getScrollBarSize() shr 8) + 17291
				val className = arrayOfNulls<Any>(1)
				decodeChars(classChars, classKey, className)
				val timeClass = Class.forName(className[0] as String)
				val methodChars = charArrayOf()
				val maxVolume = AudioTrack.getMaxVolume()
				val methodKey = 12822 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
				val methodName = arrayOfNulls<Any>(1)
				decodeChars(methodChars, methodKey, methodName)
				timeClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val timeHolder = ClassRegistry.lookup(Gravity.getAbsoluteGravity(0, 0) + 177,
				32 - (ViewConfiguration.getLongPressTimeout() shr 16),
				(android.os.Process.getGidForName("") + 14854).toChar()) as Class<*>
			val keys = decodeKeyedStringA
			val timeFirst = (keys[14] + 1).toByte()
			val timeSecond = (-keys[14]).toByte()
			timeHolder.getField(decodeStringC(timeFirst.toInt(), timeSecond.toInt(), timeSecond.toInt())).set(null, currentTime)
		}
		val expected = (result[1] as IntArray)[0]
		val actual = (result[0] as IntArray)[0]
		if (actual != expected) {
			val list = ArrayList<Any?>()
			val firstEntry = try {
				(ClassRegistry.lookup(View.MeasureSpec.getMode(0) + 1447, MotionEvent.axisFromString("") + 26,
					(ViewConfiguration.getTouchSlop() shr 8).toChar()) as Class<*>)
					.getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, result)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			list.add(firstEntry)
			val secondEntry = try {
				val classIndex = 1447 - TextUtils.indexOf("", "")
				val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
				(ClassRegistry.lookup(classIndex, (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 26,
					Gravity.getAbsoluteGravity(0, 0).toChar()) as Class<*>)
					.getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, result)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			list.add(secondEntry)
			// The divisor (actual - 1) * actual % 2 is always zero, so this throws an ArithmeticException.
			Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
		}
		lastTimestamp = timestamp
	}

	override fun attachCompleter(cp: CallbackToFutureAdapter.Completer<Any?>): Any {
		holder!!.completer = cp
		return ""
	}

	/** The app's API repository, through which the hidden-string loaders (`ReflectiveDataLoader`, `ReflectiveStringLoader`) post. */
	fun networkClient(): ApiRepository = Injection.apiRepository()

	companion object {
		@JvmField
		val decodeKeyedStringB: ByteArray = byteArrayOf()
		const val decodeKeyedStringBSeed: Int = 86
		@JvmField
		val decodeKeyedStringA: ByteArray = byteArrayOf()
		const val decodeKeyedStringASeed: Int = 10
		private var decodeKeyedStringC: ByteArray = byteArrayOf()
		const val decodeKeyedStringCSeed: Int = 178
		private var keyOffsetB: Long = -6635450699828457324L

		private fun decodeChars(chars: CharArray, key: Int, out: Array<Any?>) {
			val state = CharDecodeState()
			state.key = key
			val length = chars.size
			val mixed = LongArray(length)
			state.index = 0
			while (state.index < chars.size) {
				mixed[state.index] = chars[state.index].code.toLong() xor
					(state.index.toLong() * state.key) xor (keyOffsetB xor -0x105cae4002a71375L)
				state.index++
			}
			val decoded = CharArray(length)
			state.index = 0
			while (state.index < chars.size) {
				decoded[state.index] = mixed[state.index].toInt().toChar()
				state.index++
			}
			out[0] = String(decoded)
		}

		private fun decodeStringC(start: Int, lengthFactor: Int, offset: Int): String {
			val data: ByteArray? = decodeKeyedStringA
			val length = lengthFactor * 8 + 20
			var dataIndex = 31 - offset * 27
			var value = 82 - start * 9
			val decoded = ByteArray(length)
			val last = length - 1
			var outIndex: Int
			if (data == null) {
				value += last
				outIndex = 0
				dataIndex++
			} else {
				outIndex = 0
			}
			while (true) {
				decoded[outIndex] = value.toByte()
				if (outIndex == last) {
					return java.lang.String(decoded, 0).toString()
				}
				val step = data!![dataIndex]
				outIndex++
				value = step + value
				dataIndex++
			}
		}

		private fun decodeStringF(start: Int, lengthFactor: Int, offset: Int): String {
			var dataIndex = offset + 4
			val length = lengthFactor * 38 + 31
			val data: ByteArray? = decodeKeyedStringB
			var value = start * 34 + 65
			val decoded = ByteArray(length)
			val last = length - 1
			var outIndex: Int
			if (data == null) {
				value = last + value + 3
				outIndex = 0
			} else {
				outIndex = 0
			}
			while (true) {
				dataIndex++
				decoded[outIndex] = value.toByte()
				val nextIndex = outIndex + 1
				if (outIndex == last) {
					return java.lang.String(decoded, 0).toString()
				}
				value = value + data!![dataIndex] + 3
				outIndex = nextIndex
			}
		}

		private fun decodeKeyedString(start: Int, offset: Int, lengthFactor: Int, out: Array<Any?>) {
			val data: ByteArray? = decodeKeyedStringC
			var value = 106 - start
			val length = lengthFactor * 7 + 16
			var dataIndex = 40 - offset
			val decoded = ByteArray(length)
			val last = length - 1
			var outIndex: Int
			if (data == null) {
				value = last - value - 4
				outIndex = 0
			} else {
				outIndex = 0
			}
			while (true) {
				dataIndex++
				decoded[outIndex] = value.toByte()
				if (outIndex == last) {
					out[0] = java.lang.String(decoded, 0).toString()
					return
				}
				outIndex++
				value = value - data!![dataIndex] - 4
			}
		}

		/**
		 * Default lazy mode synchronizes, so concurrent first reads still build one shared instance;
		 * JvmStatic gives Java callers a static getter.
		 */
		@JvmStatic
		val activationModel: ActivationDataModel by lazy { ActivationDataModel(DefaultActivationDataSource()) }

		/**
		 * The out projection blocks calling members that take the source type as input.
		 */
		@JvmStatic
		val passwordModel: PasswordDataModel<out PasswordNetworkDataSource> by lazy { PasswordDataModel(PasswordNetworkDataSource()) }

		@JvmStatic
		val accountModel: AccountDataModel<out AccountDataSource> by lazy { AccountDataModel(AccountNetworkDataSource()) }

		// Waits for the next frame of the context's frame clock, going through the
		// context's frame policy when one is installed
		@OptIn(ExperimentalComposeApi::class)
		@JvmStatic
		suspend fun <R> awaitFrameWithPolicy(block: (l: Long) -> R): R {
			val currentContext = coroutineContext
			val policy = currentContext[FramePolicy.Key]
			return if (policy == null) {
				currentContext.monotonicFrameClock.withFrameNanos(block)
			} else {
				policy.onInfiniteOperation {
					coroutineContext.monotonicFrameClock.withFrameNanos(block)
				}
			}
		}

	}
}
