/*
 * Shows a navigation document made of headers and elements, and keeps that view current.
 * onCreateView wraps navDoc and the inflated layout in an EnumNavDocView. The reload triggers from
 * the superclass are merged with those of every header and element data source. A document reload
 * receiver routes notifications to onNotify and document changes to onDocumentChanged. These
 * either reload the view or run NavDocTask, chosen by comparing the document id with a string
 * built by the companion's decryptString.
 */
package com.prirero.android.fragments

import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import kotlin.math.sign
import common.CipherState
import common.ClassResolver
import com.prirero.android.concurrent.AsyncTask
import o.DocumentReloadReceiver
import o.EnumNavDocView

class EnumNavFragment : NavFragment<EnumNavDoc, EnumNavDocView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        hasToolbar = !isSpotmanFragment

        val nav = inflateFragmentView(inflater, container, R.layout.fragment_nav) as ViewGroup
        // navDoc must already be set here, because the !! throws otherwise; reloading at once
        // fills the view before it is returned.
        navView = EnumNavDocView(this, navDoc!!, nav).apply { reload() }
        return navView?.rootView()
    }

    override fun getReloadTriggers(): ReloadTriggers {
        val triggers = super.getReloadTriggers()
        // With no document, only the superclass triggers are returned.
        if (navDoc == null) return triggers

        // Headers and elements without a data source add nothing.
        for (enumNavDocHeader in navDoc!!.headers) {
            val dataSource = enumNavDocHeader.dataSource
            if (dataSource != null)
                triggers.addAll(dataSource.reloadTriggers)
        }
        for (rowNavDoc in navDoc!!.elements) {
            val dataSource = rowNavDoc.dataSource
            if (dataSource != null)
                triggers.addAll(dataSource.reloadTriggers)
        }
        return triggers
    }

    protected fun isEnumHomeFragment(): Boolean {
        if (navDoc == null) return false
        val doc = navDoc!!
        // A one-slot array that receives decryptString's output.
        val decoded = arrayOfNulls<Any>(1)
        decryptString(intArrayOf(), SystemClock.elapsedRealtime().sign + 8, decoded)
        // The comparison ignores case, and interning does not affect the result.
        return (decoded[0] as String).intern().equals(doc.id, ignoreCase = true)
    }

    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Each call builds a new receiver that forwards into this fragment.
        return object : DocumentReloadReceiver() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            /**
             * The notification type and data are ignored and handled like a plain notify.
             */
            override fun onNotificationData(fbNotificationType: String, data: HashMap<String, Any>) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(documentData: HashMap<String, Any>) {
                // The map is copied into a HashMap with nullable values and wrapped in a
                // one-element list to fit onDocumentChanged's parameter.
                this@EnumNavFragment.onDocumentChanged(listOf(HashMap<String, Any?>(documentData)))
            }
        }
    }

    /**
     * changedDoc is not read; the branch depends only on isEnumHomeFragment.
     */
    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any?>>?) {
        val isEnumHome = isEnumHomeFragment()
        if(isEnumHome){
            // Returning here skips the direct reload, because onSuccess reloads the view itself.
            NavDocTask().execute()
            return
        }
        navView?.reload()
    }

    protected fun onNotify() {
        navView?.reload()
    }

    override fun onReloadTriggered() {
    }

    /**
     * Inner, so the task can reach navDoc, navView and setNavDoc on the fragment.
     */
    inner class NavDocTask : AsyncTask<Void, Void, Unit>() {

        private var result: EnumNavDoc? = null

        @Throws(Exception::class)
        override fun doInBackground(vararg params: Void?) {
            navDoc!!.id
        }

        /**
         * The Unit argument is ignored; the result field is passed to setNavDoc and, when a view
         * exists, set on it before it reloads.
         */
        override fun onSuccess(result: Unit?) {
            setNavDoc(this.result)
            val view = navView
            if (view != null) {
                view.navDoc = this.result
                view.reload()
            }
        }
    }

    companion object {
        private val TAG = "EnumNavFragment"

        private val CIPHER_KEY: IntArray? = intArrayOf()

        private val NAME_BYTES = byteArrayOf()

        // Decodes an obfuscated string block by block and stores the result in out[0].
        private fun decryptString(data: IntArray, length: Int, out: Array<Any?>) {
            val state = CipherState()
            val block = CharArray(4)
            // Each input int yields two 16-bit chars, so the buffer is twice data.size.
            val chars = CharArray(data.size shl 1)
            var key = CIPHER_KEY
            // Each key entry is replaced by the value of a static method that is found
            // reflectively and given that entry.
            if (key != null) {
                val mapped = IntArray(key.size)
                for (i in key.indices) {
                    mapped[i] = try {
                        val type = ClassResolver.resolve(
                            1292 - View.resolveSizeAndState(0, 0, 0),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 21,
                            (25973 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar()
                        ) as Class<*>
                        type.getMethod("", Int::class.javaPrimitiveType).invoke(null, key[i]) as Int
                    } catch (e: Throwable) {
                        // Rethrows the cause, so an exception thrown inside the invoked method
                        // surfaces instead of its reflective wrapper.
                        throw e.cause ?: e
                    }
                }
                key = mapped
            }
            // A clone, so mixKey's changes never reach the key array.
            val roundKeys = key!!.clone()
            state.index = 0
            // Nothing in this loop advances state.index; it changes only through the reflective
            // calls, which receive state. Each pass reads data[index] and data[index + 1], so data
            // needs an even length.
            while (state.index < data.size) {
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                // Each int is split into high and low chars, which are then rejoined into 32-bit
                // left and right halves.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                CipherState.mixKey(roundKeys)
                // Each of the 16 rounds XORs left with its round key. The reflective call then
                // derives the new right from the mixed value, and the old right becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.round(state.left)
                    val next = try {
                        val type = ClassResolver.resolve(
                            1376 - Color.green(0),
                            38 - TextUtils.indexOf("", '0', 0),
                            (54388 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                        ) as Class<*>
                        type.getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // The final swap is undone, then the halves are XORed with roundKeys[16] and [17],
                // so the key must hold at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.mixKey(roundKeys)
                // Output position is index * 2, matching the two chars per input int.
                chars[state.index shl 1] = block[0]
                chars[(state.index shl 1) + 1] = block[1]
                chars[(state.index shl 1) + 2] = block[2]
                chars[(state.index shl 1) + 3] = block[3]
                try {
                    val type = ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1177,
                        ExpandableListView.getPackedPositionForChild(0, 0).sign + 4,
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar()
                    ) as Class<*>
                    type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept.
            out[0] = String(chars, 0, length)
        }

        // Builds a name from the seed values and NAME_BYTES.
        private fun decodeName(seed: Int, countByte: Byte, offsetSeed: Int): String {
            // countByte 0 gives a size of 1, and each unit of countByte lowers the size by 4.
            val size = 1 - countByte * 4
            // Example: decodeName(0, 0, 0) gives size 1 and value 72, writes that single byte, and
            // returns before NAME_BYTES is read.
            var value = seed * 3 + 72
            val source = NAME_BYTES
            var position = 3 - offsetSeed * 2
            val bytes = ByteArray(size)
            var index = 0
            while (true) {
                // Pre-incremented, so with offsetSeed 0 the first byte read is NAME_BYTES[4].
                position++
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                // Each later byte is the running sum of the earlier value and the next source
                // byte, truncated by toByte.
                value += source[position]
                index = next
            }
        }
    }

}
