/*
 * Holds the placeholder values and helper objects that a template engine reads while rendering.
 * Each instance is a linked map seeded in its constructor from three sources: the caller's input
 * map, the shared synchronized `staticValues` map that the companion's `populateEvent`,
 * `setActivatedPerson` and `addStatic` fill, and values taken from the active event and the
 * device. Helper objects are stored under keys such as "jsonescape" or "trdata", so a template can
 * call them as sections. The translation helpers resolve keys and dotted paths through `lookup`
 * and catch the `IllegalStateException` it throws when a key is missing. Static values must be
 * added before an instance is constructed, because they are copied only at construction.
 */
package com.prirero.android.utils

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.format.DateTimeFormat
import shared.AppGraph
import shared.AppInfo
import common.AppLog
import shared.BlockState
import shared.CipherClassLoader
import shared.HelperClassLoader
import o.DeviceInfo
import shared.MapSerializer
import shared.NetworkInfo
import common.Template
import common.TemplateEngine
import java.io.IOException
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern
import kotlin.math.sign

/**
 * Placeholder values for the template renderer.
 * Values added with [addStatic] are kept in a shared map and copied into every new instance.
 * The timestamp and orientation entries are refreshed on every [get].
 */
open class RenderValues  : LinkedHashMap<String, Any?>, Serializable {

  /**
   * Refreshes the time and orientation values before a lookup.
   */
  private fun updateDynamics() {
    // Seconds since the epoch, as a decimal string; for example 12345678 ms becomes "12345". The
    // value is rewritten on every `get`, so it always reflects the time of the latest lookup.
    this["currenttimestamp"] = (System.currentTimeMillis() / 1000L).toString()
    this[""] = (System.currentTimeMillis() / 1000L).toString()
    this["unixtime"] = (System.currentTimeMillis() / 1000L).toString()
    // Any orientation other than portrait, including an undefined one, is reported as "landscape".
    val hasPortrait = appInfo.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    this["deviceorientation"] = if (hasPortrait) "portrait" else "landscape"
  }

  /**
   * Renders the fragment and unescapes JSON escapes in the result.
   */
  protected inner class RenderValuesJsonUnescape : TemplateEngine.Helper {

    /**
     * Renders the fragment into a buffer first, so the escapes can be rewritten on the final text.
     * For example, `\/p\"x\"` becomes `/p"x"`. Any exception is logged instead of propagated, so
     * the rest of the template still renders and only this fragment's output is missing.
     */
    override fun render(out: Template.Fragment, context: Any?, writer: Writer) {
      try {
        val sw = StringWriter()
        out.renderTo(sw)
        var res = sw.toString().replace("\\\"", "\"").replace("\\\\", "\\").replace("\\/", "/")
        res = res
            .replace("", "")
            .replace("", "")
            .replace("", "")
            .replace("", "")
            .replace("", "")
        res = if (res.contains("")) unescapeUnicode(res) else res
        writer.write(res)
      } catch (e: Exception) {
        AppLog.logException(e)
      }

    }
  }

  /**
   * Kotlin runs the property initializers before this body, so every helper field is already built
   * when `setupTranslations` registers it.
   */
  constructor() {
    setupTranslations()
  }

  /**
   * The input entries go in first, so any key that `setupTranslations` also writes is overwritten.
   * For example, an input "devicetype" is replaced by "ipad" or "iphone". That happens only when
   * an active event exists.
   */
  constructor(input: Map<String, Any?>?) {
    if (input != null)
      putAll(input)

    setupTranslations()
  }


  /**
   * The helper fields are excluded from Java serialization. The map entries that
   * `setupTranslations` points at them are separate from these fields.
   */
  @Transient
  private var extraLambda: TemplateEngine.Helper = RenderValues5()

  @Transient
  private var dayStartTsLambda: TemplateEngine.Helper = DayStartTimestampHelper()

  @Transient
  private var dateFmtLambda: TemplateEngine.Helper = EpochDateFormatHelper()

  @Transient
  private var emptyLambda: TemplateEngine.Helper = EmptyHelper()

  @Transient
  private var equalsToLambda: TemplateEngine.Helper = EqualsHelper()

  @Transient
  private var evalLambda: TemplateEngine.Helper = EvalHelper()

  @Transient
  private var greaterThanLambda: TemplateEngine.Helper = RenderValues30()

