/*
 * Opens a navigation document described by this function's parameters. execute picks an id and,
 * when it equals either of two ids built at runtime by decodeString, first pops the back stack to
 * the home fragment. It then merges the registry's stored parameters for that id under the call's
 * own parameters and hands the map to loadNavDocument. loadNavDocument turns the map into a NavDoc
 * through the shared object mapper and dispatches on its directions type ordinal to a PDF loader,
 * a live session activity, a paginated list, or the default directions pushed with addTopFragment.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory
import common.AppLog
import common.AppState
import common.CipherState
import common.ClassResolver
import common.LiveSessionLauncher
import o.NavDocDirections
import common.NavDocRegistry
import o.PrireRoUri
import java.util.HashMap

/**
 * Every step is an open method, so a subclass can replace one branch of the dispatch without
 * touching execute.
 */
open class OpenNavFunction : UIPrireRoFunction() {

    override fun execute(activityContext: Fragment) {
        val gson = NavDocRegistry.Companion.instance
        val params = parameters

        // A missing or empty "nav_id" falls back to a second parameter key before the id is used.
        var navId: String? = params["nav_id"] as String?

        if (TextUtils.isEmpty(navId)) {
            navId = params[""] as String?
        }
        // Maps each nav id to the stored parameter map for that document.
        val map = gson.getNavDocs()
        if (navId != null) {
            AppState.getInstance().store.values.getStringValue("NavDoc", navId)
        }

        if (!TextUtils.isEmpty(navId)) {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val firstIdOut = arrayOfNulls<Any>(1)
            // The length, offset and key arguments come from platform calls made at runtime, and
            // the decoded id is written into firstIdOut[0].
            decodeString(
                9 - KeyEvent.normalizeMetaState(0),
                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1,
                (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                firstIdOut
            )
            // Kotlin == compares content, so this matches navId by value whether or not the string
            // is interned.
            var popToHome = (firstIdOut[0] as String).intern() == navId
            // The second id is built and compared only when the first one did not match.
            if (!popToHome) {
                val secondIdOut = arrayOfNulls<Any>(1)
                decodeString(
                    7 - TextUtils.lastIndexOf("", '0', 0),
                    Color.blue(0) + 9,
                    (SystemClock.elapsedRealtime().compareTo(0L) + 7593).toChar(),
                    secondIdOut
                )
                popToHome = (secondIdOut[0] as String).intern() == navId
            }

            if (popToHome) {
                val navController = NavHostFragment.findNavController(activityContext)
                // This pops back to home and keeps it. When the call reports that it popped, a
                // further popBackStack() removes the entry then on top as well, before the new
                // document is pushed.
                if (navController.popBackStack(R.id.fragment_home, false, false)) {
                    navController.popBackStack()
                }
            }

            // Registry values go in first and call parameters second, so duplicate keys take the
            // caller's value. For example, stored {title=A, x=1} and params {title=B} give
            // {title=B, x=1}.
            val docParams = map[navId]
            val newParams: MutableMap<String, Any> = HashMap()
            if (docParams != null) {
                newParams.putAll(docParams)
            }
            newParams.putAll(params)
            loadNavDocument(activityContext, newParams)
            return
        }
        // Without an id the parameters reach loadNavDocument unchanged and unmerged.
        loadNavDocument(activityContext, params)

    }

    open fun loadNavDocument(fragment: Fragment, params: Map<String, Any>) {
        // The casts in the branches below need convertValue to have produced the matching NavDoc
        // subclass. Otherwise they throw ClassCastException.
        var navDoc: NavDoc = ObjectMapperFactory.getObjectMapper().convertValue(params, NavDoc::class.java)

        // Dispatch on the ordinal of the directions type
        when (navDoc.navDirectionsType.ordinal) {

            15 -> {
                showPdfFragment(fragment, navDoc as DocumentNavDoc)
                return
            }

            // A live stream id wins over a remote data source. With neither, control leaves the
            // when and reaches the default directions below.
            14 -> {
                val webViewNavDoc = navDoc as WebViewNavDoc
                if (webViewNavDoc.liveStreamId != null) {
                    openLiveSession(fragment, webViewNavDoc)
                    return
                }
                if (navDoc.remoteDs != null) {
                    openPaginatedListFragment(fragment, navDoc)
                    return
                }
            }

            // Ordinal 6 gets a paginated list only when it has a remote data source, and falls
            // through to the default otherwise.
            6 -> if (navDoc.remoteDs != null) {
                openPaginatedListFragment(fragment, navDoc)
                return
            }
            else -> {
            }
        }
        // Every case without an early return ends here. mUri!! throws if no uri has been set.
        addTopFragment(fragment, getNavDirections(navDoc, mUri!!.beforeStart))
    }

    // The flag passed on is always the one of the current uri
    open fun getNavDirections(navDoc: NavDoc, openingFromMenu: Boolean): NavDirections {
        // The third argument is always true, whatever navDoc is.
        return NavDocDirections(navDoc, mUri!!.beforeStart, true)
    }

    open fun showPdfFragment(fragment: Fragment, navDoc: DocumentNavDoc) {
        // The bundle is built once, and the anonymous directions return that same instance each
        // time arguments is read.
        val argsBundle = LoadPdfFragment.newBundleWithNavDoc(navDoc)
        addTopFragment(fragment, object : NavDirections {
            override val arguments: Bundle
                get() = argsBundle

            override val actionId: Int
                get() = R.id.fragment_pdf_loading

        })
    }

    open fun logError(key: String, t: Throwable?) {
        // Only the argument order changes, since AppLog takes the throwable first.
        AppLog.logError(t, key)
    }

    open fun setPrireRoUri(prireRoUri: PrireRoUri) {
        // loadNavDocument and getNavDirections read mUri with !!, so a uri has to be in place
        // before execute reaches them.
        super.setUri(prireRoUri)
    }

    open fun openLiveSession(fragment: Fragment, navDoc: WebViewNavDoc) {
        // requireActivity sits outside the try and still throws on a detached fragment. Only
        // failures while building or starting the intent are logged and swallowed.
        fragment.requireActivity().apply {
            try {
                startActivity(
                    LiveSessionLauncher.intentForNavDoc(this, navDoc)
                )
            } catch (e: Exception) {
                AppLog.logException(e)
            }
        }

    }


    open fun openPaginatedListFragment(fragment: Fragment, navDoc: NavDoc) {
        // Uses the same pattern as showPdfFragment, with the paginated list route as the action.
        val argsBundle: Bundle = PaginatedListNavFrg.bundleFromNavDoc(navDoc)
        addTopFragment(fragment, object : NavDirections {
            override val arguments: Bundle
                get() = argsBundle

            override val actionId: Int
                get() = R.id.to_fragment_paginated_list
        })
    }


    companion object {
        @JvmField
        val encodedBytes: ByteArray = byteArrayOf()
        const val keyValue: Int = 236

        /**
         * Goes to the scrambler for every character, together with the character's position and
         * the caller's key.
         */
        private const val cipherKey = -7980772269308283727L
        private val encodedChars = "".toCharArray()

        // Decodes [length] characters of [encodedChars] starting at [offset] into out[0]
        private fun decodeString(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            // Works in two passes. The first turns each source character into a Long through two
            // reflectively resolved helpers, and the second narrows each Long to a char. Both
            // loops end only because the resolved helper advances state.position.
            val state = CipherState()
            val values = LongArray(length)
            state.position = 0
            while (state.position < length) {
                val index = state.position
                val encodedChar = encodedChars[offset + state.position]
                val mixed = try {
                    val mixerClass = ClassResolver.resolve(
                        TextUtils.indexOf("", "", 0) + 544,
                        32 - TextUtils.indexOf("", ""),
                        Color.blue(0).toChar()
                    ) as Class<*>
                    val first: Byte = 1
                    val second = (-first).toByte()
                    mixerClass.getMethod(
                        decryptString(first.toShort(), second.toInt(), (second + 1).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    ).invoke(null, encodedChar.code) as Long
                } catch (e: Throwable) {
                    // Reflection wraps a helper's exception in InvocationTargetException, so the
                    // cause is rethrown to surface the helper's own error.
                    throw e.cause ?: e
                }
                val scrambled = try {
                    val scramblerClass = ClassResolver.resolve(
                        733 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        2 - TextUtils.indexOf("", '0'),
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 44568).toChar()
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first - 1).toByte()
                    scramblerClass.getMethod(
                        decryptString(first.toShort(), second.toInt(), (second + 1).toByte().toInt()),
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, mixed, state.position.toLong(), cipherKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = scrambled
                // The resolved helper advances state.position
                try {
                    (ClassResolver.resolve(
                        1345 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        31 - View.MeasureSpec.makeMeasureSpec(0, 0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // The position is reset because the shared state was left at length by the first pass.
            state.position = 0
            while (state.position < length) {
                // The narrowing keeps the low 16 bits. For example, 65601 becomes char code 65.
                chars[state.position] = values[state.position].toInt().toChar()
                try {
                    (ClassResolver.resolve(
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 1344,
                        Drawable.resolveOpacity(0, 0) + 31,
                        (Process.myPid() shr 22).toChar()
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result goes back through out[0] because the method returns nothing.
            out[0] = String(chars)
        }

        /**
         * Produces size = 1 - sizeSeed*4 characters, so sizeSeed must be zero or below. The first
         * character is 114 - valueSeed*4, and each later one is the previous value minus the next
         * source byte, read from offset+5 onward. With sizeSeed -1 that gives five characters and
         * reads four bytes. With sizeSeed 0 it returns the starting value and reads nothing.
         */
        private fun decryptString(valueSeed: Short, offset: Int, sizeSeed: Int): String {
            val size = 1 - sizeSeed * 4
            val source = encodedBytes
            var index = offset + 4
            var value = 114 - valueSeed * 4
            val result = ByteArray(size)
            var position = -1
            val last = size - 1
            while (true) {
                index++
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes a char with a zero high byte
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                value = -source[index] + value
            }
        }
    }
}