  @Transient
  private var greaterThanOrEqualToLambda: TemplateEngine.Helper = GreaterThanOrEqualHelper()

  @Transient
  private var jsonBooleanLambda: TemplateEngine.Helper = JsonBooleanHelper()

  @Transient
  private var jsonEscapeLambda: TemplateEngine.Helper = RenderValues3()

  @Transient
  private var jsonUnescapeLambda: TemplateEngine.Helper = RenderValuesJsonUnescape()

  @Transient
  private var lessThanLambda: TemplateEngine.Helper = LessThanHelper()

  @Transient
  private var lessThanOrEqualToLambda: TemplateEngine.Helper = LessThanOrEqualHelper()

  @Transient
  private var monthDayYearLambda: TemplateEngine.Helper = RenderValues8()

  @Transient
  private var notEmptyLambda: TemplateEngine.Helper = RenderValues6()

  @Transient
  private var shortTime: TemplateEngine.Helper = RenderValues9()

  @Transient
  private var toDeviceTsLambda: TemplateEngine.Helper = RenderValues7()

  @Transient
  private var toEventTsLambda: TemplateEngine.Helper = LocalSecondsHelper()

  /**
   * Looks up the rendered fragment text as a key in the context; writes nothing if the key is missing.
   */
  protected inner class RenderValuesInline : TemplateEngine.Helper {
    // The key is the fragment's rendered output, not its source text. The lookup runs against the
    // render context and not against this map, unless the context is this map.
    @Throws(IOException::class)
    override fun render(out: Template.Fragment, context: Any?, writer: Writer) {
      val sw = StringWriter()
      out.renderTo(sw)
      val varName = sw.toString()
      var lookupInThis = ""
      // Example: a fragment rendering "a.b" with the context {a: {b: "v"}} writes "v". A String
      // context is written as it is, whatever the key.
      try {
        lookupInThis = lookup(varName, context)
      } catch (e: IllegalStateException) {
        // do nothing.
      }
      writer.write(lookupInThis)
    }
  }

  /**
   * Looks up the fragment source (without braces) as a key in the context; renders the fragment if the key is missing.
   */
  protected inner class RenderValuesTranslated : TemplateEngine.Helper {
    @Throws(IOException::class)
    override fun render(out: Template.Fragment, context: Any?, writer: Writer) {
      // The raw source text is used as the key, with every brace removed. For example, "{{title}}"
      // is looked up as "title".
      val varBodyTemp = out.text()
      val varBody = if (varBodyTemp.contains("{") || varBodyTemp.contains("}")) {
        varBodyTemp.replace("{", "").replace("}", "")
      } else {
        varBodyTemp
      }

      var lookupInThis: String
      try {
        // The fallback runs only when the key is missing or maps to null. A key that maps to a
        // number or another non-string, non-map value writes an empty result and does not fall
        // back.
        lookupInThis = lookup(varBody, context)
      } catch (e: IllegalStateException) {
        // fall back to the rendered fragment
        val sw = StringWriter()
        out.renderTo(sw)
        lookupInThis = sw.toString()
      }

      writer.write(lookupInThis)
    }
  }

  @Transient
  private var trInlineLambda: TemplateEngine.Helper = RenderValuesInline()
  @Transient
  private var trDataLambda: TemplateEngine.Helper = RenderValuesTranslated()
  @Transient
  private var trStaticLambda: TemplateEngine.Helper = TrStaticLambda()
  @Transient
  private var urlEscapeLambda: TemplateEngine.Helper = UrlEncodeHelper()
  @Transient
  private var urlUnescapeLambda: TemplateEngine.Helper = UrlDecodeHelper()
  @Transient
  private var weekdayDayMonthLambda: TemplateEngine.Helper = WeekdayDayMonthHelper()
  @Transient
  private var dayMonthTimeLambda: TemplateEngine.Helper = DateFormatHelper()
  @Transient
  private var doNotRenderLambda: TemplateEngine.Helper = RawHelper()
  @Transient
  private var removeLastCharacterLambda: TemplateEngine.Helper = TrimLastCharHelper()
  @Transient
  private var toJsonLambda: TemplateEngine.Helper = ToJsonHelper()

  /**
   * add static values to the renderer map
   */
  private fun setupTranslations() {
    // When there is no active event, the method returns before anything is copied. The instance
    // then holds only the constructor's input, with no static values and no helpers.
    val activeEvent = AppGraph.eventSession().activeEvent
    if (activeEvent == null) {
      AppLog.log(TAG + " is trying to initialize with a NULL active event!")
      return
    }

    val hasPortrait = appInfo.applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    val timeStamp = System.currentTimeMillis() / 1000L
    // A tablet reports "ipad" and every other device reports "iphone"; the platform flags set
    // further down are separate from this value.
    val devType = if (appInfo.isTablet()) "ipad" else "iphone"
    val devOrientation = if (hasPortrait) "portrait" else "landscape"

    val activeEventID = activeEvent.eid

    var systemlang = DeviceInfo.getLanguage()
    if (TextUtils.isEmpty(systemlang)) {
      systemlang = ""
    }

    val cloudNodeUrl = activeEvent.nodeUrl
    val cloudNodeApiUrl = activeEvent.nodeApiUrl

    // The method is called by reflection with the active event, and its return value is discarded.
    // Exceptions from the invoked method arrive wrapped in an `InvocationTargetException`, so the
    // cause is rethrown. That aborts construction before the static values are copied.
    try {
      val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
      (HelperClassLoader.load(packedPositionForGroup.sign,
          ExpandableListView.getPackedPositionType(0L) + 32,
          (5466 - Drawable.resolveOpacity(0, 0)).toChar()) as Class<*>)
          .getMethod("read", PrireRoEvent::class.java)
          .invoke(null, activeEvent)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }

    // Built by concatenation. A node URL "N" with event id "42" gives "N/dbnode-ev-42", and the
    // next line gives "N/dbnode-evinq-42".
    val cloudDBEventUrl = activeEvent.nodeUrl + "/dbnode-ev-" + activeEvent.eid
    val cloudEventIncomingUrl = activeEvent.nodeUrl + "/dbnode-evinq-" + activeEvent.eid

    val nodeApiEventUrl: Any?
    try {
      // The reflective result is stored under "nodeapievurl".
      nodeApiEventUrl = (HelperClassLoader.load(-1 - ExpandableListView.getPackedPositionChild(0L),
          (ViewConfiguration.getKeyRepeatDelay() shr 16) + 32,
          (5466 - Color.green(0)).toChar()) as Class<*>)
          .getMethod("IconCompatParcelizer", PrireRoEvent::class.java)
          .invoke(null, activeEvent)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }

    val nodeDbEventIncoming: Any?
    try {
      val pidBits = Process.myPid() shr 22
      val maxVolume = AudioTrack.getMaxVolume()
      // The reflective result is stored under "nodedbevinq".
      nodeDbEventIncoming = (HelperClassLoader.load(pidBits,
          33 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
          ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 5466).toChar()) as Class<*>)
          .getMethod("RemoteActionCompatParcelizer", PrireRoEvent::class.java)
          .invoke(null, activeEvent)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }

    // Like the first reflective call, this one returns nothing the map uses; it takes part only
    // through its side effects or the exception it rethrows.
    try {
      (HelperClassLoader.load(ViewConfiguration.getWindowTouchSlop() shr 8,
          (ViewConfiguration.getKeyRepeatDelay() shr 16) + 32,
          (5466 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()) as Class<*>)
          .getMethod("write", PrireRoEvent::class.java)
          .invoke(null, activeEvent)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }

    // The static values are copied before the explicit puts below, so a static entry with the same
    // key as one of those puts is overwritten. Static values added later never reach this
    // instance.
    putAll(staticValues)
    // The network state is captured once, at construction; unlike the time and orientation values,
    // `get` does not refresh it.
    put("online", NetworkInfo.isOnline())
    put("appeid", activeEventID)
    put("app_build_date", appInfo.buildDate())
    put("app_branch", appInfo.branch())
    put("app_manifest", appInfo.manifest())
    put("app_theme", appInfo.theme())
    put("app_version", "2.14.1+1")
    // This stored value is replaced on the first `get` by `updateDynamics`.
    put("currenttimestamp", timeStamp.toString())
    put("daymonthtime", dayMonthTimeLambda)
    put("daystartts", dayStartTsLambda)
    put("datefmt", dateFmtLambda)
    put("device_id", appInfo.deviceId())
    put("deviceorientation", devOrientation)
    put("devicetype", devType)
    put("donotrender", doNotRenderLambda)
    put("", activeEventID)
    put("empty", emptyLambda)
    put("equals_to", equalsToLambda)
    put("eval", evalLambda)
    // Reads the "default_db" entry that `populateEvent` stores. The value is null if that method
    // has not run yet.
    put("event_db", staticValues["default_db"])
    put("greater_than", greaterThanLambda)
    put("greater_than_or_equal_to", greaterThanOrEqualToLambda)
    // The platform flags are constants. Only "isphone" and "istablet" depend on the device, and
    // they are always opposite.
    put("isandroid", true)
    put("isios", false)
    put("isipad", false)
    put("isiphone", false)
    put("isipod", false)
    put("isphone", !appInfo.isTablet())
    put("ispod", true)
    put("issod", false)
    put("istablet", appInfo.isTablet())
    put("jsonboolean", jsonBooleanLambda)
    put("jsonescape", jsonEscapeLambda)
    put("jsonunescape", jsonUnescapeLambda)
    put("less_than", lessThanLambda)
    put("less_than_or_equal_to", lessThanOrEqualToLambda)
    put("monthdayyear", monthDayYearLambda)
    put("nodeapievurl", nodeApiEventUrl)
    put("nodeapiurl", cloudNodeApiUrl)
    put("nodedbev", cloudNodeUrl)
    put("nodedbevinq", nodeDbEventIncoming)
    put("nodedbevurl", cloudNodeUrl)
    put("nodehandlerurl", cloudNodeUrl)
    put("nodeurl", cloudNodeUrl)
    put("notempty", notEmptyLambda)
    put("remote_db_url", cloudNodeUrl)
    put("remote_main_db_url", cloudDBEventUrl)
    put("remote_main_incoming_db_url", cloudEventIncomingUrl)
    put("remote_node_host", cloudNodeUrl)
    put("removelastcharacter", removeLastCharacterLambda)
    put("shorttime", shortTime)
    put("screen_size", appInfo.screenSize())
    put("screen_aspect_type", appInfo.screenAspectType())
    put("systemlang", systemlang)
    put("todevicets", toDeviceTsLambda)
    put("toeventts", toEventTsLambda)
    put("tojson", toJsonLambda)
    put("", extraLambda)
    put("trdata", trDataLambda)
    put("trinline", trInlineLambda)
    put("trstatic", trStaticLambda)
    put("urlunescape", urlUnescapeLambda)
    put("urlescape", urlEscapeLambda)
    put("weekdaydaymonth", weekdayDayMonthLambda)
    // The map holds itself under this key, so templates can address it as a nested value.
    // `AbstractMap.toString` prints "(this Map)" for this entry.
    put("prirero", this)

  }

  /**
   * Every lookup writes the dynamic entries first, so `get` changes the map. Existing keys keep
   * their position in the linked order. Iteration and other read paths see whatever the last `get`
   * or the constructor wrote.
   */
  override fun get(key: String): Any? {
    updateDynamics()
    return super.get(key)
  }

  companion object {
    private const val serialVersionUID = -274697925882625490L
    const val TAG = "RenderValues"

    /** Escapes HTML in rendered text (the escape helper, RenderValues5). */
    @JvmField
    val htmlEscaper: com.google.common.escape.Escaper = com.google.common.html.HtmlEscapers.htmlEscaper()

    /**
     * Data for [decodeName].
     */
    @JvmField
    val nameData: ByteArray = byteArrayOf()

    /**
     * Round keys for [decodeString].
     */
    private var cipherKeys: IntArray? = null

    /**
     * Runs when the companion is initialized, so the round keys are set before `decodeString` can
     * be called.
     */
    init {
      initCipherKeys()
    }

    /**
     * Used by `lookup` to turn a nested map value into text.
     */
    protected val mapSerializer: MapSerializer = AppGraph.mapSerializer()

    /**
     * The Joda-Time pattern for a short date plus a short time in the device locale. It is
     * computed once when the class loads, so a later change of locale is not picked up.
     */
    @JvmField
    internal val shortDateTimePattern: String =
        DateTimeFormat.patternForStyle("SS", DeviceInfo.getLocale()).replace(Regex(""), "")

    /**
     * Shared by every instance and by the companion's `addStatic`. The synchronized wrapper guards
     * single calls such as put and get.
     */
    @JvmField
    val staticValues: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())

    private val appInfo: AppInfo = AppInfo.INSTANCE

    /**
     * Attached to the activated person map only when it holds entries.
     */
    private val extraValues: MutableMap<String, Any> = HashMap()

    /**
     * add the event's values to the shared static map
     */
    @JvmStatic
    fun populateEvent(event: PrireRoEvent) {
      // The event's node URL is stored under two keys, "cloudinstanceurl" and "couchbase_url".
      // Existing instances keep their old copies of these values.
      addStatic("ip_address", NetworkInfo.ipAddress())
      addStatic("cloudinstanceurl", event.nodeUrl)
      addStatic("default_db", event.remoteDbName)
      addStatic("couchbase_url", event.nodeUrl)
      val elapsedCpuTime = Process.getElapsedCpuTime()
      val decoded = arrayOfNulls<Any>(1)
      decodeString(intArrayOf(), 9 - elapsedCpuTime.sign, decoded)
      // The key is the string that `decodeString` produces, interned. The event settings are
      // stored under it.
      addStatic((decoded[0] as String).intern(), event.eventSettings)
    }

    /**
     * Registers the activated person map (and its person id) as static values.
     */
    @JvmStatic
    fun setActivatedPerson(input: MutableMap<String, Any?>) {
      // Writes into the caller's map, and stores that same map object under several keys. Later
      // changes to it are therefore visible through every map that holds it. A failure, such as
      // the input map refusing a put, is logged and can leave the registration partly done.
      try {
        if (extraValues.size > 0) {
          input.put("", extraValues)
        }
        addStatic("activatedperson", input)
        addStatic("actpax", input)
        addStatic("pid", input.getOrDefault("", ""))
        addStatic("activatedperson", input)
        addStatic("actpax", input)
      } catch (e: Exception) {
        AppLog.logException(e)
      }
    }

    /**
     * Add a new key/value pair to the static map.
     */
    @JvmStatic
    fun addStatic(key: String, value: Any?) {
      // Overwrites any earlier value for the key. Only instances constructed afterwards receive
      // it.
      staticValues[key] = value
    }

    internal fun initCipherKeys() {
      cipherKeys = intArrayOf()
    }

    /**
     * Decodes the blocks in pairs of ints, each pair forming a 64-bit block, through sixteen
     * rounds that swap left and right halves. The final step then applies round keys 16 and 17.
     * This requires an even number of ints in `data`, at least eighteen round keys, and `length`
     * of at most twice `data.size`. Otherwise the indexing or the String constructor throws.
     */
    private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
      val state = BlockState()
      val block = CharArray(4)
      val chars = CharArray(data.size shl 1)
      var keys = cipherKeys
      if (keys != null) {
        val size = keys.size
        val transformed = IntArray(size)
        // Each stored key is passed through a reflective call, and the results go into a new
        // array. `cipherKeys` itself is never replaced here.
        for (index in 0 until size) {
          val key = keys[index]
          val converted: Int
          try {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            converted = (CipherClassLoader.load(elapsedRealtime.sign + 1291,
                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 21,
                (25971 - MotionEvent.axisFromString("")).toChar()) as Class<*>)
                .getMethod("", Int::class.javaPrimitiveType)
                .invoke(null, key) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          transformed[index] = converted
        }
        keys = transformed
      }
      // `shuffle` reorders this copy in place twice per block, so the order of the round keys
      // changes from block to block.
      val roundKeys = keys!!.clone()
      state.index = 0
      while (state.index < data.size) {
        // Each 32-bit int is split into its high and low 16-bit halves and joined again. For
        // example, 0x00010002 gives 1 and 2, and `left` becomes (1 shl 16) + 2 = 0x00010002.
        block[0] = (data[state.index] shr 16).toChar()
        block[1] = data[state.index].toChar()
        block[2] = (data[state.index + 1] shr 16).toChar()
        block[3] = data[state.index + 1].toChar()
        state.left = (block[0].code shl 16) + block[1].code
        state.right = (block[2].code shl 16) + block[3].code
        BlockState.shuffle(roundKeys)
        var round = 0
        while (round < 16) {
          state.left = state.left xor roundKeys[round]
          val mixed = BlockState.mix(state.left)
          val roundResult: Int
          try {
            roundResult = (CipherClassLoader.load(KeyEvent.getDeadChar(0, 0) + 1376,
                -16777177 - Color.rgb(0, 0, 0),
                ((Process.myPid() shr 22) + 54388).toChar()) as Class<*>)
                .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                .invoke(null, state, mixed, state, state) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          state.left = state.right
          state.right = roundResult
          round++
        }
        // Undoes the swap made in the sixteenth round before the output whitening.
        val swap = state.left
        state.left = state.right
        state.right = swap
        state.right = state.right xor roundKeys[16]
        state.left = state.left xor roundKeys[17]
        block[0] = (state.left ushr 16).toChar()
        block[1] = state.left.toChar()
        block[2] = (state.right ushr 16).toChar()
        block[3] = state.right.toChar()
        BlockState.shuffle(roundKeys)
        // Block i writes chars 2i to 2i + 3. The step below must advance `state.index` by two, so
        // the writes never overlap and every int pair is read once.
        chars[state.index shl 1] = block[0]
        chars[(state.index shl 1) + 1] = block[1]
        chars[(state.index shl 1) + 2] = block[2]
        chars[(state.index shl 1) + 3] = block[3]
        try {
          val minVolume = AudioTrack.getMinVolume()
          val stepClass = CipherClassLoader.load(View.combineMeasuredStates(0, 0) + 1177,
              3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
              (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()) as Class<*>
          // advances state.index to the next block
          stepClass.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java).invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Keeps only the first `length` chars, which drops any padding from the last block.
      out[0] = String(chars, 0, length)
    }

    /**
     * Builds a byte string in which each byte is the previous value minus the next entry of
     * `nameData`. The bytes are read as ISO-8859-1, so each byte becomes one char. The length is 1
     * - 4 * size, so only a `size` of zero or below gives a usable buffer.
     */
    private fun decodeName(start: Short, offset: Byte, size: Short): String {
      val length = 1 - size * 4
      var value = start * 4 + 72
      val data = nameData
      var index = 3 - offset * 4
      val buffer = ByteArray(length)
      val last = length - 1
      var position = 0
      if (data == null) {
        value -= last
      }
      while (true) {
        index++
        buffer[position] = value.toByte()
        if (position == last) {
          return String(buffer, Charsets.ISO_8859_1)
        }
        position++
        value -= data[index]
      }
    }

    /**
     * Resolves a key, or a dotted key path, against the given context map.
     * A plain String context is returned as it is.
     */
    @Throws(IllegalStateException::class)
    private fun lookup(varName: String?, context: Any?): String {
      // A String context is returned verbatim, whatever `varName` is; any other non-map context
      // yields an empty result.
      if (context is String) {
        return context
      }

      if (context !is Map<*, *>) {
        return ""
      }
      if (varName == null) {
        return ""
      }
      val tmpMap = context as Map<*, *>

      var varObj: Any?
      if (varName.contains(".")) {
        // A dotted name is walked one segment at a time, and trailing empty segments are dropped.
        // For example, "a.b" against {a: {b: "v"}} gives "v". If a segment reaches a value that is
        // not a map, the result is null, and `requireKey` throws.
        val parts = varName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
        varObj = HashMap<Any?, Any?>(tmpMap)
        for (part in parts) {
          if (varObj == null) {
            break
          }
          varObj = (varObj as? Map<*, *>)?.get(part)
        }
      } else {
        varObj = tmpMap[varName]
      }

      // A key that is present but maps to null is treated exactly like a missing key.
      requireKey(varObj)
      if (varObj is Map<*, *>) {
        // Map values are serialized as a whole, and a null result from the serializer falls back
        // to an empty string. Values other than strings and maps, such as numbers, give an empty
        // string without throwing.
        val root = mapSerializer.serialize(varObj as Map<Any, Any>, false)
        return root ?: ""
      }
      if (varObj is String) {
        return varObj
      }
      return ""
    }

    /**
     * Throws on a null value. The translation helpers catch this exception to choose their
     * fallback.
     */
    private fun requireKey(value: Any?) {
      if (value == null) {
        throw IllegalStateException("Translation hash misses required key")
      }
    }

    private fun unescapeUnicode(input: String): String {
      var input = input
      val pattern = Pattern.compile("")
      val matcher = pattern.matcher(input)

      while (matcher.find()) {
        // Group 1 of each match is parsed as hexadecimal into one char; for example "4A" gives
        // 'J'. Every occurrence of the matched text is replaced, while the matcher keeps scanning
        // the original string.
        input = input.replace(Regex("\\" + matcher.group(0)), Character.toString(Integer.parseInt(matcher.group(1), 16).toChar()))
      }
      return input
    }
  }

}
